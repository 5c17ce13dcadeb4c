// Stand-in for the DragListView library (com.woxthebox.draglistview), which is not served here:
// a RecyclerView whose rows are dragged by their handle through recyclerview's ItemTouchHelper.
// Each move over another row swaps the two items in the adapter's list and is reported to the
// DragListListener; the rows are bound again when the drag ends.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragListView extends RecyclerView {

    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragging(int itemPosition, float x, float y);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final ItemTouchHelper itemTouchHelper;
    private DragItemAdapter dragAdapter;
    private DragListListener dragListListener;
    private boolean canDragHorizontally;
    private int dragFromPosition = NO_POSITION;
    private int dragToPosition = NO_POSITION;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        itemTouchHelper.attachToRecyclerView(this);
    }

    public void setAdapter(DragItemAdapter adapter, boolean hasFixedItemSize) {
        dragAdapter = adapter;
        setHasFixedSize(hasFixedItemSize);
        setAdapter(adapter);
    }

    public void setCanDragHorizontally(boolean canDragHorizontally) {
        this.canDragHorizontally = canDragHorizontally;
    }

    public void setDragListListener(DragListListener listener) {
        dragListListener = listener;
    }

    /** Called by a row's ViewHolder when its handle is touched. */
    void startDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (canDragHorizontally) {
                dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        /** Drags start from the handle only (see DragItemAdapter.ViewHolder). */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                              RecyclerView.ViewHolder target) {
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (from == NO_POSITION || to == NO_POSITION) {
                return false;
            }
            dragAdapter.swapItems(from, to);
            dragToPosition = to;
            if (dragListListener != null) {
                dragListListener.onItemDragging(to, source.itemView.getX(), source.itemView.getY());
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                dragFromPosition = holder.getAdapterPosition();
                dragToPosition = dragFromPosition;
                if (dragListListener != null) {
                    dragListListener.onItemDragStarted(dragFromPosition);
                }
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE
                    && dragFromPosition != NO_POSITION) {
                int from = dragFromPosition;
                dragFromPosition = NO_POSITION;
                // Rows are bound again at their new positions once the drag ends.
                dragAdapter.notifyDataSetChanged();
                if (dragListListener != null) {
                    dragListListener.onItemDragEnded(from, dragToPosition);
                }
            }
        }
    }
}
