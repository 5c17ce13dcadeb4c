package ui.sticker.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ui.touch.DragTouchListener;
import ui.touch.callback.DragCallback;

/**
 * A layer of the canvas: a main view with a frame and a delete control around it. Touching the
 * sticker selects it and dragging moves it, through a DragTouchListener on the given callback.
 */
public abstract class StickerView extends FrameLayout {

    private final GradientDrawable frame = new GradientDrawable();
    private final TextView deleteControl;
    private final int controlSize;
    private DragCallback callback;
    private DragTouchListener touchListener;
    private boolean locked = false;
    private int xRotate, yRotate, zRotate;
    private int shadowDx, shadowDy, shadowRadius, shadowColor;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        controlSize = (int) (24 * density);
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (2 * density), Color.DKGRAY);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        deleteControl = new TextView(context);
        deleteControl.setBackground(circle);
        deleteControl.setText("X");
        deleteControl.setTextColor(Color.WHITE);
        deleteControl.setTypeface(Typeface.DEFAULT_BOLD);
        deleteControl.setGravity(Gravity.CENTER);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
                callback.onStickerDeleted(StickerView.this);
            }
        });
        addView(deleteControl, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.END));
        setControlsVisibility(false);
    }

    /**
     * Adds the main view below the delete control, inset by half the control so the control sits
     * on its top-right corner.
     */
    protected void addMainView(View view, int size) {
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(view, 0, params);
    }

    public abstract View getMainView();

    public abstract void clearBitmapTexture();

    public void setControlsVisibility(boolean visible) {
        setBackground(visible ? frame : null);
        deleteControl.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A null callback removes the touch listener, so the sticker no longer takes touches.
     */
    protected void setDragCallback(DragCallback callback) {
        this.callback = callback;
        touchListener = callback == null ? null : new DragTouchListener(callback);
        if (touchListener != null) {
            touchListener.enabled = !locked;
        }
        setOnTouchListener(touchListener);
    }

    public void lock() {
        locked = true;
        if (touchListener != null) {
            touchListener.enabled = false;
        }
    }

    public void unlock() {
        locked = false;
        if (touchListener != null) {
            touchListener.enabled = true;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setXRotate(int x) {
        xRotate = x;
        setRotationX(x);
    }

    public void setYRotate(int y) {
        yRotate = y;
        setRotationY(y);
    }

    public void setZRotate(int z) {
        zRotate = z;
        setRotation(z);
    }

    public int getXRotate() {
        return xRotate;
    }

    public int getYRotate() {
        return yRotate;
    }

    public int getZrotate() {
        return zRotate;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(int dx) {
        shadowDx = dx;
        applyShadow();
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(int dy) {
        shadowDy = dy;
        applyShadow();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        applyShadow();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    private void applyShadow() {
        if (getMainView() instanceof TextView) {
            // A radius of 0 removes a paint's shadow, so at least 1 keeps an offset-only shadow
            // visible. The text view is padded by offset and radius, so the shadow fits inside it.
            int radius = Math.max(shadowRadius, 1);
            int padX = Math.abs(shadowDx) + radius;
            int padY = Math.abs(shadowDy) + radius;
            getMainView().setPadding(padX, padY, padX, padY);
            ((TextView) getMainView()).setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
        }
    }

    /**
     * A texture shader for a width x height area: stretched over it, or tiled at its own size.
     */
    protected static BitmapShader textureShader(Bitmap texture, boolean stretch, int width, int height) {
        if (!stretch) {
            return new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        BitmapShader shader = new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale((float) width / texture.getWidth(), (float) height / texture.getHeight());
        shader.setLocalMatrix(matrix);
        return shader;
    }
}
