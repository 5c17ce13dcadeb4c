/*
 * Saves a bitmap in the background, either as a new image in the app's save folder or, in cropping
 * mode, as a temporary PNG for the editor to load. The bitmap is captured at construction, from a
 * given Bitmap or from a view's drawing cache. setCropping, setFormat and setCallback must be
 * called before execute, because onPreExecute, doInBackground and onPostExecute read those fields.
 * doInBackground returns a status string, and onPostExecute matches it to choose between loading
 * the temp file, notifying the callback, or only showing a message.
 */
package torbenor.logomaker;

import torbenor.logomaker.callback.EditorListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import galnovan.BitmapUtils;

public class ImageSaveTask extends AsyncTask<Boolean, Void, String> {

    private Bitmap bitmap;
    private View sourceView;

    private Context context;
    private ProgressDialog progressDialog;
    private EditorListener callback;

    private boolean cropping = false;
    private File savedFile;
    /**
     * Name and encoding are picked by the same value: "jpg" gives a .jpeg name with JPEG data, and
     * any other value a .png name with PNG data.
     */
    private String format = "";

    public ImageSaveTask(Bitmap bitmap, Context context) {
        this.context = context;
        this.bitmap = bitmap;
    }

    /**
     * Enables the view's drawing cache and snapshots it. With cropped set, the snapshot is
     * center-cropped; otherwise it is copied, so later cache changes do not alter the saved
     * bitmap.
     */
    public ImageSaveTask(View source, int width, int height, boolean cropped) {

        sourceView = source;
        context = source.getContext();
        source.setDrawingCacheEnabled(true);
        bitmap = source.getDrawingCache();
        Bitmap temp;
        if (cropped) {
            temp = BitmapUtils.centerCropBitmap(bitmap, height, width);
        } else {
            temp = Bitmap.createBitmap(bitmap);
        }

        this.bitmap = temp;

    }

    @Override
    protected String doInBackground(Boolean... params) {


        FileOutputStream out = null;
        if (!cropping) {

            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LogoPro_SaveData";

            File myDir = new File(root);
            if (!myDir.exists()) {
                myDir.mkdir();
            }

            if (format.equals("jpg")) {
                // Names come from the current time in milliseconds, so two saves in the same
                // millisecond would get the same name.
                savedFile = new File(myDir, System.currentTimeMillis() + ".jpeg");
            } else {
                savedFile = new File(myDir, System.currentTimeMillis() + ".png");

            }
            try {
                out = new FileOutputStream(savedFile);
                if (format.equals("jpg")) {
                    // Quality 100 is the highest JPEG setting. PNG is lossless and ignores the
                    // quality value.
                    this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }

                out.flush();
                out.close();
                return "Image Saved Successfully";

            } catch (IOException e) {
                return e.getMessage();
            }
        } else {

            // The temp file has a fixed path, so each crop replaces the previous one; it is
            // deleted before being rewritten.
            File tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator + "tmp.png");

            if (tmpFile.exists())
                tmpFile.delete();
            try {
                out = new FileOutputStream(tmpFile);
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
                out.close();

                return "IMAGE_CROP";

            } catch (IOException e) {
                return e.getMessage();
            }


        }


    }

    @Override
    protected void onPreExecute() {

        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(cropping ? "Wait......" : "Saving......");
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {

        progressDialog.dismiss();
        // The returned text, not a flag, tells this method which branch doInBackground took, so it
        // must match "IMAGE_CROP" exactly.
        if (result.equals("IMAGE_CROP")) {
            File tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator + "tmp.png");
            callback.loadImageFile(tmpFile);
            progressDialog.dismiss();
            sourceView.setDrawingCacheEnabled(false);

        } else {
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            // A failed save only shows its error: the editor keeps the unsaved work.
            if (result.equals("Image Saved Successfully")) {
                // Asks the media scanner to index the new file so that gallery apps can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(savedFile)));

                callback.onImageSaved();
            }
        }
    }

    public void setCropping(boolean cropping) {
        this.cropping = cropping;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCallback(EditorListener callback) {
        this.callback = callback;
    }
}
