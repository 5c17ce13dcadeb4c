/*
 * Shows the transform panel for a sticker or text: seek bars for X, Y and Z rotation, size and
 * transparency, center buttons, arrow buttons that keep moving while held, and texture thumbnails
 * plus a cropped custom texture. Starting values come from the fragment arguments, and
 * restore3dParameters can push new ones later; either way the seek bar listener forwards them to
 * the EditorListener. The isTouching flag is shared between onTouch on the UI thread and
 * MoveRepeater's background loop. The I_T_S argument picks the text or image flow for back and
 * next.
 */
package torbenor.logomaker.colortransform;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomaker.text.ShadowFragment;
import torbenor.logomakerpro.R;
import galnovan.App;
import galnovan.GridImageLoader;

public class TransformFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GridImageLoader.BitmapListener {
    private EditorListener editor;
    private View rootView;
    private SeekBar xSeekBar,ySeekBar,zSeekBar,sizeSeekBar,transparencySeekBar;
    /**
     * isTextTransform holds the I_T_S argument; isTouching is set by an arrow press and cleared by
     * its release or cancel.
     */
    private boolean isTextTransform, isTouching = false;


    private void setupTransformControls() {
        xSeekBar = rootView.findViewById(R.id.seek_bar_x);
        ySeekBar = rootView.findViewById(R.id.seek_bar_y);
        zSeekBar = rootView.findViewById(R.id.seek_bar_z);
        transparencySeekBar = rootView.findViewById(R.id.transparancy_bar);
        sizeSeekBar = rootView.findViewById(R.id.seek_bar_size);
        xSeekBar.setOnSeekBarChangeListener(this);
        zSeekBar.setOnSeekBarChangeListener(this);
        ySeekBar.setOnSeekBarChangeListener(this);
        transparencySeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        rootView.findViewById(R.id.center_horizontal).setOnClickListener(this);
        rootView.findViewById(R.id.add_ptrn).setOnClickListener(this);
        rootView.findViewById(R.id.center_vertical).setOnClickListener(this);
        rootView.findViewById(R.id.left_move).setOnTouchListener(this);
        rootView.findViewById(R.id.right_move).setOnTouchListener(this);
        rootView.findViewById(R.id.up_move).setOnTouchListener(this);
        rootView.findViewById(R.id.down_move).setOnTouchListener(this);
        rootView.findViewById(R.id.remove_ptrn).setOnClickListener(this);
        // The arguments Bundle must be set before the view is created, since getArguments() is
        // dereferenced directly; a missing key reads as false or 0.
        isTextTransform = getArguments().getBoolean("I_T_S");
        if (isTextTransform){
            // I_T_S marks text, whose size runs up to 300; an image takes the layout's 1080.
            sizeSeekBar.setMax(300);
        }
        // The listeners are attached above, so each setProgress that changes a value also fires
        // onProgressChanged and sends the starting value back to the editor.
        xSeekBar.setProgress(getArguments().getInt("X ROTATION"));
        ySeekBar.setProgress(getArguments().getInt("Y ROTATION"));
        zSeekBar.setProgress(getArguments().getInt("Z ROTATION"));
        sizeSeekBar.setProgress(getArguments().getInt("SIZE VALUE"));
        transparencySeekBar.setProgress(getArguments().getInt("ALPHA_VALUE"));

        rootView.findViewById(R.id.move_next).setOnClickListener(this);
        rootView.findViewById(R.id.back_transformation_layout).setOnClickListener(this);
    }
    /**
     * Maps the two-letter codes sent by onTouch to one editor move step; any other code is
     * ignored.
     */
    private void moveByDirection(String direction) {
        switch (direction) {
            case "LT":
                this.editor.moveLeft();
                break;
            case "RT":
                this.editor.moveRight();
                break;
            case "UP":
                this.editor.moveUp();
                break;
            case "DN":
                this.editor.moveDown();
                break;
        }
    }
    // repeats the move every 10 ms while the button is held down
    private class MoveRepeater extends AsyncTask<String, String, Void> {

