// Stands in for ConstraintLayout's solver analyzer internals (Dependency, DependencyNode, WidgetRun, ConstraintWidget, Barrier).
package unnamed;

import java.util.ArrayList;
import java.util.List;

interface NodeDependency {
    void update(NodeDependency node);
}

/** A position that resolves once, then updates what depends on it. */
class AnchorNode implements NodeDependency {
    enum Type { UNKNOWN, LEFT, RIGHT, TOP, BOTTOM }

    final LayoutRun run;
    final List<NodeDependency> dependents = new ArrayList<>();
    final List<AnchorNode> targets = new ArrayList<>();
    Type type = Type.UNKNOWN;
    int value;
    boolean resolved;
    boolean delegated;

    AnchorNode(LayoutRun run) { this.run = run; }

    /** Once every target is resolved, a delegated node lets its run compute it. */
    public void update(NodeDependency node) {
        for (AnchorNode target : targets) if (!target.resolved) return;
        // A node that is not delegated does nothing here. ConstraintLayout's DependencyNode
        // instead resolves itself from its resolved targets and its margin.
        if (delegated) run.update(this);
    }

    void resolve(int value) {
        if (resolved) return;
        resolved = true;
        this.value = value;
        for (NodeDependency dependent : new ArrayList<>(dependents)) dependent.update(dependent);
    }

    void clear() {
        dependents.clear();
        targets.clear();
        resolved = false;
        value = 0;
    }
}

abstract class LayoutRun implements NodeDependency {
    final LayoutWidget widget;
    final AnchorNode start = new AnchorNode(this);
    final AnchorNode end = new AnchorNode(this);
    Object runGroup;

    LayoutRun(LayoutWidget widget) { this.widget = widget; }

    public void update(NodeDependency node) {}

    abstract void setupDependencies();
    abstract void applyToWidget();
    abstract void clear();
    abstract boolean supportsWrapContent();
}

class LayoutWidget {
    LayoutRun horizontalRun;
    LayoutRun verticalRun;
    int visibility;
    int x;
    int y;

    int getVisibility() { return visibility; }
    void setX(int x) { this.x = x; }
    void setY(int y) { this.y = y; }
}

/** A barrier: side 0..3 is left, right, top, bottom. */
class EdgeHelper extends LayoutWidget {
    int side;
    int margin;
    boolean allowsGoneWidgets = true;
    LayoutWidget[] children = new LayoutWidget[0];
    int childCount;

    int getSide() { return side; }
    int getMargin() { return margin; }
    boolean includesGoneWidgets() { return allowsGoneWidgets; }
}
