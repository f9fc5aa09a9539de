package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDismissCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHandler handler;

    public SwipeDismissCallback(ItemTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean y(
            RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (from.w() != to.w()) return false;
        handler.onItemMoved(from.u(), to.u());
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ItemTouchHelper.Callback.t(15, 0);
        }
        return ItemTouchHelper.Callback.t(3, 48);
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {
        this.handler.onItemSwiped(viewHolder.u());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        this.handler.onInteractionEnded();

        viewHolder.itemView.setAlpha(1);
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public void u(
            Canvas c,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive) {

        if (actionState == 1) {
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.A(viewHolder, actionState);
    }
}
