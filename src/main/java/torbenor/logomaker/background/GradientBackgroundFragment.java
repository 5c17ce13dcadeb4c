/*
 * Shows the gradient background panel. It sizes itself to fill the space above the editor's button
 * bar, fills a four-column grid from an ImageGridAdapter, and routes the panel's buttons to other
 * background panels, a color picker dialog or an image crop. Each result, whether a grid bitmap, a
 * picked color or a cropped image, goes to the EditorListener stored by setEditorListener, which
 * must be set before any button or callback fires. The crop flow starts in onClick and comes back
 * through onActivityResult.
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
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.OnColorSelectedListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomakerpro.R;
import galnovan.ImageGridAdapter;
import galnovan.ImageSizes;

public class GradientBackgroundFragment extends BaseFragment
    implements View.OnClickListener, ImageGridAdapter.ItemBitmapListener {

    ImageGridAdapter gradientAdapter;
    EditorListener editor;
    View rootView;

    /**
     * Registers this fragment as the adapter's item listener, so chosen items come back through
     * onBitmapReady, and marks the gradients button as the selected tab for this panel.
     */
    private void setupGradientGrid() {
        RecyclerView gradientGrid = rootView.findViewById(R.id.background_grid);
        gradientGrid.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
        gradientAdapter = new ImageGridAdapter(rootView.getContext(),"http://assets.example/library", "Gradients", "p", ".jpg", 80);
        gradientAdapter.setItemListener(this);
        rootView.findViewById(R.id.gradiants_background_btn).setBackgroundResource(R.drawable.selected_button);
        gradientGrid.setAdapter(gradientAdapter);
    }
  /**
   * All five buttons share onClick, which tells them apart by view id.
   */
  private void setupButtons(){
    rootView.findViewById(R.id.background_btn).setOnClickListener(this);
    rootView.findViewById(R.id.gradiants_background_btn).setOnClickListener(this);
    rootView.findViewById(R.id.background_curvs_btn).setOnClickListener(this);
    rootView.findViewById(R.id.background_color_btn).setOnClickListener(this);
    rootView.findViewById(R.id.background_image_btn).setOnClickListener(this);
  }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // result of the crop activity
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // A cancelled crop leaves the background unchanged. On success the cropped image
                // is read back from its URI and passed to the editor, and a read failure is only
                // printed.
                if (Activity.RESULT_OK == resultCode){
                    CropImageView.CropResult result = CropImage.getActivityResult(data);
              try {
                Bitmap bitmap =
                    MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                    editor.setBackgroundImage(bitmap);
                } catch (IOException e) {
                e.printStackTrace();
                }

                }
                break;
        }

    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        // Every grid bitmap is forced to 1024 by 1024 whatever its shape, so an 800 by 600 source
        // is stretched to a square.
        bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true);
        editor.setBackgroundImage(bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.background_fragment_layout, container, false);

        FrameLayout.LayoutParams tablerparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel height is the container height minus the button bar and a small spacing,
        // anchored to the bottom: a 1200 px container with a 150 px bar and 3 px spacing gives
        // 1047 px.
        int parent = container.getHeight();
        int buttonBar = (container.findViewById(R.id.container_buttons_holder)).getHeight();
        // getDimension already gives pixels, as in the other background panels.
        int spacingPx = (int) rootView.getResources().getDimension(R.dimen._1sdp);
        tablerparams.height = parent - (buttonBar+spacingPx) ;
        tablerparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootView.setLayoutParams(tablerparams);

        // Both setup steps read views from rootView, so they run only after inflation.
        setupButtons();
        setupGradientGrid();
        return rootView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gradiants_background_btn:

                // Selecting the gradients tab opens a fresh instance of this same panel through
                // the editor.
                editor.openPanel(new GradientBackgroundFragment());
                break;
            case R.id.background_curvs_btn:
                editor.openPanel(new CornerRadiusFragment());
                break;
            case R.id.background_btn:
                editor.openPanel(new BackgroundFragment());
                break;
            case R.id.background_color_btn:
                // The dialog sends each color selection straight to the editor as the background
                // color.
                ColorPickerDialogBuilder
                    .with(getContext())
                    .setTitle(getResources().getString(R.string.c_color))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                            editor.setBackgroundColor(selectedColor);
                        }
                    })
                    .build()
                    .show();
                break;
            case R.id.background_image_btn:
                int mWidth = ImageSizes.getCurrentSize().getWidth();
                int mHeight = ImageSizes.getCurrentSize().getHeight();
                // The crop request uses the current ImageSizes dimensions and reports back to this
                // fragment, arriving in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.ActivityBuilder start = CropImage.activity();
                // The fixed ratio locks the crop box to the current size, so a 1080 by 720 size
                // gives a 3:2 crop with guidelines shown.
                start.setAspectRatio(mWidth, mHeight);
                start.setFixAspectRatio(true);
                start.setGuidelines(CropImageView.Guidelines.ON);
                start.start(getContext(), this);
                break;
        }

    }

  /**
   * Stores the editor that receives every result from this panel; each later callback dereferences
   * it.
   */
  @Override public void setEditorListener(EditorListener editorListener) {
    editor = editorListener;
  }

}
