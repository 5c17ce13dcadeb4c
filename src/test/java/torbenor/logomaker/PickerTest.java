/*
 * Checks the sticker picker and the logo details picker, each a dialog with a category row and an
 * image grid. Tapping a tile adds an image sticker and closes the dialog. Tiles from position 30
 * on show a lock and only add a sticker when AdsManager.isPremium is set. Grid contents and images
 * load off the main thread, so the helpers poll with waitFor until the grid holds the expected
 * count and its first tile has a drawable. Sticker sizes are checked against the Size bar of the
 * panel shown after adding.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.draw;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.panel;
import static torbenor.logomaker.UiDriver.waitFor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.AdsManager;
import torbenor.logomakerpro.R;
import ui.sticker.view.ImageStickerView;

/** The sticker and logo details pickers, and their locked items. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @After
    public void reset() {
        // The last test sets this static flag; clearing it after each test keeps locked tiles
        // locked in the others.
        AdsManager.isPremium = false;
    }

    /** The picker opened by the button, once its grid of the given size shows images. */
    private static Dialog picker(DrawActivity editor, int button, int items) {
        editor.findViewById(button).performClick();
        idle();
        Dialog picker = dialog();
        // Waits until the grid holds this many items and its first picture is drawn, since both
        // arrive from background work.
        waitFor(() -> shows(grid(picker), items));
        return picker;
    }

    private static boolean shows(RecyclerView grid, int items) {
        // The checks run left to right, so the adapter is never read while null, and image() only
        // scrolls to position 0 once a child exists.
        return grid.getAdapter() != null && grid.getAdapter().getItemCount() == items
                && grid.getChildCount() > 0 && image(grid, 0).getDrawable() != null;
    }

    /** The item at the position, scrolled into view. */
    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition only finds laid-out holders, so scrolling and then
        // idling lays the position out first.
        grid.scrollToPosition(position);
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ImageView image(RecyclerView grid, int position) {
        return tile(grid, position).findViewById(R.id.grid_item);
    }

    private static RecyclerView grid(Dialog picker) {
        return picker.findViewById(R.id.image_grid);
    }

    private static String category(Dialog picker, int index) {
        ViewGroup tiles = picker.findViewById(R.id.category_scroller);
        return ((TextView) tiles.getChildAt(index).findViewById(R.id.cat_name)).getText().toString();
    }

    /** Taps the tile and waits for the editor to hold the given number of stickers. */
    private static void pick(DrawActivity editor, ImageView image, int stickers) {
        image.performClick();
        waitFor(() -> layerCount(editor) == stickers);
    }

    private static ImageStickerView newest(DrawActivity editor) {
        ViewGroup canvas = editor.findViewById(R.id.drawing_space);
        // New stickers are appended to the canvas, so the last child is the one just added.
        return (ImageStickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private static int stickerColor(DrawActivity editor) {
        ImageStickerView sticker = newest(editor);
        Bitmap b = ((BitmapDrawable) sticker.getMainView().getDrawable()).getBitmap();
        // The centre pixel of the sticker's own bitmap, which the canvas drawing is compared
        // against.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The newest sticker is as large as the Size bar reads, half the screen's 1080 px, and its
     * picture shows on the canvas at its centre.
     */
    private static void assertBarSize(DrawActivity editor) {
        idle();
        assertEquals(540, ((SeekBar) panel(editor).getView().findViewById(R.id.seek_bar_size)).getProgress());
        assertEquals(540, newest(editor).getWidth());
        assertEquals(540, newest(editor).getHeight());
        // Half of 540 is 270, so with the sticker at the canvas's top left, (270, 270) is its
        // centre and must match the bitmap's centre colour.
        assertEquals(stickerColor(editor), draw(canvas(editor)).getPixel(270, 270));
    }

    /**
     * Opens the picker again and adds the first item of its second category: a sticker selected
     * before it is laid out gets the size the bar reads.
     */
    private static void pickSecond(DrawActivity editor, int button) {
        assertBarSize(editor);
        // The picker reopens on its first category of 32 items. The second category holds 3, and
        // picking one makes two stickers in all.
        Dialog picker = picker(editor, button, 32);
        ((ViewGroup) picker.findViewById(R.id.category_scroller)).getChildAt(1).performClick();
        waitFor(() -> shows(grid(picker), 3));
        pick(editor, image(grid(picker), 0), 2);
        assertBarSize(editor);
    }

    @Test
    public void stickerDialogAddsTheTappedShape() throws Exception {
        DrawActivity editor = editorWithCanvas("Letter 72 dpi");
        Dialog picker = picker(editor, R.id.addSticker, 32);
        assertEquals("Shapes", category(picker, 0));
        assertEquals("Badges", category(picker, 1));
        pick(editor, image(grid(picker), 0), 1);
        assertFalse(picker.isShowing());
        assertEquals(0xFFD8CE36, stickerColor(editor));
        pickSecond(editor, R.id.addSticker);
    }

    @Test
    public void logoDetailsCategoryGridAddsTheTappedEmblem() throws Exception {
        DrawActivity editor = editorWithCanvas("Letter 72 dpi");
        Dialog picker = picker(editor, R.id.addBackground, 32);
        assertEquals("Emblems", category(picker, 1));
        pick(editor, image(grid(picker), 0), 1);
        assertFalse(picker.isShowing());
        pickSecond(editor, R.id.addBackground);
        assertEquals(0xFFC436D8, stickerColor(editor));
    }

    @Test
    public void itemsPastThirtyAskToBuyUnlessPremium() {
        DrawActivity editor = editorWithCanvas("Facebook Profile\nPicture");
        RecyclerView grid = grid(picker(editor, R.id.addSticker, 32));
        // Positions count from 0: the 30th tile has no lock, and the 31st has one.
        assertEquals(View.INVISIBLE, tile(grid, 29).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, tile(grid, 30).findViewById(R.id.lock).getVisibility());
        ImageView item31 = image(grid, 30);
        item31.performClick();
        idle();
        // The locked tap shows two toasts, Buy Logo Pack and then 3, and adds no layer.
        assertTrue(ShadowToast.showedToast("Buy Logo Pack"));
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        assertEquals(0, layerCount(editor));

        AdsManager.isPremium = true;
        // Once premium is set, the same tile adds a sticker.
        pick(editor, item31, 1);
    }
}
