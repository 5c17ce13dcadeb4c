/*
 * Full-screen picker for logo detail images. It follows the same flow as the shape picker but is
 * built from Categories.detailNames and detailIcons and from the "logo_details" metadata. The
 * initial grid also goes through selectCategory(0), so the first load uses the same
 * clear-then-fetch path as a tap. The latest adapter is kept in a field and exposed by getAdapter;
 * each loadGrid call replaces it, so callers get only the current grid's adapter.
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

public class LogoDetailsDialog extends Dialog implements ImageGridAdapter.ItemBitmapListener, View.OnClickListener {

    EditorListener listener;
    RecyclerView gridView;
    ImageGridAdapter adapter;
    /**
     * The highlighted category card. It stays null until the first tap, so the stale-answer check
     * never drops the initial category 0 load.
     */
    View selectedView = null;

    public LogoDetailsDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.firebase_image_grid_layout);
        if (!AdsManager.adsRemoved) {
            loadBanner();
        }
        populateCategories();
    }

    private void loadBanner() {
        AdView adView = new AdView(getContext(), getContext().getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        ((LinearLayout) findViewById(R.id.banner_layout)).addView(adView);
    }

    private void populateCategories() {
        ViewGroup container = findViewById(R.id.category_scroller);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The loop is bounded by detailIcons.length, but detailNames is read with the same index,
        // so detailNames must have at least as many entries.
        for (int x = 0; x < Categories.detailIcons.length; x++) {
            View catView = layoutInflater.inflate(R.layout.category_scroller_item, container, false);
            catView.setTag(String.valueOf(x));
            catView.setOnClickListener(this);
            TextView itemName = catView.findViewById(R.id.cat_name);
            itemName.setText(Categories.detailNames[x]);
            ImageView itemImage = catView.findViewById(R.id.cat_logo);
            itemImage.setImageResource(Categories.detailIcons[x]);
            catView.setBackgroundResource(R.drawable.card_layout_background);
            container.addView(catView);
        }
        // Runs before any card is tapped, so no card starts highlighted even though category 0 is
        // shown.
        selectCategory(0);
    }

    private void loadGrid(final String folder, final String fileName, final int itemCount, final String suffix) {
        gridView = findViewById(R.id.image_grid);
        gridView.getItemAnimator().setChangeDuration(0L);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        gridView.setLayoutManager(manager);


        // Unlike the shape picker, this adapter gets no onDataChanged call before it is attached.
        adapter = new ImageGridAdapter(getContext(), "http://www.asset-host.example/graphics", folder, fileName, suffix, itemCount);
        adapter.setPurchaser(listener);
        adapter.setItemListener(this);

        // Needs the application object to be an App; the shared loader is stopped before the new
        // adapter replaces the old one.
        App app = (App) ((ContextWrapper) getContext()).getApplicationContext();
        app.getImageLoader().stop();
        gridView.setAdapter(adapter);
    }

    private void selectCategory(final int categoryID) {
        loadGrid("", "", 0, "");

        findViewById(R.id.grid_loding_progress).setVisibility(View.VISIBLE);

        MetadataFetcher.fetchMetadata(getContext(), "logo_details", categoryID, new MetadataFetcher.MetadataCallback() {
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

    public ImageGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        // Called by the adapter through setItemListener(this); the listener must already be set.
        listener.addSticker(bitmap);
        dismiss();
    }

    public void setListener(final EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The previous card's background is reset before the tapped card is highlighted, and
        // selectedView is updated only after selectCategory returns.
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.card_layout_background);
        }
        v.setBackgroundResource(R.drawable.selected_button);
        selectCategory(Integer.parseInt(v.getTag().toString()));
        selectedView = v;
    }
}
