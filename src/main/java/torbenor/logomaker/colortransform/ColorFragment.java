/*
 * Shows the color panel for a selected sticker: a color wheel whose selections go straight to the
 * editor, a strip of pattern thumbnails delivered by GridImageLoader, and back, next and remove
 * buttons. The IS_IMG_STICKER argument, read in readArguments, decides where back and next lead,
 * so the same panel serves both the image flow and the text flow. Every action goes through the
 * EditorListener set by setEditorListener.
 */
package torbenor.logomaker.colortransform;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomaker.text.FontFragment;
import torbenor.logomakerpro.R;
import galnovan.App;
import galnovan.GridImageLoader;

public class ColorFragment extends BaseFragment implements OnColorSelectedListener, View.OnClickListener, GridImageLoader.BitmapListener {
    View rootView;
    EditorListener editor;
    /**
     * Stays false unless the argument sets it, which selects the text flow's navigation.
     */
    boolean isImageSticker =false;
    private void setupColorPicker(){
        RelativeLayout colorPickerViewParent = rootView.findViewById(R.id.color_picker_view_parent);
        ((ColorPickerView)rootView.findViewById(R.id.color_picker_view)).addOnColorSelectedListener(this);
        ViewGroup.LayoutParams colorPickerViewParentParams =  colorPickerViewParent.getLayoutParams();
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The picker area takes one fifth of the screen height, for example 384 px on a display
        // 1920 px tall.
        colorPickerViewParentParams.height = screenSize.y/5;
        colorPickerViewParent.setLayoutParams(colorPickerViewParentParams);
    }

    private void setupButtons() {
        rootView.findViewById(R.id.back_color_picker).setOnClickListener(this);
        rootView.findViewById(R.id.move_next).setOnClickListener(this);
        rootView.findViewById(R.id.remove_ptrn).setOnClickListener(this);
    }
    private void readArguments(){
        try{

          // If getArguments() yields null, the exception is swallowed and isImageSticker stays
          // false, so the panel acts as the text flow.
          isImageSticker = getArguments().getBoolean("IS_IMG_STICKER");
        }catch (NullPointerException e){

        }
    }
    /**
     * Called for each color change on the wheel; the color is applied at once.
     */
    @Override public void onColorSelected(int color) {
        editor.setStickerColor(color);
    }
    @Override
    public void onBitmapLoaded(Bitmap img){

        // Each loaded bitmap becomes a square thumbnail 35sdp on a side with a 20 px left margin,
        // appended to the scrolling strip in the order the loader delivers them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(rootView.getResources().getDimension(R.dimen._35sdp)),
                (int)(rootView.getResources().getDimension(R.dimen._35sdp)));
        params.leftMargin = 20;
        params.gravity = Gravity.CENTER;

        ImageView img_btn = new ImageView(rootView.getContext());
        img_btn.setScaleType(ImageView.ScaleType.FIT_XY);
        img_btn.setImageBitmap(img);
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping applies that thumbnail's bitmap as the texture with mode 1, whereas
                // TransformFragment passes mode 2 for its textures.
                editor.setTexture(img, 1);

            }
        });

        ViewGroup horizontalIconContainer = rootView.findViewById(R.id.scrolViewLayout);
        horizontalIconContainer.addView(img_btn, params);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.color_layout, container, false);
        setupColorPicker();
        setupButtons();
        // The flag is read here, before the view is returned, so clicks see it already set.
        readArguments();

    // The application's image loader is initialised with a default configuration before the grid
    // loader is created, then given a base location, folder, file name, suffix, a count of 80 and
    // this fragment as listener before loadAll starts.
    App application = (App) (((ContextWrapper) rootView.getContext()).getApplicationContext());
    application.getImageLoader().init(ImageLoaderConfiguration.createDefault(rootView.getContext()));
    GridImageLoader gridImageLoader = GridImageLoader.create(rootView.getContext());
    gridImageLoader.setBaseDir("http://assets.example/library");
    gridImageLoader.setFolder("Gradients_O");
    gridImageLoader.setFileName("p");
    gridImageLoader.setSuffix(".jpg");
    gridImageLoader.setCount(80);
    gridImageLoader.setListener(this);
    gridImageLoader.loadAll();

        return rootView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_color_picker:
                BaseFragment previousFragment;
                // Back leads to TransformFragment in the image flow and to FontFragment in the
                // text flow.
                if (isImageSticker){
                     previousFragment =new TransformFragment();
                    editor.openPanel(previousFragment);
                }
                else {
                     previousFragment =new FontFragment();
                    editor.openPanel(previousFragment);
                }
                break;
          case R.id.remove_ptrn:
            // Remove passes a null bitmap with mode 0 to setTexture.
            editor.setTexture(null, 0);
            break;
            case R.id.move_next:
              // Next closes the panel in the image flow, ending it here; the text flow goes on to
              // TransformFragment.
              if (isImageSticker){
                editor.closePanel(this);
              } else {
                TransformFragment transformFragment =new TransformFragment();
                editor.openPanel(transformFragment);
              }
          break;
        }

    }

    @Override public void setEditorListener(EditorListener editorListener) {
        editor = editorListener;
    }

}
