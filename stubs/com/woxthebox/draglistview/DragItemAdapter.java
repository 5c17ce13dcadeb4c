// Stand-in for the DragListView library (com.woxthebox.draglistview), which is not served here:
// a RecyclerView adapter over the very list given to setItemList, with stable ids from
// getUniqueItemId. Its ViewHolder starts a drag in the DragListView when the handle is touched.
package com.woxthebox.draglistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> mItemList;

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    public abstract long getUniqueItemId(int position);

    /** Keeps the list object itself: drags reorder it in place. */
    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Nothing of its own to bind: subclasses bind their views after calling this.
    }

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    /** Swaps two items of the list and tells the RecyclerView (two moves make a swap). */
    void swapItems(int from, int to) {
        Collections.swap(mItemList, from, to);
        notifyItemMoved(from, to);
        if (Math.abs(from - to) > 1) {
            notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * A touch on the child with id handleResId starts a drag of this row (the app drags on a
         * touch, never on a long press).
         */
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClicked(v);
                }
            });
            itemView.findViewById(handleResId).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDrag();
                    }
                    return false;
                }
            });
        }

        private void startDrag() {
            ViewParent parent = itemView.getParent();
            if (parent instanceof DragListView) {
                ((DragListView) parent).startDrag(this);
            }
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
