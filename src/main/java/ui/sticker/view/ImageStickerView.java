package ui.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import ui.sticker.view.base.StickerView;
import ui.touch.callback.DragCallback;

/**
 * An image layer. The ImageView fills the sticker and fits its image; it always holds a
 * BitmapDrawable, which the layers list reads for the thumbnail.
 */
public class ImageStickerView extends StickerView {

    private final ImageView imageView;
    private Bitmap original;

    public ImageStickerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        addMainView(imageView, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ImageView getMainView() {
        return imageView;
    }

    public void setStickerOperationListener(DragCallback callback) {
        setDragCallback(callback);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setColorFilter(int color) {
        imageView.setColorFilter(color);
    }

    /**
     * Shows a copy of the original image whose opaque pixels are covered by the texture, stretched
     * over the image or tiled. The mode only decides stretching, which the caller already passes.
     */
    public void applyBitmapTexture(Bitmap texture, int mode, boolean stretch) {
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap textured = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textured);
        canvas.drawBitmap(original, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setShader(textureShader(texture, stretch, width, height));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0, 0, width, height, paint);
        imageView.setImageBitmap(textured);
    }

    @Override
    public void clearBitmapTexture() {
        imageView.setImageBitmap(original);
    }
}
