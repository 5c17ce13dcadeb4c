/*
 * Panel with two buttons that launch the image cropper and hand the cropped bitmap to the editor,
 * either as the background or as a sticker. onCreateView sizes the panel and both buttons from the
 * parent container's current measured size and its button holder. A click records the chosen mode
 * in isBackgroundMode, and onActivityResult reads that flag when the cropper returns. The
 * background button first checks write-storage permission, and onRequestPermissionsResult starts
 * the crop once the permission is granted.
 */
package torbenor.logomaker.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import galnovan.BitmapUtils;

public class ImageSelectorFragment extends BaseFragment implements View.OnClickListener{


    View rootView;
    EditorListener listener;
    // true: the cropped image becomes the background, false: it is added as a sticker
    private boolean isBackgroundMode = true;
    /**
     * Parent view group saved in onCreateView so that styleButtons can measure it.
     */
    ViewGroup container;

    /**
     * Each button is half the container width less 40 px, and half of the height left after the
     * button holder and 25dp. For example, a 1000×800 container with a 100 px holder and 25dp
     * equal to 75 px gives buttons 460 wide and 312 tall, because 625/2 is truncated.
     */
    private void styleButtons(){
        View bgButton = rootView.findViewById(torbenor.logomakerpro.R.id.set_as_background);
        View  stickerButton = rootView.findViewById(torbenor.logomakerpro.R.id.set_as_sticker);
        RelativeLayout.LayoutParams  layoutParams= (RelativeLayout.LayoutParams)bgButton.getLayoutParams();
        View buttonHolder = container.findViewById(torbenor.logomakerpro.R.id.container_buttons_holder);
        int height = (container.getHeight() - buttonHolder.getHeight() - BitmapUtils.dpToPx(25.0F, getContext()))/2;
        int width = (container.getWidth()/2)-40;
        layoutParams.width = width;
        layoutParams.height = height;
        // Only the background button gets the 20 px left margin; the sticker button keeps the
        // margins from its own layout params.
        layoutParams.setMargins(20,0,0,0);
        bgButton.setLayoutParams(layoutParams);
        layoutParams  = (RelativeLayout.LayoutParams)stickerButton.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        stickerButton.setLayoutParams(layoutParams);
        bgButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled crop leaves the editor unchanged.
        if(resultCode == Activity.RESULT_OK) {
            // The cropper packs its result into the intent, and the Uri points at the cropped
            // image.
            Uri outputUri = CropImage.getActivityResult(data).getUri();
            try {
                // Decodes the full cropped image; if decoding fails the exception is only logged
                // and the editor is left as it was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), outputUri);
                if(isBackgroundMode)
                    listener.setBackgroundImage(bitmap);
                else
                    listener.addSticker(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Forwarded to super after the bitmap is handled, whatever the result code.
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        rootView = inflater.inflate(torbenor.logomakerpro.R.layout.image_selector_fragment_layout, container, false);
        // The panel takes the container height minus the button holder and a 30 px gap, anchored
        // bottom-centre. For example, an 800 px container with a 100 px holder gives 670 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View vg = container.findViewById(torbenor.logomakerpro.R.id.container_buttons_holder);
        int h = vg.getHeight();
        h+=30;
        int ch = container.getHeight() - (h);
        layoutParams.height = ch;
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        rootView.setLayoutParams(layoutParams);
        // Must be stored before styleButtons, which reads this field.
        this.container = container;
        styleButtons();
       return  rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case torbenor.logomakerpro.R.id.set_as_background:{
                isBackgroundMode = true;
                // On API 23 and above with the permission already held, the crop starts at once.
                // Otherwise, including below API 23, permission is requested with code 203 and the
                // crop continues in onRequestPermissionsResult.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                    CropImage.ActivityBuilder gi = CropImage.activity();
                    gi.setGuidelines(CropImageView.Guidelines.ON);
                    gi.start(getContext(),ImageSelectorFragment.this);
                }else{
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
                }
                break;
            }
            // The sticker button starts the cropper directly, without a permission check.
            case torbenor.logomakerpro.R.id.set_as_sticker:{
                isBackgroundMode = false;
                CropImage.ActivityBuilder gi = CropImage.activity();
                gi.setGuidelines(CropImageView.Guidelines.ON);
                gi.start(getContext(),ImageSelectorFragment.this);
                break;
            }
        }

    }

    @Override
    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any existing file of this fixed name in the external storage root with a new empty
     * file. On failure it shows a toast and returns null, so callers must handle null.
     */
    public File createTempImageFile(){
        File file = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp_3d_name_make.jpg");
        try {
            if(file.exists())
                file.delete();
            file.createNewFile();
            return file;
        }catch (Exception e){
            Toast.makeText(getContext(),"Unable To fetch file make sure read and write permissions are given",Toast.LENGTH_LONG).show();
            return null;
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // empty arrays mean the request was cancelled
        if(permissions.length > 0 && grantResults.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Like the button path, the cropper asks for the picture to crop.
            CropImage.ActivityBuilder g = CropImage.activity();
            g.setGuidelines(CropImageView.Guidelines.ON);
            // The result comes back to this fragment's onActivityResult, which still sees the
            // isBackgroundMode value set by the earlier click.
            g.start(getContext(),this);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
