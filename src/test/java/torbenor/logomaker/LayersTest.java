/*
 * Robolectric tests of the layers list and of stickers on the canvas. layers_button toggles the
 * list. Its rows run newest first, the reverse of the canvas children after index 0, so row 0 is
 * the latest sticker. In each row, child 1 is the thumbnail, which also serves as the drag handle,
 * and child 2 is the lock checkbox. The tests check thumbnails, locking, reordering by dragging a
 * row, and selecting, moving and deleting a sticker on the canvas.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.UiDriver.addText;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.drag;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import torbenor.logomaker.background.BackgroundChooserFragment;
import torbenor.logomakerpro.R;
import ui.sticker.view.ImageStickerView;
import ui.sticker.view.base.StickerView;

/** The layers list, and stickers on the canvas. */
@RunWith(RobolectricTestRunner.class)
public class LayersTest {

    /**
     * Adds a sticker from a 40 x 40 red picture through the add-image panel and the cropper, then
     * returns the canvas's last child, the newest sticker.
     */
    static ImageStickerView addImage(DrawActivity editor) throws Exception {
        editor.findViewById(R.id.addImage).performClick();
        idle();
        editor.findViewById(R.id.set_as_sticker).performClick();
        UiDriver.crop(editor, UiDriver.picture(Color.RED, 40, 40));
        ViewGroup canvas = canvas(editor);
        return (ImageStickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * The delete control is the sticker's second child; its visibility shows whether the sticker
     * is selected.
     */
    static View deleteControl(StickerView sticker) {
        return sticker.getChildAt(1);
    }

    /** Drags the sticker by its bottom left corner, clear of the delete control. */
    static void move(StickerView sticker, float dx, float dy) {
        drag(sticker, 1, sticker.getHeight() - 1, dx, dy);
    }

    private static RecyclerView layers(DrawActivity editor) {
        return editor.findViewById(R.id.layers_list);
    }

    /**
     * The row must be laid out, since findViewHolderForAdapterPosition gives null for a row with
     * no bound view holder.
     */
    private static View rowChild(DrawActivity editor, int row, int child) {
        return ((ViewGroup) layers(editor).findViewHolderForAdapterPosition(row).itemView).getChildAt(child);
    }

    /**
     * Both drawables are drawn at the same 40 x 40 size so that sameAs can compare them pixel by
     * pixel.
     */
    private static Bitmap render(Drawable d) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 40, 40);
        d.draw(new Canvas(b));
        return b;
    }

    /** Puts a finger on the row's handle and moves it down the list by dy. */
    private static void dragLayer(DrawActivity editor, int row, int dy) {
        RecyclerView list = layers(editor);
        View handle = rowChild(editor, row, 1);
        int[] h = new int[2];
        int[] l = new int[2];
        handle.getLocationInWindow(h);
        list.getLocationInWindow(l);
        // Converts the handle's centre from window to list coordinates. With the handle at (100,
        // 400), the list at (0, 300) and a 48 x 48 handle, the touch lands at (124, 124).
        float x = h[0] - l[0] + handle.getWidth() / 2f;
        float y = h[1] - l[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy / 10 each; for dy 300 the finger goes down 30 px per step and ends 300
        // px lower. The list runs idle after each step.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
            idle();
        }
        // The finger lifts at the final position, y + dy.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private static DrawActivity editorWithText() {
        DrawActivity editor = editorWithCanvas("Facebook Profile\nPicture");
        addText(editor, "Hello");
        return editor;
    }

    @Test
    public void layersList() throws Exception {
        DrawActivity editor = editorWithText();
        ImageStickerView image = addImage(editor);
        View text = canvas(editor).getChildAt(1);
        View list = layers(editor);
        // Two clicks open and then close the list, and the third opens it again.
        editor.findViewById(R.id.layers_button).performClick();
        editor.findViewById(R.id.layers_button).performClick();
        assertEquals(View.GONE, list.getVisibility());
        editor.findViewById(R.id.layers_button).performClick();
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Row 0 is the image, and its thumbnail shows the red picture at the centre of 40 x 40.
        Bitmap thumb = ((BitmapDrawable) ((ImageView) rowChild(editor, 0, 1)).getDrawable()).getBitmap();
        assertEquals(Color.RED, thumb.getPixel(20, 20));
        Drawable letters = ((ImageView) rowChild(editor, 1, 1)).getDrawable();
        // The text row shows the first two letters of "Hello" as a dark grey TextDrawable
        // rectangle.
        assertTrue(render(TextDrawable.builder().buildRect("He", Color.DKGRAY)).sameAs(render(letters)));

        CheckBox lock = (CheckBox) rowChild(editor, 0, 2);
        // While locked the sticker must ignore a drag, so its translation stays 0.
        lock.performClick();
        assertTrue(image.isLocked());
        move(image, 30, 0);
        assertEquals(0f, image.getTranslationX(), 0);
        lock.performClick();
        assertFalse(image.isLocked());
        // Unlocking makes the sticker respond again: it shows its delete control, and a 130 px
        // drag moves it exactly 130 px.
        assertEquals(View.VISIBLE, deleteControl(image).getVisibility());
        move(image, 130, 130);
        assertEquals(130f, image.getTranslationX(), 0);

        // Dragging row 0 down by 300 puts the image below the text in canvas order.
        dragLayer(editor, 0, 300);
        assertSame(image, canvas(editor).getChildAt(1));
        assertSame(text, canvas(editor).getChildAt(2));
        // Runs main-looper tasks due in the next second before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void lockAfterADragLocksTheMovedLayer() throws Exception {
        DrawActivity editor = editorWithText();
        ImageStickerView image = addImage(editor);
        editor.findViewById(R.id.layers_button).performClick();
        idle();
        dragLayer(editor, 0, 300);
        ((CheckBox) rowChild(editor, 1, 2)).performClick();
        assertTrue(image.isLocked());
        assertFalse(((StickerView) canvas(editor).getChildAt(2)).isLocked());
    }

    @Test
    public void stickersOnTheCanvas() throws Exception {
        DrawActivity editor = editorWithCanvas("Logo");
        ImageStickerView image = addImage(editor);
        // By these asserts, a 100 px drag on a clear spot keeps the image selected, while a
        // zero-length one deselects it and shows the background chooser panel.
        UiDriver.dragClear(canvas(editor), 100, 0);
        assertEquals(View.VISIBLE, deleteControl(image).getVisibility());
        UiDriver.dragClear(canvas(editor), 0, 0);
        assertEquals(View.GONE, deleteControl(image).getVisibility());
        assertTrue(panel(editor) instanceof BackgroundChooserFragment);

        // Moving the sticker sets its translation to the exact drag distance and selects it again.
        move(image, 30, 20);
        assertEquals(30f, image.getTranslationX(), 0);
        assertEquals(20f, image.getTranslationY(), 0);
        assertEquals(View.VISIBLE, deleteControl(image).getVisibility());

        deleteControl(image).performClick();
        idle();
        // Deleting leaves only the canvas's one non-sticker child, and the layers list becomes
        // empty.
        assertEquals(1, canvas(editor).getChildCount());
        assertEquals(0, layerCount(editor));
    }
}
