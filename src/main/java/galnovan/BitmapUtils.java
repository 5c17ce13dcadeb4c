/*
 * Provides two Android bitmap helpers: one converts density-independent units to pixels, and one
 * crops an image to fill a target size without distortion.
 */
package galnovan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapUtils {
	public static int dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi/160 is the scale from dp to px. For example, at 480 dpi, 10 dp gives 30 px,
        // and the int cast drops any fraction.
        return (int)(dp * (density / 160));
    }
	public static Bitmap centerCropBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		float xScale = (float) newWidth / bitmap.getWidth();
		float yScale = (float) newHeight / bitmap.getHeight();
		// The larger scale makes the image cover both target sides. The excess is centred by the
		// negative left/top offsets below. Height comes before width in the parameters.
		float scale = Math.max(xScale, yScale);
		Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
		Canvas canvas = new Canvas(scaledBitmap);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		float scaledWidth = scale * bitmap.getWidth();
		float scaledHeight = scale * bitmap.getHeight();
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;
		matrix.postTranslate(left, top);
		canvas.drawBitmap(bitmap, matrix, null);
		return scaledBitmap;
	}
}
