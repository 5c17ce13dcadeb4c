/*
 * Robolectric tests of the colour and transform panels acting on a text or image sticker. Panels
 * are reached through the move_next and back buttons: after withText, one next opens the colour
 * panel, a second opens transform, and a third opens shadow. Results are read from the sticker's
 * views or from bitmaps rendered by draw(view). Colour is checked at single pixels or by scanning
 * every pixel. Nudge arrows are sampled over time to prove movement starts and stops.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static torbenor.logomaker.TextTest.find;
import static torbenor.logomaker.TextTest.press;
import static torbenor.logomaker.TextTest.sticker;
import static torbenor.logomaker.TextTest.touch;
import static torbenor.logomaker.TextTest.withText;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.crop;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.drag;
import static torbenor.logomaker.UiDriver.draw;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.panel;
import static torbenor.logomaker.UiDriver.picture;
import static torbenor.logomaker.UiDriver.waitFor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torbenor.logomaker.colortransform.ColorFragment;
import torbenor.logomaker.colortransform.TransformFragment;
import torbenor.logomaker.text.ShadowFragment;
import torbenor.logomakerpro.R;
import ui.sticker.view.base.StickerView;

/** The colour panel and the transform panel. */
@RunWith(RobolectricTestRunner.class)
public class ColorTransformTest {

    /**
     * For a text sticker the main view is the TextView whose colour, size and paint shader the
     * panels change.
     */
    private static TextView textOf(DrawActivity editor) {
        return (TextView) sticker(editor).getMainView();
    }

    /**
     * The first next shows the colour panel and the second shows the transform panel.
     */
    private static DrawActivity transform(String text) {
        DrawActivity editor = withText(text);
        press(editor, R.id.move_next);
        press(editor, R.id.move_next);
        return editor;
    }

    /**
     * Samples one pixel at the middle of the rendered view; for a 40 x 40 rendering that is (20,
     * 20).
     */
    private static int centre(View view) {
        Bitmap shown = draw(view);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static void pattern(DrawActivity editor) {
        ViewGroup strip = find(editor, R.id.scrolViewLayout);
        // The strip fills in later, so the test waits for all 4 entries before clicking the first.
        // Clicking earlier could find no child.
        waitFor(() -> strip.getChildCount() == 4);
        strip.getChildAt(0).performClick();
        idle();
    }

    /**
     * Scans column by column and stops at the first pixel equal to color. It returns false only
     * after all width * height pixels have been checked.
     */
    private static boolean shows(View view, int color) {
        Bitmap shown = draw(view);
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int progress(DrawActivity editor, int id) {
        return ((SeekBar) find(editor, id)).getProgress();
    }

    @Test
    public void colourPanelRecoloursAndTexturesText() throws Exception {
        DrawActivity editor = withText("Colour");
        TextView text = textOf(editor);
        press(editor, R.id.move_next);
        // A 1000 px sideways drag across the picker is expected to end on pure red.
        drag(find(editor, R.id.color_picker_view), 1000, 0);
        assertEquals(Color.RED, text.getCurrentTextColor());
        pattern(editor);
        // Once a pattern is applied no rendered pixel is still red, and removing it brings red
        // back.
        assertFalse(shows(text, Color.RED));
        press(editor, R.id.remove_ptrn);
        assertTrue(shows(text, Color.RED));
    }

    @Test
    public void colourPanelTintsAndTexturesAnImageSticker() throws Exception {
        DrawActivity editor = editorWithCanvas("Logo");
        editor.findViewById(R.id.addSticker).performClick();
        RecyclerView grid = dialog().findViewById(R.id.image_grid);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.grid_item).performClick();
        // The canvas already holds one child that is not a sticker, so a count of 2 means the
        // chosen image has arrived.
        waitFor(() -> canvas(editor).getChildCount() == 2);
        View image = sticker(editor).getMainView();
        // The image's own centre colour, taken before any tint, is the reference that removing the
        // pattern must restore.
        int shape = centre(image);
        press(editor, R.id.move_next);
        drag(find(editor, R.id.color_picker_view), 1000, 0);
        assertEquals(Color.RED, centre(image));
        pattern(editor);
        int textured = centre(image);
        assertNotEquals(Color.RED, textured);
        assertNotEquals(shape, textured);
        press(editor, R.id.remove_ptrn);
        int shown = centre(image);
        // Compares the four 8-bit channels one by one, with shift 0, 8, 16 and 24 giving blue,
        // green, red and alpha, each within 2. For example, shape >> 16 & 255 is the red byte
        // because >> binds before &.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(shape >> shift & 255, shown >> shift & 255, 2);
        }
        // For an image sticker, back from the colour panel is expected to show the transform
        // panel, and back from there closes all panels.
        press(editor, R.id.back_color_picker);
        assertTrue(panel(editor) instanceof TransformFragment);
        press(editor, R.id.back_transformation_layout);
        assertNull(panel(editor));
    }

