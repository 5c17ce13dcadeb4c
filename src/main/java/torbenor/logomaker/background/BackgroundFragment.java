/*
 * Shows the background panel: a four-column grid of stock background images, a row of buttons for
 * the sibling panels, a colour picker dialog and an image cropper. onCreateView sizes the root to
 * the space above the parent's button holder, wires the buttons, then starts a metadata fetch
 * whose callback builds the grid adapter. A grid bitmap, a picked colour and a cropped image each
 * go to the host editor listener, as do panel switches. setEditorListener must therefore be called
 * before any of them arrives.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import galnovan.ImageGridAdapter;
import galnovan.ImageSizes;
import galnovan.MetadataFetcher;

public class BackgroundFragment extends BaseFragment implements View.OnClickListener, ImageGridAdapter.ItemBitmapListener {

    View view;

    EditorListener host;

    /**
     * Null until the metadata callback runs, and replaced each time that callback runs.
     */
    ImageGridAdapter adapter;

    /**
     * Shows the progress bar and marks the background button as selected before fetching. The
     * callback hides the bar only after the adapter is attached, so the bar stays visible until
     * the callback has run.
     */
    private void loadBackgrounds()
    {
        view.findViewById(torbenor.logomakerpro.R.id.fragment_loading_progress_bar).setVisibility(View.VISIBLE);
        view.findViewById(torbenor.logomakerpro.R.id.background_btn).setBackgroundResource(torbenor.logomakerpro.R.drawable.selected_button);
        // The callback supplies the folder, the file name and the image count from which the
        // adapter builds each image address.
        MetadataFetcher.fetchMetadata(view.getContext(), "Backgrounds_MetaData", 0, new MetadataFetcher.MetadataCallback() {
            @Override
            public void onMetadataLoaded(String folder, String fileName, int count) {

                // The grid is found through the stored root view, so the callback relies on view
                // still holding this fragment's inflated layout.
                RecyclerView grid = view.findViewById(torbenor.logomakerpro.R.id.background_grid);
                grid.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
                // Image addresses come from the base address, the folder and file name, ".jpg"
                // and count.
                adapter = new ImageGridAdapter(view.getContext(),"http://assets.example/images", folder, fileName, ".jpg", count);
                adapter.setItemListener(BackgroundFragment.this);
                grid.setAdapter(adapter);
                view.findViewById(torbenor.logomakerpro.R.id.fragment_loading_progress_bar).setVisibility(View.INVISIBLE);

            }
        });
    }
    /**
     * Wires all five panel buttons to onClick. background_btn has no case there, so tapping it in
     * this panel does nothing.
     */
    private void setupClickListeners()
    {
        view.findViewById(torbenor.logomakerpro.R.id.background_btn).setOnClickListener(this);
        view.findViewById(torbenor.logomakerpro.R.id.gradiants_background_btn).setOnClickListener(this);
        view.findViewById(torbenor.logomakerpro.R.id.background_curvs_btn).setOnClickListener(this);
        view.findViewById(torbenor.logomakerpro.R.id.background_color_btn).setOnClickListener(this);
        view.findViewById(torbenor.logomakerpro.R.id.background_image_btn).setOnClickListener(this);
    }

    @Override
    public void setEditorListener(EditorListener editorListener) {
        host = editorListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(torbenor.logomakerpro.R.layout.background_fragment_layout, container, false);
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int actualHeight = container.getHeight();
        int bottomButtonsHeight = container.findViewById(torbenor.logomakerpro.R.id.container_buttons_holder).getHeight();
        float margin_btm = view.getResources().getDimension(torbenor.logomakerpro.R.dimen._1sdp);
        // For example, a 1000 px container and a 200 px holder, with _1sdp resolving to 2 px, give
        // a root height of 798 px.
        rootLayoutParams.height = actualHeight - (bottomButtonsHeight + (int) margin_btm);
        rootLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        view.setLayoutParams(rootLayoutParams);
        setupClickListeners();
        loadBackgrounds();

        return view;

    }

    /**
     * position is not used. Whatever bitmap the adapter delivers replaces the background image.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {

        host.setBackgroundImage(bitmap);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case torbenor.logomakerpro.R.id.background_curvs_btn: {
                host.openPanel(new CornerRadiusFragment());
                break;
            }
            case torbenor.logomakerpro.R.id.gradiants_background_btn: {
                host.openPanel(new GradientBackgroundFragment());
                break;
            }
            // The picked colour int is passed to host.setBackgroundColor.
            case torbenor.logomakerpro.R.id.background_color_btn: {
                ColorPickerDialogBuilder builder =  ColorPickerDialogBuilder
                        .with(getContext());
                builder.setTitle(getResources().getString(torbenor.logomakerpro.R.string.c_color));
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int i) {
                        host.setBackgroundColor(i);
                    }
                });
                builder.build().show();
                break;
            }
            case torbenor.logomakerpro.R.id.background_image_btn: {
                // The crop frame is locked to the current size's aspect ratio, so 1200 by 800
                // gives 3:2 and the cropped image keeps the same width-to-height ratio. Starting
                // the cropper with this fragment sends its result back to this fragment's
                // onActivityResult.
                int desiredWidth = ImageSizes.getCurrentSize().getWidth();
                int desiredHeight = ImageSizes.getCurrentSize().getHeight();
                CropImage.ActivityBuilder builder = CropImage.activity();
                builder.setAspectRatio(desiredWidth,desiredHeight);
                builder.setFixAspectRatio(true);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.start(getContext(),this);
            }

            // The image case has no break of its own and reaches this shared one.
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. A failed bitmap read is only logged and the background
        // stays as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            // The cropped image's URI is read back into a bitmap through the content resolver.
            // Because getActivity supplies the resolver, the fragment must be attached when the
            // result arrives.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                host.setBackgroundImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
