/*
 * Edits how round the background's corners are, with one seek bar per corner and one for all
 * edges, next to the same panel buttons, colour picker and cropper as the background panel. The
 * starting radii and the shared maximum come from the fragment arguments, so the fragment needs an
 * arguments bundle. setEditorListener must run before onCreateView, since setting a bar to a
 * non-zero starting value there calls the listener and so the host. Each bar change becomes a
 * host.setCornerRadius call whose flags say which corners the value applies to.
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

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomakerpro.R;
import galnovan.ImageSizes;

public class CornerRadiusFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    private View view;

    private EditorListener host;


    private void setupSeekBars() {

        // Each child of bar_layout is a row whose second child is its seek bar. Every row's bar
        // gets the same maximum and this fragment as its listener.
        final ViewGroup seekbars = view.findViewById(R.id.bar_layout);
        // Missing keys fall back to 0. A maximum of 0 leaves every bar with no range.
        int maxRad = getArguments().getInt("MAX_BG_RADIUS", 0);
        int radLeftTop = getArguments().getInt("CRTL", 0);
        int radRightTop = getArguments().getInt("CRTR", 0);
        int radLeftBot = getArguments().getInt("CRBL", 0);
        int radRightBot = getArguments().getInt("CRBR", 0);
        int radAll = getArguments().getInt("CRA", 0);

        for (int i = 0; i < seekbars.getChildCount(); i++) {

            ViewGroup bar = (ViewGroup) seekbars.getChildAt(i);
            SeekBar seekBar = (SeekBar) bar.getChildAt(1);
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setMax(maxRad);
        }

        ((SeekBar) view.findViewById(R.id.top_right)).setProgress(radRightTop);
        ((SeekBar) view.findViewById(R.id.top_left)).setProgress(radLeftTop);
        ((SeekBar) view.findViewById(R.id.bottom_left)).setProgress(radLeftBot);
        ((SeekBar) view.findViewById(R.id.bottom_right)).setProgress(radRightBot);
        // The four corner bars are set first. Each non-zero set fires onProgressChanged, which
        // resets all_edges to 0 and sends that corner to the host. all_edges is set last and only
        // when non-zero, so a saved all-corner radius is the last value the host receives.
        if (radAll != 0)
            ((SeekBar) view.findViewById(R.id.all_edges)).setProgress(radAll);
        // Marks the corner button as the selected one in this panel's button row.
        view.findViewById(R.id.background_curvs_btn).setBackgroundResource(R.drawable.selected_button);
        view.findViewById(R.id.background_curvs_btn).setOnClickListener(this);
        view.findViewById(R.id.background_btn).setOnClickListener(this);
        view.findViewById(R.id.gradiants_background_btn).setOnClickListener(this);
        view.findViewById(R.id.background_color_btn).setOnClickListener(this);
        view.findViewById(R.id.background_image_btn).setOnClickListener(this);


    }

    @Override
    public void setEditorListener(EditorListener host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.background_corner_radius_fragment, container, false);

        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int actualHeight = container.getHeight();
        int bottomButtonsHeight = container.findViewById(R.id.container_buttons_holder).getHeight();
        float margin_btm = view.getResources().getDimension(R.dimen._1sdp);
        rootLayoutParams.height = actualHeight - (bottomButtonsHeight + (int) margin_btm);
        rootLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        view.setLayoutParams(rootLayoutParams);
        setupSeekBars();
        return view;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        boolean edges = false;
        boolean topLeft = false;
        boolean topRight = false;
        boolean bottomLeft = false;
        boolean bottomRight = false;


        switch (seekBar.getId()) {
            // all_edges returns early so it never zeroes itself. It sends its value with only the
            // edges flag true and leaves the four corner bars where they are.
            case R.id.all_edges:
                edges = true;
                host.setCornerRadius(i, topLeft, topRight, bottomLeft, bottomRight, edges);
                return;
            case R.id.bottom_left:
                bottomLeft = true;
                break;
            case R.id.bottom_right:
                bottomRight = true;
                break;
            case R.id.top_left:
                topLeft = true;
                break;
            case R.id.top_right:
                topRight = true;
                break;
            default:
                return;
        }
        // Before one corner changes, all_edges is zeroed so it no longer shows a single radius for
        // every corner.
        ((SeekBar) view.findViewById(R.id.all_edges)).setProgress(0);
        // The zeroing above fires onProgressChanged for all_edges when it was non-zero. The host
        // then gets a 0 all-edges radius first and this corner's value second.
        host.setCornerRadius(i, topLeft, topRight, bottomLeft, bottomRight, edges);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.background_curvs_btn: {
                host.openPanel(new CornerRadiusFragment());
                break;
            }
            case R.id.background_btn: {
                host.openPanel(new BackgroundFragment());
                break;
            }
            case R.id.gradiants_background_btn: {
                host.openPanel(new GradientBackgroundFragment());
                break;
            }
            // The picked colour int is passed to host.setBackgroundColor.
            case R.id.background_color_btn: {
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                        .with(getContext());
                builder.setTitle(getResources().getString(R.string.c_color));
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
            case R.id.background_image_btn: {
                // The crop frame is locked to the current size's aspect ratio, so 1080 by 1080
                // gives a square. Passing this fragment routes the result to onActivityResult
                // below.
                int desiredWidth = ImageSizes.getCurrentSize().getWidth();
                int desiredHeight = ImageSizes.getCurrentSize().getHeight();
                CropImage.ActivityBuilder builder = CropImage.activity();
                builder.setAspectRatio(desiredWidth, desiredHeight);
                builder.setFixAspectRatio(true);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.start(getContext(), this);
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
            // Because getActivity supplies the content resolver, the fragment must be attached
            // when the crop result arrives.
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
