/*
 * Drives the editor's popup menu through Robolectric and checks what each item does. The snap item
 * toggles the grid and its own title, and the policy item starts a view intent. Other items show
 * toasts or the canvas-size dialog. Clear all empties both canvas and layers, and the lock item
 * decides whether taps reach the stickers. Every test starts from the home screen through UiDriver
 * and picks items with choose, which idles the main looper so posted work has run before any
 * assertion.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.LayersTest.deleteControl;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.panel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import galnovan.ShapesDialog;
import torbenor.logomaker.background.BackgroundChooserFragment;
import torbenor.logomakerpro.R;
import ui.sticker.view.base.StickerView;

/** The editor's menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Opens the popup from the menu button, finds the item in the newest popup and hands it
     * straight to the editor's click listener. The item is returned after the click, so callers
     * read the title the click set.
     */
    private static MenuItem choose(DrawActivity editor, int id) {
        editor.findViewById(R.id.menu_btn).performClick();
        MenuItem item = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id);
        editor.onMenuItemClick(item);
        // Runs work the click posted to the main looper, such as dialogs and toasts, before the
        // caller checks them.
        idle();
        return item;
    }

    private static IntStream pixels(Bitmap b) {
        // One int per pixel, in rows of the bitmap's width: a 1024 by 512 bitmap gives 524288
        // values.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return IntStream.of(px);
    }

    private static boolean allWhite(Bitmap b) {
        return pixels(b).allMatch(p -> p == Color.WHITE);
    }

    @Test
    public void menuItems() throws Exception {
        DrawActivity editor = editorWithCanvas("Facebook Profile\nPicture");
        View grid = editor.findViewById(R.id.grid_back);
        // The title names the next action: the first choice shows the grid and offers to
        // deactivate, the second hides it again and offers to activate.
        assertEquals("Deactivate Snap", choose(editor, R.id.active_deactive_snap).getTitle());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Activate Snap", choose(editor, R.id.active_deactive_snap).getTitle());
        assertEquals(View.GONE, grid.getVisibility());

        choose(editor, R.id.p_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).getNextStartedActivity().getAction());
        choose(editor, R.id.how_to);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        choose(editor, R.id.pruchase_menu_btn);
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        choose(editor, R.id.create_new_canvas);
        assertTrue(dialog() instanceof ShapesDialog);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void clearAllEmptiesTheCanvasAndTheLayers() throws Exception {
        DrawActivity editor = editorWithCanvas("Facebook Profile\nPicture");
        UiDriver.addText(editor, "Hello");
        LayersTest.addImage(editor);
        assertFalse(allWhite(UiDriver.draw(canvas(editor))));
        choose(editor, R.id.clearall_menu_btn);
        // Only the one child a fresh canvas already holds stays; stickers are added after it.
        assertEquals(1, canvas(editor).getChildCount());
        assertEquals(0, layerCount(editor));
        assertTrue(allWhite(UiDriver.draw(canvas(editor))));
        assertTrue(panel(editor) instanceof BackgroundChooserFragment);
    }

    @Test
    public void lockedCanvasIgnoresTapsThroughTheSnapGrid() throws Exception {
        DrawActivity editor = editorWithCanvas("Logo");
        StickerView image = LayersTest.addImage(editor);
        choose(editor, R.id.active_deactive_snap);
        View frame = editor.findViewById(R.id.framewrapper);
        // Snap is on, so the grid covers the canvas, and locking flips the title to Unlock Canvas.
        // A touch on empty canvas near the bottom right then leaves the image selected with its
        // delete control shown, while after unlocking the same touch deselects it.
        assertEquals("Unlock Canvas", choose(editor, R.id.lock_canvas).getTitle());
        UiDriver.dragClear(frame, 0, 0);
        assertEquals(View.VISIBLE, deleteControl(image).getVisibility());
        assertEquals("Lock Canvas", choose(editor, R.id.lock_canvas).getTitle());
        UiDriver.dragClear(frame, 0, 0);
        assertEquals(View.GONE, deleteControl(image).getVisibility());
    }
}
