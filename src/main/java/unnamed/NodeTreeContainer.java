/*
 * Tree node with an id and a timestamp that keeps child containers and leaves in two separate
 * lists. It finds either kind by id with a linear scan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class NodeTreeContainer extends TreeNode {
    public final List containers;
    public final List leaves;
    public final long timestamp;

    public NodeTreeContainer(int id, long timestamp) {
        super(id);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    public final TreeLeaf findLeafById(int id) {
        int size = this.leaves.size();
        // Returns the first leaf whose id matches, so with duplicate ids the later ones are never
        // found; returns null when none match.
        for (int i = 0; i < size; i++) {
            TreeLeaf leaf = (TreeLeaf) this.leaves.get(i);
            if (leaf.id == id) {
                return leaf;
            }
        }
        return null;
    }

    public final NodeTreeContainer findContainerById(int id) {
        int size = this.containers.size();
        // Uses the same first-match scan over containers, searching only direct children and not
        // deeper levels.
        for (int i = 0; i < size; i++) {
            NodeTreeContainer nodeTreeContainer = (NodeTreeContainer) this.containers.get(i);
            if (nodeTreeContainer.id == id) {
                return nodeTreeContainer;
            }
        }
        return null;
    }

    public final void addContainer(NodeTreeContainer nodeTreeContainer) {
        this.containers.add(nodeTreeContainer);
    }

    public final void addLeaf(TreeLeaf leaf) {
        this.leaves.add(leaf);
    }

    @Override
    public final String toString() {
        List list = this.leaves;
        // Leaves and containers print through their own toString, so nested containers print their
        // whole subtree.
        return TreeNode.describe(this.id) + " leaves: " + Arrays.toString(list.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
