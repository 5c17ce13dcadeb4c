// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), which is not served here:
// a solid rectangle of one colour with a short text centred on it in black or white, whichever
// stands out more.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final String text;
    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        this.text = text;
        rectPaint.setColor(color);
        int luminance = (299 * Color.red(color) + 587 * Color.green(color)
                + 114 * Color.blue(color)) / 1000;
        // The text is black or white depending on the fill colour's brightness in this stub,
        // whereas the library's builder draws white text unless a text colour is set.
        textPaint.setColor(luminance > 150 ? Color.BLACK : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, rectPaint);
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        rectPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        rectPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
