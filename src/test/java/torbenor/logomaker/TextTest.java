/*
 * Checks text stickers: adding through the text dialog, refusing empty text, editing a selected
 * sticker in place, and the font and shadow panels shown below the canvas after a text is added.
 * withText, sticker, find and press are package-level helpers. sticker reads child 1 of the
 * canvas, since a fresh canvas already holds one child, and find looks in the view of whichever
 * panel is current. Typeface and shadow settings are read back from the sticker's TextView, and
 * the shadow is also checked in a drawing of the canvas.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static torbenor.logomaker.UiDriver.addText;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.drag;
import static torbenor.logomaker.UiDriver.draw;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.panel;
import static torbenor.logomaker.UiDriver.type;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import torbenor.logomaker.text.FontFragment;
import torbenor.logomakerpro.R;
import ui.sticker.view.TextStickerView;
import ui.sticker.view.base.StickerView;

/** Add a text layer, edit it, the font panel and the shadow panel. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    static DrawActivity withText(String text) {
        DrawActivity editor = editorWithCanvas("Logo");
        addText(editor, text);
        return editor;
    }

    static StickerView sticker(DrawActivity editor) {
        return (StickerView) canvas(editor).getChildAt(1);
    }

    /**
     * The generic result lets callers assign the view to their own type without a cast; a wrong
     * type fails where the view is used.
     */
    static <T extends View> T find(DrawActivity editor, int id) {
        return panel(editor).getView().findViewById(id);
    }

    static void press(DrawActivity editor, int id) {
        find(editor, id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // A single event whose down time and event time are both the current uptime.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Whether the view shows cyan, however faint (a pixel much greener and bluer than red), right
     * of x and below y.
     */
    private static boolean showsCyan(View view, int fromX, int fromY) {
        Bitmap shown = draw(view);
        for (int x = fromX; x < shown.getWidth(); x++) {
            for (int y = fromY; y < shown.getHeight(); y++) {
                int c = shown.getPixel(x, y);
                if (Color.green(c) - Color.red(c) > 40 && Color.blue(c) - Color.red(c) > 40) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void addTextLayer() throws Exception {
        DrawActivity editor = withText("Logo text");
        TextStickerView text = (TextStickerView) sticker(editor);
        assertEquals("Logo text", text.getText());
        // For a newly added text, the sticker's child at index 1 is shown.
        assertEquals(View.VISIBLE, text.getChildAt(1).getVisibility());
        assertEquals(1, layerCount(editor));
        assertTrue(panel(editor) instanceof FontFragment);
    }

    @Test
    public void emptyTextAddsNothing() {
        DrawActivity editor = editorWithCanvas("Logo");
        editor.findViewById(R.id.addText).performClick();
        type("");
        // Empty text shows this toast and closes the dialog, leaving only the canvas's first
        // child.
        assertEquals("Nothing to add", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals(1, canvas(editor).getChildCount());
    }

    @Test
    public void editSelectedText() {
        DrawActivity editor = withText("Old");
        press(editor, R.id.edit_text);
        assertEquals("Old", ((EditText) dialog().findViewById(R.id.dialog_input_text)).getText().toString());
        type("New");
        assertEquals("New", ((TextStickerView) sticker(editor)).getText());
        // Editing changes the text in place, so there is still one sticker beside the canvas's
        // first child.
        assertEquals(2, canvas(editor).getChildCount());
    }

    @Test
    public void fontPanel() throws Exception {
        DrawActivity editor = withText("Logo");
        TextView text = (TextView) sticker(editor).getMainView();
        ListView fonts = find(editor, R.id.font_list);
        assertEquals(3, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 2, 2);
        // At position 2, i and W measure equally wide, so the chosen font gives every letter the
        // same width.
        assertEquals(text.getPaint().measureText("i"), text.getPaint().measureText("W"), 0.01);
        press(editor, R.id.bold_text);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        press(editor, R.id.italic_text);
        // Bold then italic combine rather than replace each other.
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
    }

    @Test
    public void styleTogglesOffToTheChosenFont() {
        DrawActivity editor = withText("Logo");
        TextView text = (TextView) sticker(editor).getMainView();
        ((ListView) find(editor, R.id.font_list)).performItemClick(null, 1, 1);
        Typeface serif = text.getTypeface();
        // After each sequence the text must hold the very Typeface chosen from the list.
        // assertSame checks identity, so an equal but rebuilt face fails.
        int[][] presses = {{R.id.bold_text, R.id.bold_text}, {R.id.italic_text, R.id.italic_text},
                {R.id.italic_text, R.id.bold_text, R.id.italic_text}};
        for (int[] sequence : presses) {
            for (int id : sequence) {
                press(editor, id);
            }
            assertSame(serif, text.getTypeface());
        }
    }

    @Test
    public void shadowPanel() throws Exception {
        DrawActivity editor = withText("HARBOUR LIGHTS");
        TextView text = (TextView) sticker(editor).getMainView();
        // Three presses step the panel forward to the shadow controls.
        press(editor, R.id.move_next);
        press(editor, R.id.move_next);
        press(editor, R.id.move_next);
        View x = find(editor, R.id.seek_bar_x_drop);
        // Each drag starts from the bar's centre: x moves right by 15% of its width, then y by 10%
        // of x's width, then density left by 40%.
        drag(x, x.getWidth() * 0.15f, 0);
        assertTrue(text.getShadowDx() > 0);
        assertEquals(0, text.getShadowDy(), 0);
        drag(find(editor, R.id.seek_bar_y_drop), x.getWidth() * 0.1f, 0);
        assertTrue(text.getShadowDy() > 0);
        assertTrue(text.getShadowDx() > 0);
        drag(find(editor, R.id.seek_bar_density_drop), -x.getWidth() / 2.5f, 0);
        assertTrue(text.getShadowRadius() > 1);
        View picker = find(editor, R.id.shadow_color_picker);
        // 8 dp converted to pixels puts the touch near the picker's left edge, at its vertical
        // middle. The full down, move, up gesture there sets the colour.
        float left = 8 * picker.getResources().getDisplayMetrics().density;
        float middle = picker.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            touch(picker, action, left, middle);
        }
        assertEquals(Color.CYAN, text.getShadowColor());
        // The shadow shows where it is offset: past the right and the bottom of the letters' box.
        View sticker = sticker(editor);
        // The letters' right and bottom edges in canvas coordinates: the sticker's position plus
        // the text view's edge inside it, less its padding.
        int right = (int) sticker.getX() + text.getRight() - text.getPaddingRight();
        int bottom = (int) sticker.getY() + text.getBottom() - text.getPaddingBottom();
        assertTrue(showsCyan(canvas(editor), right, bottom));
    }
}
