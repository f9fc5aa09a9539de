/*
 * Callbacks for moving, swiping away and releasing rows of a list.
 */
package unnamed;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemClear();
}
