/*
 * Builds image paths of the form baseDir/folder/fileName + index + suffix and hands them to the
 * app's image loader, either straight into a view or back through a callback. The setters return
 * this so a caller can chain them after create. Every path field must be set before a load,
 * because a null field becomes the text "null" inside the path. displayImage and loadAll read the
 * plain folder, while loadBitmap and downloadBitmap read a sibling folder with "_O" appended, and
 * each busy indicator is stopped on both success and failure.
 */
package galnovan;

import torbenor.logomakerpro.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.victor.loading.rotate.RotateLoading;

public class GridImageLoader {
    /******** parameters *********/
    private String baseDir, folder, fileName,suffix;
    private BitmapListener listener;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private int count = 0;

    /**
     * The application context must be the App class, which supplies the loader and the display
     * options.
     */
    private GridImageLoader(Context cx) {
        context = cx;
        imageLoader = ((App) cx.getApplicationContext()).getImageLoader();
        displayOptions = ((App) context.getApplicationContext()).getDisplayOptions();
    }

    public static GridImageLoader create(Context cx) {
        return new GridImageLoader(cx);
    }

    /**
     * With baseDir "base", folder "pack", fileName "logo", suffix ".png" and index 3, the request
     * is "base/pack/logo3.png". This overload passes no DisplayImageOptions, so the loader's
     * defaults apply rather than displayOptions.
     */
    public void displayImage(final int index, ImageView view, final RotateLoading loading) {
        imageLoader.displayImage(
                baseDir + "/" + folder + "/" + fileName + index + suffix,
                view,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        loading.stop();
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        loading.start();
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        loading.stop();
                        loading.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Same as displayImage but from the "_O" folder, for example "base/pack_O/logo3.png". The
     * listener parameter, not the field, receives the bitmap, and only on success.
     */
    public void loadBitmap(final int index, ImageView iview, final RotateLoading loader,
                           final BitmapListener listener) {
        imageLoader.displayImage(
                baseDir + "/" + folder + "_O/" + fileName + index + suffix,
                iview,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        loader.stop();
                        loader.setVisibility(View.GONE);
                        listener.onBitmapLoaded(loadedImage);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        loader.start();
                        loader.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        loader.stop();
                        loader.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Loads into memory with no view, so the bitmap reaches the caller only through listener. The
     * result is true whatever happens, since the load finishes later.
     */
    public boolean downloadBitmap(final int index, final BitmapListener listener) {

        // A new dialog is made on each call. It is shown in onLoadingStarted and dismissed in both
        // onLoadingComplete and onLoadingFailed, so it closes whichever of those two runs.
        final Dialog dialog = new Dialog(context);
        // context must be able to host a dialog, such as an Activity. The dialog appears only once
        // the loader reports that loading has started.
        dialog.setContentView(R.layout.progress_dialog_layout);

        imageLoader.loadImage(
                baseDir + "/" + folder + "_O/" + fileName + index + suffix,
                displayOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        dialog.dismiss();
                        listener.onBitmapLoaded(loadedImage);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        dialog.show();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        dialog.dismiss();
                    }
                }
        );
        return true;
    }

    /**
     * Requests indices 1..count inclusive. The listener set through setListener must be non-null
     * whenever count > 0, since it is called once per onLoadingComplete.
     */
    public boolean loadAll() {

        // Starts all count loads at once with no waiting, so bitmaps reach listener in the order
        // they finish, not by index. Failures are not reported, and a count of 0 or less issues no
        // request.
        for (int i = 1; i <= count; i++) {
            imageLoader.loadImage(baseDir + "/" + folder + "/" + fileName + i + suffix,
                    displayOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            listener.onBitmapLoaded(loadedImage);
                        }
                    });
        }

        return true;
    }

    public GridImageLoader setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public GridImageLoader setListener(BitmapListener listener) {
        this.listener = listener;
        return this;
    }

    public GridImageLoader setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public GridImageLoader setFileName(String fileName){
        this.fileName = fileName;
        return this;
    }

    public GridImageLoader setBaseDir(String base) {
        this.baseDir = base;
        return this;
    }

    /**
     * count is read only by loadAll.
     */
    public GridImageLoader setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Receives only the bitmap, so a caller of loadAll cannot tell which index produced it.
     */
    public interface BitmapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

}
