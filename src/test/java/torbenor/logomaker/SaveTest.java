/*
 * Checks saving from the editor's save panel and the exit dialog shown on back. Files are looked
 * for in LogoPro_SaveData under external storage, and each success shows one toast. waitForSave
 * therefore waits until the file count and the toast count both equal the expected number and the
 * latest toast is the success text. The exit dialog's message tells whether the work counts as
 * saved: a save makes it ask Exit Editor?, while a tap on the canvas after saving, or a failed
 * save, brings back the unsaved message.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import torbenor.logomakerpro.R;

/** The save panel, and the editor's exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private static final String SAVED = "Image Saved Successfully";
    private static final String UNSAVED = "Unsaved Work Will  Lost";

    /**
     * listFiles gives null when the folder is missing or is a file, which is read here as no saved
     * files.
     */
    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "LogoPro_SaveData").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Opens the save panel, then presses the given format button there. It returns the editor so a
     * call can wrap editorWithCanvas.
     */
    private static DrawActivity save(DrawActivity editor, int button) {
        editor.findViewById(R.id.save).performClick();
        idle();
        editor.findViewById(button).performClick();
        return editor;
    }

    /** Waits for the given number of saved files, each announced by a toast. */
    private static void waitForSave(int files) {
        // Toasts are counted over the whole test, so this holds only if every toast so far
        // announced a save.
        waitFor(() -> saved().length == files && ShadowToast.shownToastCount() == files
                && SAVED.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Back, then the given button of the exit dialog; returns the dialog's message. */
    private static String exit(DrawActivity editor, int button) {
        editor.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) dialog();
        // The message is read before the button closes the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        idle();
        return message;
    }

    private static int header(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // The first byte, or -1 for an empty file.
            return in.read();
        }
    }

    @Test
    public void savePanel() throws Exception {
        DrawActivity editor = save(editorWithCanvas("Twitter Post"), R.id.savepng);
        waitForSave(1);
        Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
        assertTrue(saved()[0].getName().endsWith(".png"));
        // 0x89 opens the PNG signature. The Twitter Post preset saves at 1024 by 512, and the
        // blank canvas is white at its centre, (512, 256).
        assertEquals(0x89, header(saved()[0]));
        assertEquals(1024, png.getWidth());
        assertEquals(512, png.getHeight());
        assertEquals(Color.WHITE, png.getPixel(512, 256));

        editor.findViewById(R.id.savejpeg).performClick();
        waitForSave(2);
        // listFiles gives no order, so the JPEG is told apart by its name.
        File jpeg = saved()[0].getName().endsWith(".jpeg") ? saved()[0] : saved()[1];
        // A JPEG starts with the byte 0xFF of its start-of-image marker.
        assertEquals(0xFF, header(jpeg));

        editor.findViewById(R.id.saveCrop).performClick();
        // Runs the cropper started by the crop button and hands its result back; the third file
        // must follow.
        UiDriver.crop(editor, null);
        waitForSave(3);

        editor.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(editor).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=torbenor.logomakerpro", rate.getDataString());
        editor.findViewById(R.id.savedraft).performClick();
        assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.purchase).performClick();
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveKeepsTheWorkUnsaved() throws Exception {
        // A file where the save folder and a folder where the crop's file go: neither can be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "LogoPro_SaveData").createNewFile());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tmp.png/x").mkdirs());
        DrawActivity editor = save(editorWithCanvas("Logo"), R.id.savepng);
        // Each failed attempt shows one toast. Neither may be the success text, and the exit
        // dialog still reports unsaved work.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        editor.findViewById(R.id.saveCrop).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowToast.showedToast(SAVED));
        assertEquals(UNSAVED, exit(editor, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void exitAfterSavingAsksToConfirm() {
        DrawActivity editor = save(editorWithCanvas("Facebook Profile\nPicture"), R.id.savepng);
        waitForSave(1);
        // A tap on the canvas after saving counts as a change, so the unsaved message returns.
        UiDriver.tap(UiDriver.canvas(editor));
        assertEquals(UNSAVED, exit(editor, DialogInterface.BUTTON_NEGATIVE));
        save(editor, R.id.savepng);
        waitForSave(2);
        // Right after a save, the dialog only asks to confirm leaving, and the negative button
        // keeps the editor open.
        assertEquals("Exit Editor?", exit(editor, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(editor.isFinishing());
        exit(editor, DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void exitUnsaved() {
        DrawActivity editor = editorWithCanvas("Facebook Profile\nPicture");
        assertEquals(UNSAVED, exit(editor, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(editor.isFinishing());
        // The neutral button leaves without saving, so no file is written.
        exit(editor, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(editor.isFinishing());
        assertEquals(0, saved().length);

        DrawActivity other = editorWithCanvas("Logo");
        // On the unsaved dialog the positive button saves, then closes. The Logo preset saves at
        // 1024 by 1024.
        exit(other, DialogInterface.BUTTON_POSITIVE);
        waitForSave(1);
        assertTrue(other.isFinishing());
        Bitmap logo = BitmapFactory.decodeFile(saved()[0].getPath());
        assertEquals(1024, logo.getWidth());
        assertEquals(1024, logo.getHeight());
    }
}
