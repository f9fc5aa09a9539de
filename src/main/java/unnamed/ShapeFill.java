package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.o;

public class ShapeFill implements ShapeModel {

    private final Path.FillType fillType;
    private final String name;
    private final boolean fillEnabled;
    private final AnimatedInteger opacity;
    private final AnimatedColor color;
    private final boolean hidden;

    public ShapeFill(
            String name, boolean fillEnabled, Path.FillType fillType, AnimatedColor color, AnimatedInteger opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    public AnimatedColor getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    public AnimatedInteger getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public DrawContent createContent(o lottieDrawable, AnimationComposition composition, LayerBase baseLayer) {
        return new FillDrawContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" + "color=, fillEnabled=" + fillEnabled + '}';
    }
}
