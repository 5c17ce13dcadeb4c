/*
 * Shows an array of local image files as a grid of square thumbnails and tracks which ones the
 * user has picked. The selection lives in two parallel lists, one of grid positions and one of
 * file Uris, and every method that changes one changes the other in step. select turns on
 * multi-select mode; until then each getView call empties the selection. In multi-select mode each
 * thumbnail's click listener toggles its file in or out of both lists, and getSelectedUris gives
 * the caller the live Uri list.
 */
package galnovan;

import torbenor.logomakerpro.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private File[] files;
    private ArrayList<Integer> selectedPositions;
    private ArrayList<Uri> selectedUris;
    private boolean multiSelect = false;

    public GalleryAdapter(Context cx, File[] fols) {
        context = cx;
        files = fols;
        selectedUris = new ArrayList<>();
        selectedPositions = new ArrayList<>();

        // Initialize the image loader with a configuration built from the context.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        // getInstance returns the library's process-wide loader, so this init configures a loader
        // other code may share; the library keeps the first configuration it receives and ignores
        // later init calls.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        // RGB_565 stores two bytes per pixel with no alpha channel, so each cached thumbnail takes
        // half the memory of ARGB_8888.
        options.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = options.build();

    }

    private boolean isSelected(Integer pos) {
        return selectedPositions.contains(pos);
    }

    public void clearSelection(){
        selectedPositions.clear();
        selectedUris.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so later selection changes show through
     * it.
     */
    public ArrayList<Uri> getSelectedUris() {
        return selectedUris;
    }

    /**
     * pos must index files, from 0 to files.length - 1, because the file at that index is turned
     * into the stored Uri.
     */
    public void select(boolean multi, int pos) {
        multiSelect = multi;
        selectedPositions.add(pos);
        selectedUris.add(Uri.fromFile(files[pos]));
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        if (files != null)
            return files.length;
        return 0;
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        ImageSize imageSize;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.img_grid_sample, parent, false);
        } else {
            grid = convertView;
        }

        final ImageView imageView = grid.findViewById(R.id.grid_item);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Each cell is a quarter of the screen width on both axes, for example 1080 / 4 = 270
        // pixels square. The same size goes to the loader, which then decodes the file at about
        // that size instead of full resolution.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        params.height = widthPixels / 4;
        params.width = widthPixels / 4;
        imageSize = new ImageSize(params.width, params.height);

        imageView.setLayoutParams(params);

        imageView.invalidate();

        if (multiSelect) {
            // The untagged slot holds the path that SelectionClickListener reads back through
            // v.getTag(). It is separate from the keyed slot set below under R.id.grid_item.
            imageView.setTag(files[position].getAbsolutePath());
            Integer selected = position;
            imageView.setOnClickListener(new SelectionClickListener(selected));
            if (isSelected(selected)) {
                imageView.setBackgroundResource(R.drawable.gallery_selection);
            } else {
                imageView.setBackground(null);
            }
        } else {
            // In single-select mode every bind empties both selection lists together.
            imageView.setBackground(null);
            selectedUris.clear();
            selectedPositions.clear();
        }

        // A recycled cell keeps only the thumbnail of the file it was bound to last.
        final String path = files[position].getAbsolutePath();
        imageView.setTag(R.id.grid_item, path);
        imageLoader.loadImage(Uri.fromFile(files[position]).toString(), imageSize, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View v, Bitmap loadedBitmap) {
                if (path.equals(imageView.getTag(R.id.grid_item)))
                    imageView.setImageBitmap(loadedBitmap);
            }
        });

        return grid;
    }

    /**
     * Rebuilds both lists from scratch in index order, so they end as 0 to n - 1 with no
     * duplicates whatever was selected before. multiSelect is left unchanged.
     */
    public void selectAll() {
        if (files == null) return;
        selectedUris.clear();
        selectedPositions.clear();
        for (int i = 0; i < files.length; i++) {
            selectedPositions.add(i);
            selectedUris.add(Uri.fromFile(files[i]));
        }
        notifyDataSetChanged();
    }

    private class SelectionClickListener implements View.OnClickListener {
        /**
         * Kept as an Integer so that remove(position) below calls remove(Object) and deletes the
         * matching value. With positions [5, 2], removing Integer 2 leaves [5]; the int overload
         * would instead remove index 2 and throw.
         */
        Integer position;

        public SelectionClickListener(Integer p) {
            position = p;
        }

        @Override public void onClick(View v) {
            // Uri.fromFile gives an equal Uri for the same path, which lets remove find the entry
            // that was added earlier for this file.
            Uri fileUri = Uri.fromFile(new File(v.getTag().toString()));
            if (!isSelected(position)) {
                selectedUris.add(fileUri);
                selectedPositions.add(position);
                v.setPadding(15, 15, 15, 15);
                v.setBackgroundResource(R.drawable.gallery_selection);
            } else {
                selectedPositions.remove(position);
                selectedUris.remove(fileUri);
                v.setBackground(null);
            }
        }
    }
}