        /**
         * Polls isTouching and posts the direction through publishProgress, so each move runs on
         * the UI thread in onProgressUpdate; a one-second hold gives roughly 100 moves. Any
         * exception, including an interrupt, is swallowed and the loop goes on until the flag
         * clears.
         */
        @Override
        protected Void doInBackground(String... params) {
            while (isTouching) {
                try {
                    Thread.sleep(10);
                    publishProgress(params);
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Only the first parameter is used, which is the code given to execute.
            moveByDirection(progress[0]);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // result of the crop activity
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // A cancelled crop changes nothing. On success the image is read from the result
                // URI and applied as the texture with mode 2, and a read failure is only printed.
                if (Activity.RESULT_OK == resultCode) {
                    CropImageView.CropResult result = CropImage.getActivityResult(data);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                        this.editor.setTexture(bitmap, 2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }

    }

  @Override public void onBitmapLoaded(Bitmap bitmap) {

    // Each loaded texture becomes a 35sdp square thumbnail with a 20 px left margin, added to the
    // strip in delivery order; tapping it applies that bitmap with mode 2.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (rootView.getResources().getDimension(
        R.dimen._35sdp)),
        (int) (rootView.getResources().getDimension(R.dimen._35sdp)));
    params.leftMargin = 20;

    ImageView img_btn = new ImageView(rootView.getContext());
    img_btn.setImageBitmap(bitmap);
    img_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editor.setTexture(bitmap, 2);
      }
    });

    ViewGroup horizontalIconContainer = rootView.findViewById(R.id.scrolViewLayout);
    horizontalIconContainer.addView(img_btn, params);
  }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transformation_layout, container, false);
        setupTransformControls();
        // A clickable root consumes touches on the panel's empty areas, so they do not reach views
        // underneath.
        rootView.setClickable(true);
    // The image loader is initialised with a default configuration before GridImageLoader is set
    // up for 100 files from the Texture_O folder with this fragment as listener.
    App application = (App) (((ContextWrapper) rootView.getContext()).getApplicationContext());
    application.getImageLoader().init(ImageLoaderConfiguration.createDefault(rootView.getContext()));
        GridImageLoader gridImageLoader = GridImageLoader.create(rootView.getContext());
        gridImageLoader.setBaseDir("http://assets.example/library");
        gridImageLoader.setFolder("Texture_O");
        gridImageLoader.setFileName("tex");
        gridImageLoader.setSuffix(".webp");
        gridImageLoader.setCount(100);
        gridImageLoader.setListener(this);
        gridImageLoader.loadAll();
        return rootView;
    }


    @Override
    public void onClick(View v) {


        BaseFragment nextFragment;
        switch (v.getId()) {
            case R.id.center_horizontal:
                editor.centerHorizontally();
                break;
            case R.id.center_vertical:
                editor.centerVertically();
                break;
            case R.id.add_ptrn:
                // Unlike the background crop, this one has no fixed aspect ratio; its result comes
                // back in onActivityResult.
                CropImage.ActivityBuilder start = CropImage.activity();
                start.setGuidelines(CropImageView.Guidelines.ON);
                start.start(getContext(), this);
                break;
          case R.id.remove_ptrn:
               // Passes a null bitmap with mode 0 to setTexture.
               editor.setTexture(null, 0);
            break;
            case R.id.back_transformation_layout:
                // Back returns to ColorFragment in the text flow and closes the panel in the image
                // flow.
                if (isTextTransform) {
                    nextFragment = new ColorFragment();
                    editor.openPanel(nextFragment);
                } else {

                    editor.closePanel(this);
                }
                break;
            case R.id.move_next:
                // Next leads to ShadowFragment in the text flow and to ColorFragment in the image
                // flow; both open through the editor.
                if (isTextTransform) {
                    nextFragment = new ShadowFragment();

                } else {
                    nextFragment = new ColorFragment();
                }
                editor.openPanel(nextFragment);
                break;
            case R.id.left_move:
                editor.moveLeft();
                break;
            case R.id.up_move:
                editor.moveUp();
                break;
            case R.id.down_move:
                editor.moveDown();
                break;
            case R.id.right_move:
                editor.moveRight();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_size:
                // Size and rotation progress go to the editor unchanged, and programmatic
                // setProgress calls arrive here too.
                editor.setStickerSize(progress);
                break;
            case R.id.seek_bar_x:
                this.editor.setXRotation(progress);

                break;
            case R.id.seek_bar_y:
                this.editor.setYRotation(progress);

                break;
            case R.id.seek_bar_z:
                this.editor.setZRotation(progress);

                break;

            case R.id.transparancy_bar:

                // Transparency progress is scaled to a fraction, for example 75 becomes 0.75.
                this.editor.setStickerAlpha((progress) / (100f));

                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press starts one MoveRepeater for the touched arrow and returns true so this view
        // keeps getting the rest of the gesture. Release or cancel clears isTouching, which ends
        // that repeater's loop.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            isTouching = true;
            switch (v.getId()) {

                case R.id.left_move:
                    new MoveRepeater().execute("LT");
                    break;

                case R.id.right_move:
                    new MoveRepeater().execute("RT");
                    break;
                case R.id.up_move:
                    new MoveRepeater().execute("UP");
                    break;
                case R.id.down_move:
                    new MoveRepeater().execute("DN");
                    break;
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }


        return false;
    }

    @Override public void restore3dParameters(int x, int y, int z, float scale, int transparency) {
      // Returns early when getContext() is null, leaving the seek bars untouched.
      if (getContext() == null){
        return;
      }
        // Each bar whose value changes fires onProgressChanged, so restored values reach the
        // editor as well; the scale is truncated, so 150.7 becomes 150.
        xSeekBar.setProgress(x);
        ySeekBar.setProgress(y);
        zSeekBar.setProgress(z);
        sizeSeekBar.setProgress((int) scale);
        transparencySeekBar.setProgress(transparency);
    }

    /**
     * Stores the editor used by every control; it must be set before the view can receive input.
     */
    @Override public void setEditorListener(EditorListener editorListener) {
        editor = editorListener;
    }

}
