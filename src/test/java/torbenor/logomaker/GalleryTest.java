/*
 * Robolectric tests of the gallery of saved files. Each test writes 40 x 40 single-colour PNGs
 * into LogoPro_SaveData on external storage, then opens the gallery through the home screen's
 * button. The tests then drive grid taps, long-press selection mode, the popup menu's delete and
 * share, and back. Grid positions are matched to files by index in dir().listFiles(), and the
 * files on disk are checked after a delete.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.follow;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import torbenor.logomaker.pro.MainActivity;
import torbenor.logomakerpro.R;

/** The gallery of saved files, its selection, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Three colours, so gallery(files) accepts at most 3; a fourth file would index past the end
     * of this array.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    private static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "LogoPro_SaveData");
    }

    /** Saves PNGs of distinct colours (none: no save folder), then opens the gallery from home. */
    private static Gallery gallery(int files) throws Exception {
        // The folder is created only inside the loop, so no folder exists for 0 files. mkdirs on
        // an existing folder changes nothing.
        for (int i = 0; i < files; i++) {
            dir().mkdirs();
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            // Files are named 0.png, 1.png and so on; for PNG the quality value 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(new File(dir(), i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MainActivity home = UiDriver.home();
        home.findViewById(R.id.gallery).performClick();
        Gallery gallery = follow(home, Gallery.class);
        idle();
        return gallery;
    }

    private static GridView grid(Gallery gallery) {
        return gallery.findViewById(R.id.image_gallery_grid_view);
    }

    /**
     * The selection state of a cell shows as the background of its grid_item image: null when
     * unselected, set when selected.
     */
    private static ImageView cell(Gallery gallery, int i) {
        return grid(gallery).getChildAt(i).findViewById(R.id.grid_item);
    }

    private static void longPress(Gallery gallery, int i) {
        grid(gallery).getChildAt(i).performLongClick();
        idle();
    }

    /**
     * Opens the popup so that a latest menu exists, then passes its item straight to
     * onMenuItemClick instead of clicking it.
     */
    private static void menu(Gallery gallery, int id) {
        gallery.findViewById(R.id.menu_button).performClick();
        gallery.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id));
        idle();
    }

    @Test
    public void gridOpensTheSliderAtTheTappedFile() throws Exception {
        Gallery gallery = gallery(3);
        assertEquals(3, grid(gallery).getChildCount());
        // Thumbnails appear after the grid cells, so the test waits until the last one has a
        // drawable.
        waitFor(() -> cell(gallery, 2).getDrawable() != null);

        grid(gallery).performItemClick(grid(gallery).getChildAt(1), 1, 0);
        SliderActivity slider = follow(gallery, SliderActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) slider.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The expected colour is the first pixel of file index 1. It must match the centre of the
        // pager's rendering, which shows the slide the pager opened at.
        int expected = BitmapFactory.decodeFile(dir().listFiles()[1].getPath()).getPixel(0, 0);
        Bitmap shown = UiDriver.draw(pager);
        assertEquals(expected, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void selection() throws Exception {
        Gallery gallery = gallery(3);
        // A long press enters selection mode: the select-all bar replaces the title, and only the
        // pressed cell is selected.
        longPress(gallery, 1);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.bar_select_all).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.title).getVisibility());
        assertNotNull(cell(gallery, 1).getBackground());
        assertNull(cell(gallery, 0).getBackground());

        // In selection mode a tap toggles a cell, so cell 0 becomes selected and cell 1 is
        // cleared.
        cell(gallery, 0).performClick();
        cell(gallery, 1).performClick();
        assertNotNull(cell(gallery, 0).getBackground());
        assertNull(cell(gallery, 1).getBackground());

        gallery.findViewById(R.id.bar_select_all).performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            assertNotNull(cell(gallery, i).getBackground());
        }

        // The first back only leaves selection mode and clears the marks; the second back finishes
        // the gallery.
        gallery.onBackPressed();
        idle();
        assertEquals(View.GONE, gallery.findViewById(R.id.bar_select_all).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.title).getVisibility());
        assertNull(cell(gallery, 0).getBackground());
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deleteSelected() throws Exception {
        Gallery gallery = gallery(3);
        String kept = dir().listFiles()[1].getName();
        longPress(gallery, 1);
        // Tapping the long-pressed cell again clears it, leaving nothing selected, so delete only
        // shows a toast.
        cell(gallery, 1).performClick();
        menu(gallery, R.id.bar_delete);
        assertEquals("Select To Delete", ShadowToast.getTextOfLatestToast());

        cell(gallery, 2).performClick();
        cell(gallery, 0).performClick();
        menu(gallery, R.id.bar_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Files Deleted", ShadowToast.getTextOfLatestToast());
        // Only the file remembered as kept remains on disk, and the grid shrinks to one cell.
        assertEquals(1, dir().listFiles().length);
        assertEquals(kept, dir().listFiles()[0].getName());
        assertEquals(1, grid(gallery).getChildCount());
    }

    @Test
    public void shareSelected() throws Exception {
        Gallery gallery = gallery(2);
        // Share before any selection shows a toast instead of starting an activity.
        menu(gallery, R.id.bar_share);
        assertEquals("Select To Share", ShadowToast.getTextOfLatestToast());

        longPress(gallery, 0);
        cell(gallery, 1).performClick();
        menu(gallery, R.id.bar_share);
        // Share starts a chooser wrapping an ACTION_SEND_MULTIPLE intent.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(2, uris.size());
        for (int i = 0; i < 2; i++) {
            // Each stream is a content URI under the torbenor.logomakerpro.provider authority,
            // whose path is external/LogoPro_SaveData/ plus the file name, in listFiles order.
            assertEquals("content://torbenor.logomakerpro.provider/external/LogoPro_SaveData/"
                    + dir().listFiles()[i].getName(), uris.get(i).toString());
        }
    }

    @Test
    public void noSavedFilesShowsAnEmptyGrid() throws Exception {
        // With no folder the grid adapter holds no items.
        assertEquals(0, grid(gallery(0)).getCount());
    }
}
