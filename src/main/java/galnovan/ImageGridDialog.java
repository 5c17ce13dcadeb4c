/*
 * Full-screen picker for shape images that are added to the editor as stickers. The constructor
 * builds one card per entry of Categories.shapeNames in a scrolling row, shows a progress view and
 * fetches metadata for category 0; the callback fills a four-column grid through loadGrid. Tapping
 * a card highlights it, clears the grid and fetches that category. When the adapter reports a
 * bitmap through onBitmapReady, the bitmap goes to the listener and the dialog closes. Each new
 * adapter receives the listener field as it stands when loadGrid runs.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ads.AdsManager;

public class ImageGridDialog extends Dialog implements View.OnClickListener, ImageGridAdapter.ItemBitmapListener {

    EditorListener listener;
    RecyclerView gridView;
    private View selectedView;

    public ImageGridDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.firebase_image_grid_layout);
        populateCategories();
        if (!AdsManager.adsRemoved) {
            loadBanner();
        }
    }

    private void loadBanner() {
        AdView adView = new AdView(getContext(), getContext().getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        ((LinearLayout) findViewById(R.id.banner_layout)).addView(adView);
    }

    private void populateCategories() {
        ViewGroup container = findViewById(R.id.category_scroller);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int x = 0; x < Categories.shapeNames.length; x++) {
            View catView = layoutInflater.inflate(R.layout.category_scroller_item, container, false);
            // The index is stored as a String tag and parsed back with Integer.parseInt in
            // onClick; for the third card the tag is "2".
            catView.setTag(String.valueOf(x));
            catView.setOnClickListener(this);
            catView.setBackgroundResource(R.drawable.card_layout_background);
            TextView itemName = catView.findViewById(R.id.cat_name);
            itemName.setText(Categories.shapeNames[x]);
            ImageView itemImage = catView.findViewById(R.id.cat_logo);
            // shapeIcons is read with the same index, so it needs at least as many entries as
            // shapeNames.
            itemImage.setImageResource(Categories.shapeIcons[x]);
            container.addView(catView);
        }
        findViewById(R.id.grid_loding_progress).setVisibility(View.VISIBLE);

        MetadataFetcher.fetchMetadata(getContext(), "Shapes_Metadata", 0, new MetadataFetcher.MetadataCallback() {
            @Override
            public void onMetadataLoaded(String folder, String fileName, int itemCount) {
                findViewById(R.id.grid_loding_progress).setVisibility(View.GONE);
                loadGrid(folder, fileName, itemCount, ".webp");
            }
        });
    }


    private void loadGrid(final String folder, final String fileName, final int itemCount, final String suffix) {
        gridView = findViewById(R.id.image_grid);
        // Change animations last zero milliseconds, so rebound cells switch at once instead of
        // animating.
        gridView.getItemAnimator().setChangeDuration(0L);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        gridView.setLayoutManager(manager);

        ImageGridAdapter adapter = new ImageGridAdapter(getContext(), "http://www.asset-host.example/graphics", folder, fileName, suffix, itemCount);
        adapter.setPurchaser(listener);
        adapter.setItemListener(this);
        adapter.onDataChanged(R.drawable.autoshape_background);

        // The dialog's context must be a ContextWrapper whose application is an App, or one of
        // these casts throws ClassCastException.
        App app = (App) ((ContextWrapper) getContext()).getApplicationContext();
        // Stops the shared loader's pending work for the previous grid before the new adapter is
        // attached.
        app.getImageLoader().stop();
        gridView.setAdapter(adapter);
    }

    private void selectCategory(final int categoryID) {
        // An adapter with zero items replaces the current grid, so the old category's images
        // disappear while the new metadata loads.
        loadGrid("", "", 0, "");

        findViewById(R.id.grid_loding_progress).setVisibility(View.VISIBLE);

        MetadataFetcher.fetchMetadata(getContext(), "Shapes_Metadata", categoryID, new MetadataFetcher.MetadataCallback() {
            @Override
            public void onMetadataLoaded(String folder, String fileName, int itemCount) {
                // A late answer for a category that is no longer highlighted is dropped.
                if (selectedView != null && categoryID != Integer.parseInt(selectedView.getTag().toString()))
                    return;
                loadGrid(folder, fileName, itemCount, ".webp");
                findViewById(R.id.grid_loding_progress).setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        // Reached through ImageGridAdapter.ItemBitmapListener, which loadGrid registers with
        // setItemListener(this).
        listener.addSticker(bitmap);
        dismiss();
    }

    public void setListener(final EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.card_layout_background);
        }
        v.setBackgroundResource(R.drawable.selected_button);
        selectCategory(Integer.parseInt(v.getTag().toString()));
        selectedView = v;
    }
}
