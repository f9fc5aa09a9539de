/*
 * Places a helper by linking graph nodes to the edges of its children. setupDependencies picks one
 * edge per child, skipping GONE children unless the helper includes them, and registers the
 * helper's own start and end on that axis as dependents. update then computes the node's value
 * from the child edges, and applyToWidget copies that value to the widget's x or y.
 * setupDependencies must run first, because update reads the targets it adds.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * Run for an {@link EdgeHelper}: its node depends on the matching edge of every
 * referenced child and resolves to the outermost of them plus the helper's margin.
 */
class WidgetAnchor extends LayoutRun {
    public WidgetAnchor(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Links the start node and the target in both directions.
     *
     * @param target The anchor to target
     */
    private void linkTarget(AnchorNode target) {
        start.dependents.add(target);
        target.targets.add(start);
    }

    @Override
    public void update(NodeDependency system) {
        EdgeHelper anchor = (EdgeHelper) widget;
        int chainStyle = anchor.getSide();
        // -1 marks that no value has been seen yet; with no targets, min stays -1 and max stays 0.
        int min = -1;
        int max = 0;
        for (AnchorNode i : (List<AnchorNode>) start.targets) {
            int value = i.value;
            // Example: child values 10, 40 and 25 give a min of 10 and a max of 40.
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Sides 0 (left) and 2 (top) take the smallest edge; every other side takes the largest.
        // With margin 8 and values 10, 40, 25, a left helper resolves to 18 and a right helper to
        // 48.
        if (chainStyle == 0 || chainStyle == 2) {
            start.resolve(min + anchor.getMargin());
        } else {
            start.resolve(max + anchor.getMargin());
        }
    }

    @Override
    void setupDependencies() {
        if (widget instanceof EdgeHelper) {
            start.delegated = true;
            EdgeHelper anchor = (EdgeHelper) widget;
            int chainStyle = anchor.getSide();
            // When true, GONE children still count toward the helper's position.
            boolean isSmart = anchor.includesGoneWidgets();
            switch (chainStyle) {
                case 0:
                    start.type = AnchorNode.Type.LEFT;
                    for (int i = 0; i < anchor.childCount; i++) {
                        LayoutWidget child = anchor.children[i];
                        if (!isSmart && child.getVisibility() == View.GONE) {
                            continue;
                        }
                        // A left helper waits on each child's horizontal start edge; a right
                        // helper uses the end edge instead.
                        AnchorNode parent = child.horizontalRun.start;
                        parent.dependents.add(start);
                        start.targets.add(parent);
                    }
                    // The helper's own horizontal start and end become dependents of this node.
                    linkTarget(widget.horizontalRun.start);
                    linkTarget(widget.horizontalRun.end);
                    break;
                case 2:
                    start.type = AnchorNode.Type.TOP;
                    for (int i = 0; i < anchor.childCount; i++) {
                        LayoutWidget child = anchor.children[i];
                        if (!isSmart && child.getVisibility() == View.GONE) {
                            continue;
                        }
                        AnchorNode parent = child.verticalRun.start;
                        parent.dependents.add(start);
                        start.targets.add(parent);
                    }
                    linkTarget(widget.verticalRun.start);
                    linkTarget(widget.verticalRun.end);
                    break;
                case 1:
                    start.type = AnchorNode.Type.RIGHT;
                    for (int i = 0; i < anchor.childCount; i++) {
                        LayoutWidget child = anchor.children[i];
                        if (!isSmart && child.getVisibility() == View.GONE) {
                            continue;
                        }
                        AnchorNode parent = child.horizontalRun.end;
                        parent.dependents.add(start);
                        start.targets.add(parent);
                    }
                    linkTarget(widget.horizontalRun.start);
                    linkTarget(widget.horizontalRun.end);
                    break;
                case 3:
                    start.type = AnchorNode.Type.BOTTOM;
                    for (int i = 0; i < anchor.childCount; i++) {
                        LayoutWidget child = anchor.children[i];
                        if (!isSmart && child.getVisibility() == View.GONE) {
                            continue;
                        }
                        AnchorNode parent = child.verticalRun.end;
                        parent.dependents.add(start);
                        start.targets.add(parent);
                    }
                    linkTarget(widget.verticalRun.start);
                    linkTarget(widget.verticalRun.end);
                    break;
                // Any other side leaves the node with no type and no targets.
                default:
                    break;
            }
        }
    }

    @Override
    public void applyToWidget() {
        if (widget instanceof EdgeHelper) {
            int chainStyle = ((EdgeHelper) widget).getSide();
            // Sides 0 and 1 are horizontal, so the value becomes x; any other side sets y.
            if (chainStyle == 0 || chainStyle == 1) {
                widget.setX(start.value);
            } else {
                widget.setY(start.value);
            }
        }
    }

    @Override
    void clear() {
        // Detaches the run from its group and resets the start node.
        runGroup = null;
        start.clear();
    }

    @Override
    boolean supportsWrapContent() {
        return false;
    }
}
