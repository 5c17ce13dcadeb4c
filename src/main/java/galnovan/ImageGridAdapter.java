/*
 * Shows a fixed number of numbered images in a RecyclerView grid, each tile loaded through a
 * GridImageLoader that the constructor sets up once with the folder, name, suffix and count. Grid
 * positions start at 0 and file indices at 1, so position p always shows and returns file p + 1.
 * When a purchaser is set, tiles above index 30 are locked for non-premium users, and tapping one
 * starts a purchase instead of a download. Tapping any other tile downloads the full image from
 * the "_O" folder and passes it to itemListener with its index.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import ads.AdsManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.victor.loading.rotate.RotateLoading;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.GridViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private GridImageLoader loader;
    private ItemBitmapListener itemListener;
    private int itemCount;
    int itemWidth, itemHeight;
    EditorListener purchaser;

    public ImageGridAdapter(Context cx, String base, String name, String fName, String ext, int n) {
        context = cx;
        inflater = LayoutInflater.from(context);
        itemCount = n;

        loader = GridImageLoader.create(context);
        loader.setBaseDir(base);
        loader.setCount(n);
        loader.setFolder(name);
        loader.setSuffix(ext);
        loader.setFileName(fName);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // One sixth of the screen width, for example 1080 / 6 = 180 pixels, is used for both axes
        // so tiles are square.
        itemWidth = metrics.widthPixels/6;
        itemHeight = metrics.widthPixels/6;
    }

    public void onDataChanged(int newLength) {
    }

    public void setItemListener(ItemBitmapListener l) {
        itemListener = l;
    }

    public void setPurchaser(EditorListener l){
        purchaser = l;
    }

    @Override public int getItemCount() {
        return itemCount;
    }
    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public void onBindViewHolder(GridViewHolder holder, int position) {
        // Clearing first keeps a recycled holder from showing the previous tile's image while the
        // new one loads.
        holder.image.setImageDrawable(null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        params.height = itemHeight;
        params.width = itemWidth;

        // Each axis is reduced by BitmapUtils.dpToPx(2, context), for example 180 less that value.
        params.height -= BitmapUtils.dpToPx(2, context);
        params.width -= BitmapUtils.dpToPx(2, context);

        holder.image.setLayoutParams(params);

        holder.image.setBackgroundResource(R.drawable.card_layout_background);
        holder.image.setPadding(10, 10, 10, 10);

        // Using Index 1 - ItemCount
        loader.displayImage(position + 1, holder.image, holder.progressBar);

        // Uses the same test as the click listener: position 29 (index 30) is open and position 30
        // (index 31) is locked. INVISIBLE rather than GONE keeps the tile's layout the same in
        // both cases.
        if ((position + 1) > 30 && !AdsManager.isPremium && purchaser != null) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }

        holder.image.setOnClickListener(new GridItemClickListener(position + 1));
    }

    @Override public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.img_grid_sample, parent, false);
        return new GridViewHolder(view);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RotateLoading progressBar;
        ImageView lockIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_item);
            progressBar = itemView.findViewById(R.id.progress_bar);
            lockIcon = itemView.findViewById(R.id.lock);
        }
    }

    class GridItemClickListener implements View.OnClickListener {

        int position;

        public GridItemClickListener(int pos) {
            position = pos;
        }

        @Override public void onClick(View v) {


            if(purchaser!=null) {

                // A locked item shows a toast, hands the pack id to purchase, and returns
                // without downloading.
                if (position > 30 && !AdsManager.isPremium) {
                    Toast.makeText(context, "Buy Logo Pack", Toast.LENGTH_LONG).show();
                    purchaser.purchase("atp.onelogopack");
                    return;
                }
            }else {
                // With no purchaser the lock test is skipped, so every tile, including those above
                // 30, goes on to download.
                Log.e("Purxhase Button = ","NULL");
            }

            loader.downloadBitmap(position, new GridImageLoader.BitmapListener() {
                @Override public void onBitmapLoaded(Bitmap bitmap) {
                    // itemListener must be set by now. position here is the 1-based file index,
                    // not the adapter position.
                    itemListener.onBitmapReady(bitmap, position);
                }
            });
        }
    }

    public interface ItemBitmapListener {
        void onBitmapReady(Bitmap bitmap, int position);
    }
}
