/*
 * Shows the images in the app's save folder on external storage as a grid, where the user can
 * open, select, delete or share them. A long press enters selection mode, which swaps the title
 * for a select-all checkbox; back or a finished delete leaves it. The adapter is rebuilt from a
 * fresh folder listing on create, on resume outside selection mode, and after deletes. An
 * interstitial ad loads on create unless ads are disabled. It is shown on leaving the screen,
 * after a delete, or on return from the share chooser.
 */
package torbenor.logomaker;

import torbenor.logomakerpro.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import ads.AdsManager;
import galnovan.GalleryAdapter;

public class Gallery extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private GridView gridView;
    private GalleryAdapter gridAdapter;
    InterstitialAd interstitialAd ; 
    /**
     * True while the grid is in multi-select mode. onResume skips its reload while this is set, so
     * the selection survives a pause.
     */
    boolean selectionMode = false;

    /**
     * Set when the share chooser is launched. onResume shows the ad once on return and then clears
     * the flag.
     */
    boolean adShownPending = false;
     private void loadInterstitialAd(){

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_inter));
        interstitialAd.loadAd();
    }

    /**
     * Replaces the adapter instead of updating it, so any selection held by the old adapter is
     * dropped.
     */
    private void reloadFiles() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoPro_SaveData");
        File[] fileList = file.listFiles();
        this.gridAdapter = new GalleryAdapter(this, fileList);
        this.gridView.setAdapter(this.gridAdapter);
    }

    public void onBackPressed() {
        // In selection mode, back only leaves that mode and reloads the grid to clear the
        // selection. The activity closes only on a later press.
        if (this.selectionMode) {
            this.selectionMode = false;
            findViewById(R.id.bar_select_all).setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            reloadFiles();
        } else  {
              // The ad is shown only if it has finished loading; finish runs either way.
              if(interstitialAd != null && interstitialAd.isAdLoaded()){
                  interstitialAd.show();
              }
              finish();

        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_select_all:
                // The checkbox state after the click picks the action: checked selects every item,
                // unchecked clears the selection.
                if (((AppCompatCheckBox) findViewById(R.id.bar_select_all)).isChecked()) {
                    this.gridAdapter.selectAll();
                    return;
                } else {
                    this.gridAdapter.clearSelection();
                    return;
                }
            case R.id.menu_button:
                PopupMenu popup = new PopupMenu(getApplicationContext(), v);
                popup.getMenuInflater().inflate(R.menu.activity_main_drawer, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(this);
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_layout);
        this.gridView = findViewById(R.id.image_gallery_grid_view);
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoPro_SaveData");
        File[] fileList = file.listFiles();
        this.gridAdapter = new GalleryAdapter(this, fileList);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setOnItemLongClickListener(this);
        this.gridView.setOnItemClickListener(this);
        findViewById(R.id.bar_select_all).setOnClickListener(this);
        findViewById(R.id.menu_button).setOnClickListener(this);

        if(!AdsManager.adsDisabled){
            loadInterstitialAd();
        }
    }

    /**
     * Opens the full-screen viewer, which receives only the tapped index under the "position"
     * extra.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        Intent intent = new Intent(this, SliderActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Returning true consumes the long press, so the plain item click does not also fire.
     */
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        this.gridAdapter.select(true, position);
        findViewById(R.id.bar_select_all).setVisibility(View.VISIBLE);
        findViewById(R.id.title).setVisibility(View.GONE);
        this.selectionMode = true;
        return true;
    }

    public boolean onMenuItemClick(MenuItem item) {
        // The selection is read once, before the chosen action. The delete dialog's callback
        // captures this same final list.
        final ArrayList<Uri> selectedUris = this.gridAdapter.getSelectedUris();
        ArrayList<Uri> compatUris = new ArrayList<>();
        switch (item.getItemId()) {
            case R.id.bar_delete:
                if (selectedUris.size() > 0) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("Delete Select Files ?");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each selected URI's path is deleted as a file. The grid is then
                            // rebuilt so removed entries disappear.
                            for (int i = 0; i < selectedUris.size(); i++) {
                                new File(selectedUris.get(i).getPath()).delete();
                            }
                            Gallery.this.reloadFiles();
                            dialog.cancel();
                            if(interstitialAd != null && interstitialAd.isAdLoaded())
                                     interstitialAd.show();

                            Toast.makeText(Gallery.this.getApplicationContext(), "Files Deleted", Toast.LENGTH_LONG).show();
                            Gallery.this.selectionMode = false;
                            findViewById(R.id.bar_select_all).setVisibility(View.GONE);
                            findViewById(R.id.title).setVisibility(View.VISIBLE);
                        }
                    });
                    dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Select To Delete", Toast.LENGTH_LONG).show();
                    // Returning false reports the menu item as unhandled when nothing is selected.
                    return false;
                }
                break;
            case R.id.bar_share:
                if (selectedUris.size() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    // From Android N, file URIs cannot be handed to other apps. Each path is
                    // turned into a content URI through the FileProvider registered as the package
                    // name plus ".provider". Older versions send the file URIs as they are.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        for (Uri uri : selectedUris) {
                            compatUris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath())));
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, compatUris);
                    } else {
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);
                    }

                    startActivity(Intent.createChooser(intent, "Where Would you like to share?"));
                    adShownPending = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Select To Share", Toast.LENGTH_LONG).show();
                    return false;
                }
                break;

            default:
                return false;
        }
        return true;
    }

    protected void onResume() {
         // Runs before the reload, so the ad appears as the user returns from the share chooser.
         if(adShownPending){
             if(interstitialAd != null && interstitialAd.isAdLoaded())
                 interstitialAd.show();

             adShownPending = false;
         }
        // Selection mode keeps the current adapter, so selections made before pausing are not
        // lost.
        if (this.selectionMode) {
            super.onResume();
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoPro_SaveData");
        File[] fileList = file.listFiles();
        this.gridAdapter = new GalleryAdapter(this, fileList);
        this.gridView.setAdapter(this.gridAdapter);
        super.onResume();
    }
}
