/*
 * Base for tag handlers that list their dependencies and visit a tag. visitRecursively sends each
 * closed child block to the handler the renderer returns for its name.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class PathVisitor {
    protected static void visitRecursively(NodeVisitor visitor, TagRenderer renderer, Tag.Block parent) {
        for (Tag.Block child : (List<Tag.Block>) parent.children()) {
            if (child.isClosed()) {
                PathVisitor handler = renderer.handlerFor(child.name());
                if (handler != null) {
                    handler.visit(visitor, renderer, child);
                } else {
                    // Blocks without a handler are descended into, so their closed children can
                    // still reach handlers; unclosed blocks are skipped together with their
                    // children.
                    visitRecursively(visitor, renderer, child);
                }
            }
        }
    }

    public abstract Collection getDependencies();

    public abstract void visit(NodeVisitor visitor, TagRenderer renderer, Tag tag);
}
