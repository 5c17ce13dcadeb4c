// Stand-in for the colour wheel library (com.flask.colorpicker), which is not served here:
// a hue/saturation wheel at full value. A touch picks the colour under it (hue from the angle
// around the centre, saturation from the distance to it) and hands it to every listener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /** The stand-in draws one kind of wheel whatever type is asked for. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float markerX = -1;
    private float markerY = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3);
        markerPaint.setColor(Color.BLACK);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    /** A side the parent does not fix takes the other side's size, so the view is square. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            width = Math.min(width, height);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f;
        float cy = h / 2f;
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
                Color.RED};
        huePaint.setShader(new SweepGradient(cx, cy, hues, null));
        if (radius() > 0) {
            // White fading to transparent white: a point at fraction s of the radius shows the
            // hue at saturation s.
            saturationPaint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE,
                    0x00FFFFFF, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), huePaint);
        canvas.drawCircle(cx, cy, radius(), saturationPaint);
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, 10, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int color = colorAt(event.getX(), event.getY());
                markerX = event.getX();
                markerY = event.getY();
                invalidate();
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(color);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The colour the wheel shows at (x, y); a point outside the wheel takes the rim's colour. */
    private int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float saturation = radius() > 0 ? Math.min(1f, (float) Math.hypot(dx, dy) / radius()) : 0f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        return Color.HSVToColor(new float[] {hue, saturation, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 12;
    }
}
