/*
 * Shows the foreground panel: a four-column grid of stock overlay images, an opacity bar and a
 * remove button. onCreateView inflates the layout, sizes it and attaches the opacity listener. It
 * then starts a metadata fetch whose callback builds the grid. Grid bitmaps and cropped images
 * both go to host.setForegroundImage, and the bar sends its progress divided by 100 as the
 * opacity. The remove button clears the foreground and closes the panel. The host must be set
 * before onCreateView, since creation already sends an opacity.
 */
package torbenor.logomaker.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import galnovan.ImageGridAdapter;
import galnovan.MetadataFetcher;

public class ForegroundFragment extends BaseFragment implements ImageGridAdapter.ItemBitmapListener, View.OnClickListener {


    /**
     * Null until the metadata callback attaches it.
     */
    private ImageGridAdapter adapter;
    View view;

    EditorListener host;

    private void loadForegrounds()
    {
        // Unlike the background loader, no progress bar is shown. The callback requests images
        // with the .webp extension and attaches the adapter with this fragment as its item
        // listener.
        MetadataFetcher.fetchMetadata(view.getContext(), "Fore_ground_Metadata", 0, new MetadataFetcher.MetadataCallback() {
            @Override
            public void onMetadataLoaded(String folder, String fileName, int count) {

                RecyclerView grid = view.findViewById(torbenor.logomakerpro.R.id.b_f_grid);
                grid.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
                adapter = new ImageGridAdapter(view.getContext(),"http://assets.example/images", folder, fileName, ".webp", count);
                adapter.setItemListener(ForegroundFragment.this);
                grid.setAdapter(adapter);

            }
        });
    }
    /**
     * Sizes the panel from the parent container with a fixed 30 px bottom margin in raw pixels: 1000
     * px parent and 200 px holder give 770 px. The listener is attached before the starting
     * progress of 30, so creation sends opacity 0.3 to the host unless the bar already sat at 30.
     */
    private void setupTransparencyBar(View container)
    {
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int actualHeight = container.getHeight();
        int bottomButtonsHeight = container.findViewById(torbenor.logomakerpro.R.id.container_buttons_holder).getHeight();
        int margin_btm = 30;

        rootLayoutParams.height = actualHeight - (bottomButtonsHeight + margin_btm);
        rootLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        view.setLayoutParams(rootLayoutParams);
        ((SeekBar)view.findViewById(torbenor.logomakerpro.R.id.transparancy_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Dividing as a float turns 45 into 0.45. Integer division would give 0 for every
                // value below 100.
                host.setOpacity((float)i/100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar)view.findViewById(torbenor.logomakerpro.R.id.transparancy_bar)).setProgress(30);

    }

    @Override
    public void setEditorListener(EditorListener editorListener) {
        this.host = editorListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        view = layoutInflater.inflate(torbenor.logomakerpro.R.layout.filter_layout, viewGroup, false);
        setupTransparencyBar(viewGroup);
        loadForegrounds();
        // A click on the root view reaches onClick and matches no case, so only remove_fg does
        // anything.
        view.setOnClickListener(this);
        view.findViewById(torbenor.logomakerpro.R.id.remove_fg).setOnClickListener(this);
        return view;

    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        // position is not used. Whatever bitmap the adapter delivers replaces the current
        // foreground.
        host.setForegroundImage(bitmap);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == torbenor.logomakerpro.R.id.remove_fg)
        {
            // Passing null clears the foreground before the panel asks the host to close it.
            host.setForegroundImage(null);
            host.closePanel(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; a failed bitmap read is only logged.
        if (Activity.RESULT_OK == resultCode && CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            try {
                // Because getActivity supplies the content resolver, the fragment must be attached
                // when the crop result arrives.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                host.setForegroundImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