    @Test
    public void transformPanel() throws Exception {
        DrawActivity editor = transform("Move");
        StickerView text = sticker(editor);
        int[] bars = {R.id.seek_bar_x, R.id.seek_bar_y, R.id.seek_bar_z, R.id.seek_bar_size, R.id.transparancy_bar};
        // Each bar is dragged by this fraction of its own width. Negative values move it left, so,
        // for example, -0.4 on a 500 px bar moves it 200 px left.
        float[] moves = {-0.4f, -0.4f, -0.4f, -0.3f, 0.4f};
        for (int i = 0; i < bars.length; i++) {
            View bar = find(editor, bars[i]);
            drag(bar, bar.getWidth() * moves[i], 0);
        }
        // The rotations, the text size in px and the alpha must equal what the bars show; alpha is
        // the bar value / 100, so 40 gives 0.4.
        assertEquals(progress(editor, R.id.seek_bar_x), text.getRotationX(), 0);
        assertEquals(progress(editor, R.id.seek_bar_y), text.getRotationY(), 0);
        assertEquals(progress(editor, R.id.seek_bar_z), text.getRotation(), 0);
        assertEquals(progress(editor, R.id.seek_bar_size), textOf(editor).getTextSize(), 0);
        assertEquals(progress(editor, R.id.transparancy_bar) / 100f, text.getAlpha(), 0);
        // The sticker is moved off-centre first so that both centring buttons have to move it.
        drag(text, 60, 40);
        press(editor, R.id.center_horizontal);
        // After centring, the sticker's middle must match the canvas middle within 1 px on each
        // axis.
        assertEquals(canvas(editor).getWidth() / 2f, text.getX() + text.getWidth() / 2f, 1);
        press(editor, R.id.center_vertical);
        assertEquals(canvas(editor).getHeight() / 2f, text.getY() + text.getHeight() / 2f, 1);
    }

    @Test
    public void heldArrowsNudgeUntilReleased() throws Exception {
        DrawActivity editor = transform("Nudge");
        StickerView text = sticker(editor);
        // Each row holds the button id, then the expected x direction and y direction (-1, 0 or
        // 1).
        int[][] arrows = {{R.id.left_move, -1, 0}, {R.id.right_move, 1, 0}, {R.id.up_move, 0, -1}, {R.id.down_move, 0, 1}};
        for (int[] arrow : arrows) {
            float x = text.getX();
            float y = text.getY();
            View button = find(editor, arrow[0]);
            touch(button, MotionEvent.ACTION_DOWN, 1, 1);
            // Projects the displacement onto the arrow's direction. For left, (x change) * -1 >= 1
            // means x has dropped by at least 1 px.
            waitFor(() -> (text.getX() - x) * arrow[1] + (text.getY() - y) * arrow[2] >= 1);
            touch(button, MotionEvent.ACTION_UP, 1, 1);
            float[] stopped = new float[2];
            // After release, two samples of x + y taken 50 ms apart must be equal, which shows the
            // repeating nudge has stopped.
            for (int check = 0; check < 2; check++) {
                Thread.sleep(50);
                idle();
                stopped[check] = text.getX() + text.getY();
            }
            assertEquals(stopped[0], stopped[1], 0);
        }
    }

    @Test
    public void transformPatternBackAndNextForText() throws Exception {
        DrawActivity editor = transform("Pattern");
        press(editor, R.id.add_ptrn);
        // Picking a pattern goes through the cropper with a 40 x 40 blue picture, and the result
        // shows as a shader on the text paint.
        crop(editor, picture(Color.BLUE, 40, 40));
        assertNotNull(textOf(editor).getPaint().getShader());
        press(editor, R.id.remove_ptrn);
        assertNull(textOf(editor).getPaint().getShader());
        press(editor, R.id.back_transformation_layout);
        assertTrue(panel(editor) instanceof ColorFragment);
        // From the colour panel two nexts reach the shadow panel, confirming the panel order on
        // both sides of transform.
        press(editor, R.id.move_next);
        press(editor, R.id.move_next);
        assertTrue(panel(editor) instanceof ShadowFragment);
    }

    @Test
    public void reopenedTransformPanelKeepsTheTextSize() {
        DrawActivity editor = transform("Big");
        View size = find(editor, R.id.seek_bar_size);
        // An eighth of the bar width is enough to push the text size above 100.
        drag(size, size.getWidth() / 8f, 0);
        float chosen = textOf(editor).getTextSize();
        assertTrue(chosen > 100);
        // Going on to the shadow panel and back rebuilds the transform panel, and this must not
        // reset the chosen text size.
        press(editor, R.id.move_next);
        press(editor, R.id.back_shadow_layout);
        assertEquals(chosen, textOf(editor).getTextSize(), 0);
    }
}
