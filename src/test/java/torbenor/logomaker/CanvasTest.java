/*
 * Robolectric tests that open the editor, choose a canvas size in the sizes dialog and check the
 * requested layout size of the drawing space. Each test starts with editor(false) and takes the
 * sizes dialog from dialog(). A preset is chosen by clicking the button whose tag matches inside
 * parent_shapes_scroller. "Custom Editor Canvas" opens a second dialog, which dialog() then
 * returns, where width and height are typed in. Back is also tested in both dialogs: in the sizes
 * dialog it finishes the editor, and in the custom dialog it leaves the logo size.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.editor;
import static torbenor.logomaker.UiDriver.idle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galnovan.ImageSizes;
import torbenor.logomakerpro.R;

/** A new canvas from a preset or a custom size. */
@RunWith(RobolectricTestRunner.class)
public class CanvasTest {

    /**
     * Reads the layout params, so width and height are the sizes the code asked for, not a
     * measured size.
     */
    private static ViewGroup.LayoutParams canvas(DrawActivity editor) {
        return editor.findViewById(R.id.drawing_space).getLayoutParams();
    }

    private static void pressBack(Dialog dialog) {
        // Only a key-down event is sent, with no key-up, and the back tests below expect the
        // dialogs to react to that alone.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void presetSetsTheCanvasSize() {
        DrawActivity editor = editor(false);
        // The tag holds the same line break as the two-line label, so the search must include
        // "\n".
        dialog().findViewById(R.id.parent_shapes_scroller).findViewWithTag("Facebook Profile\nPicture").performClick();
        idle();
        // Every preset name found its button: a missing one would have shown a toast.
        assertNull(ShadowToast.getLatestToast());
        // The preset reaches both the view layout and the shared ImageSizes current size, and each
        // reads 360.
        assertEquals(360, canvas(editor).width);
        assertEquals(360, canvas(editor).height);
        assertEquals(360, ImageSizes.getCurrentSize().getWidth());
    }

    @Test
    public void canvasLargerThanTheScreenIsShownAtHalfSize() {
        DrawActivity editor = editor(false);
        dialog().findViewById(R.id.parent_shapes_scroller).findViewWithTag("Twitter Cover").performClick();
        idle();
        // The layout gets 750 x 250 even though the preset is bigger than the screen, which the
        // test name calls half size (from 1500 x 500).
        assertEquals(750, canvas(editor).width);
        assertEquals(250, canvas(editor).height);
    }

    @Test
    public void backInTheSizesDialogClosesTheEditor() {
        DrawActivity editor = editor(false);
        pressBack(dialog());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void customSize() throws Exception {
        DrawActivity editor = editor(false);
        dialog().findViewById(R.id.parent_shapes_scroller).findViewWithTag("Custom Editor Canvas").performClick();
        idle();
        Dialog custom = dialog();
        ((EditText) custom.findViewById(R.id.canvas_width)).setText("300");
        // Width stays "300" while height is first empty and then "0". Each attempt must show the
        // toast and keep the dialog open.
        for (String height : new String[] {"", "0"}) {
            ((EditText) custom.findViewById(R.id.canvas_height)).setText(height);
            custom.findViewById(R.id.select_canvas_size).performClick();
            assertEquals("Height and Width must be greater then 0", ShadowToast.getTextOfLatestToast());
            assertTrue(custom.isShowing());
        }

        ((EditText) custom.findViewById(R.id.canvas_height)).setText("200");
        custom.findViewById(R.id.select_canvas_size).performClick();
        idle();
        // With valid input the layout takes 300 x 200 exactly and the custom dialog closes.
        assertEquals(300, canvas(editor).width);
        assertEquals(200, canvas(editor).height);
        assertTrue(!custom.isShowing());

        // Background, then Photo: the cropper cuts the picture to the custom canvas's 3:2.
        for (int button : new int[] {R.id.forGround, R.id.background, R.id.background_image_btn}) {
            editor.findViewById(button).performClick();
            idle();
        }
        UiDriver.crop(editor, UiDriver.picture(Color.GREEN, 90, 90));
        Bitmap shown = ((BitmapDrawable) editor.findViewById(R.id.drawing_space).getBackground()).getBitmap();
        // The 90 x 90 picture is cut to the canvas ratio 300:200. The width stays 90 and the
        // height becomes 90 * 200 / 300 = 60.
        assertEquals(90, shown.getWidth());
        assertEquals(60, shown.getHeight());
    }

    @Test
    public void backInTheCustomDialogGivesTheLogoSize() {
        DrawActivity editor = editor(false);
        dialog().findViewById(R.id.parent_shapes_scroller).findViewWithTag("Custom Editor Canvas").performClick();
        idle();
        pressBack(dialog());
        // Leaving the custom dialog with back still gives a canvas, 1024 x 1024, instead of
        // finishing the editor.
        assertEquals(1024, canvas(editor).width);
        assertEquals(1024, canvas(editor).height);
    }
}
