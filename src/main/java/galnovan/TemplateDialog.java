/*
 * Full-screen template picker that turns a chosen category, a company name and a slogan into a
 * starting logo. Tapping a category card opens a slogan dialog. When both fields are filled,
 * showTemplates may show an interstitial, opens a full-screen loading dialog and fetches
 * "logo_details" metadata for the category; the callback then fills a two-column TemplateAdapter
 * grid inside that loading dialog. Choosing a template sends its layer, text, typeface and colors
 * to the listener, asks for a square canvas and closes all three dialogs. The loadingDialog and
 * sloganDialog fields are reassigned on each attempt and read when a template is chosen.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import ads.AdsManager;

public class TemplateDialog extends Dialog implements TemplateAdapter.OnTemplateSelectedListener, View.OnClickListener, DialogInterface.OnKeyListener {

    EditorListener listener;
    Dialog loadingDialog;
    private Dialog sloganDialog;
    InterstitialAd interstitialAd;

    public TemplateDialog(final Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.template_category_layout);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup addCategory = findViewById(R.id.template_cats);
        for (int x = 0; x < Categories.detailNames.length; x++) {
            View dynamic = layoutInflater.inflate(R.layout.template_scroller_item, addCategory, false);
            // The tag is an Integer here; onClick turns it back into an int through toString and
            // Integer.parseInt.
            dynamic.setTag(x);
            TextView catName = dynamic.findViewById(R.id.cat_des);
            catName.setText(Categories.detailNames[x]);
            ImageView catIcon = dynamic.findViewById(R.id.cat_image);
            catIcon.setImageResource(Categories.detailIcons[x]);
            addCategory.addView(dynamic);
            // The cast requires the template_cats container to be a LinearLayout, and the margin
            // of 20 is in pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dynamic.getLayoutParams();
            params.topMargin = 20;
            dynamic.invalidate();
            dynamic.setOnClickListener(this);
        }
        if(!AdsManager.adsRemoved) {
            loadInterstitial();
        }
        setOnKeyListener(this);
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(getContext(), getContext().getResources().getString(R.string.facebook_inter));
        interstitialAd.loadAd();
    }

    private void showTemplates(final int category, final String name, final String slogan) {
        if(!AdsManager.adsRemoved) {
            // interstitialAd is created only when ads are not removed, the same condition that
            // guards this read. An ad that has not finished loading is skipped, not waited for.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
        loadingDialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        loadingDialog.setContentView(R.layout.template_layout);
        loadingDialog.show();
        MetadataFetcher.fetchMetadata(getContext(), "logo_details", category, new MetadataFetcher.MetadataCallback() {
            @Override
            public void onMetadataLoaded(String folder, String fileName, int itemCount) {
                loadTemplateGrid(folder, fileName, itemCount, name, slogan);
            }
        });
    }


    private void showSloganDialog(final int categoryIndex) {
        // Each category tap creates a new slogan dialog, and the field points to the latest one.
        sloganDialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        sloganDialog.setContentView(R.layout.template_slogan);
        sloganDialog.findViewById(R.id.generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String namec = ((EditText) sloganDialog.findViewById(R.id.name_company)).getText().toString();
                String slogan = ((EditText) sloganDialog.findViewById(R.id.slogan_company)).getText().toString();
                if (!namec.isEmpty() && !slogan.isEmpty()) {
                    showTemplates(categoryIndex, namec, slogan);
                } else {
                    Toast.makeText(getContext(), "Please Input Company Name and Slogan", Toast.LENGTH_LONG).show();
                }
            }
        });
        sloganDialog.show();
    }

    private void loadTemplateGrid(final String folder, final String fileName, final int itemCount, final String name, final String slogan) {
        // The grid lives in loadingDialog's layout, so the field must still hold the dialog shown
        // by showTemplates when this callback runs.
        RecyclerView grid = loadingDialog.findViewById(R.id.template_grid);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        grid.setLayoutManager(manager);
        // Fixed size tells RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes skip a full relayout.
        grid.setHasFixedSize(true);

        TemplateAdapter adapter = new TemplateAdapter(getContext(), "http://www.asset-host.example/graphics", folder, fileName, itemCount, name, slogan);
        adapter.setListener(this);
        adapter.setProListener(listener);
        grid.setAdapter(adapter);

    }

    @Override
    public void onTemplateSelected(final Bitmap layer, final String companyName, final String slogan, Typeface typeface, final int nameColor, final int sloganColor) {
        listener.addTemplate(layer, companyName, slogan, typeface, nameColor, sloganColor);
        Point screen = new Point();

        getWindow().getWindowManager().getDefaultDisplay().getSize(screen);
        int width = screen.x;

        // The canvas is square and 50 pixels narrower than the screen; on a screen 1080 pixels
        // wide it is 1030 by 1030.
        listener.createCanvas(width - 50, width - 50, "Logo");
        loadingDialog.dismiss();
        dismiss();
        // sloganDialog is non-null here, because templates are shown only after its generate
        // button has passed the empty-field check.
        sloganDialog.dismiss();
    }

    public void setListener(final EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        showSloganDialog(Integer.parseInt(v.getTag().toString()));
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                listener.closeEditor();
                return true;
            }
            default:
                return false;
        }
    }
}
