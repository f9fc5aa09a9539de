/*
 * Lottie content model for a shape fill. It holds a name, fill type, color, opacity and enabled
 * and hidden flags. toContent turns the model into a FillDrawContent for a given drawable and
 * layer, so the same model can back a separate piece of drawing content each time it is converted.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeFill implements ContentModel {

    /**
     * Path.FillType sets how overlapping or self-intersecting subpaths are filled, such as winding
     * versus even-odd.
     */
    private final Path.FillType fillType;
    private final String name;
    private final boolean fillEnabled;
    private final AnimatableIntegerValue opacity;
    private final AnimatableColorValue color;
    private final boolean hidden;

    public ShapeFill(
            String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    public AnimatableColorValue getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    public AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer baseLayer) {
        // Each call creates a new FillDrawContent that holds the drawable, the layer and this
        // model.
        return new FillDrawContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" + "color=, fillEnabled=" + fillEnabled + '}';
    }
}
