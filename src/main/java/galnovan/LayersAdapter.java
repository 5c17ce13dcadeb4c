/*
 * Lists editor layers in a drag-to-reorder list, one row per pair of a stable id and a label, each
 * row with a thumbnail and a lock checkbox. The views list runs parallel to items, read at the
 * same position, and supplies the sticker each row previews. Checkbox clicks go to the
 * EditorListener set through setListener.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import ui.sticker.view.ImageStickerView;
import ui.sticker.view.TextStickerView;

public class LayersAdapter extends DragItemAdapter<Pair<Long, String>, LayersAdapter.LayerViewHolder> {
    private ArrayList<Pair<Long, String>> items;
    private EditorListener listener;
    /**
     * A raw list read by position in onBindViewHolder, so it must keep the same length and order
     * as items.
     */
    private ArrayList views;

    public LayersAdapter(ArrayList<Pair<Long, String>> list, ArrayList<View> viewsList) {
        items = list;
        views = viewsList;
        setItemList(items);
    }

    @Override
    public void onBindViewHolder(final LayerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Checked calls lockLayer and unchecked calls unlockLayer, each with the row's position at
        // click time, so a row moved by a drag changes its own layer. listener must be set before a
        // click.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.checkBox.isChecked()){
                    listener.lockLayer(holder.getAdapterPosition());
                }else if(!holder.checkBox.isChecked()){
                    listener.unlockLayer(holder.getAdapterPosition());
                }
            }
        });

        // An image sticker's drawable must be a BitmapDrawable for this cast. Views of any other
        // type leave the thumbnail untouched.
        if(views.get(position) instanceof ImageStickerView){
            Bitmap bmap = ((BitmapDrawable)((ImageStickerView)views.get(position)).getMainView().getDrawable()).getBitmap();
            holder.thumbnail.setImageBitmap(bmap);
        }
        else if(views.get(position) instanceof TextStickerView){
            String str = ((TextStickerView)views.get(position)).getMainView().getText().toString();
            // The thumbnail shows the first two characters, so "Hello" gives "He" and "A" gives
            // "A". The text must not be empty, because a string shorter than two characters
            // reaches charAt(0).
            TextDrawable drawable = TextDrawable.builder().buildRect(str.length() >= 2 ? ""+str.substring(0, 2) : ""+str.charAt(0), Color.DKGRAY);
            holder.thumbnail.setImageDrawable(drawable);
        }

    }

    @Override
    public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layers_list_model, parent, false);
        // The generated id goes to child 1, the thumbnail, and to the holder as its drag handle
        // id, so a drag starts from the thumbnail. The layout must keep the thumbnail at child 1
        // and the checkbox at child 2, because the holder reads them by index.
        final int id = View.generateViewId();
        ((ViewGroup) view).getChildAt(1).setId(id);
        return new LayerViewHolder(view, id);
    }

    public void setListener(EditorListener l) {
        listener = l;
    }

    @SuppressLint("ViewHolder")
    @Override
    public long getUniqueItemId(int position) {
        // Pair.first is the row's stable id, so ids must be unique across items for rows to be
        // tracked through drags.
        return items.get(position).first;
    }

    public class LayerViewHolder extends DragItemAdapter.ViewHolder {
        ImageView thumbnail;
        CheckBox checkBox;

        LayerViewHolder(final View itemView, final int drag_handle_id) {
            super(itemView, drag_handle_id, false);

            ViewGroup parent = (ViewGroup) itemView;
            this.thumbnail = (ImageView) parent.getChildAt(1);
            this.checkBox = (CheckBox) parent.getChildAt(2);
        }

        @Override
        public boolean onItemLongClicked(View v) {
            return true;
        }

        @Override
        public void onItemClicked(View v) {
        }
    }
}
