package ui.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import ui.sticker.view.base.StickerView;
import ui.touch.callback.DragCallback;

/**
 * A text layer. Its shadow members shadow the text, and a texture fills the letters.
 */
public class TextStickerView extends StickerView {

    private final TextView textView;
    private Bitmap texture;
    private boolean stretch;

    public TextStickerView(Context context) {
        super(context);
        textView = new TextView(context);
        addMainView(textView, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public TextView getMainView() {
        return textView;
    }

    public void setStickerOperationListener(DragCallback callback) {
        setDragCallback(callback);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The size is in pixels.
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Mode 1 (the colour panel's overlays) stretches the texture over the text, any other mode
     * tiles it, as ImageStickerView does.
     */
    public void setBitmapTexture(Bitmap texture, int mode) {
        this.texture = texture;
        stretch = mode == 1;
        applyTexture();
    }

    @Override
    public void clearBitmapTexture() {
        texture = null;
        applyTexture();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A stretched texture follows the text's size.
        if (texture != null) {
            applyTexture();
        }
    }

    private void applyTexture() {
        textView.getPaint().setShader(texture == null ? null
                : textureShader(texture, stretch, textView.getWidth(), textView.getHeight()));
        textView.invalidate();
    }
}
