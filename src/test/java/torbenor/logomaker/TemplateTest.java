/*
 * Checks the template path from the home screen's Templates button: a category dialog, then a
 * dialog for company name and slogan, then a grid of generated templates. A chosen template adds
 * three layers, a logo image followed by the name and the slogan as text stickers, and closes all
 * three dialogs. Templates from position 30 on show a lock and only show a toast. The helpers read
 * each new dialog with dialog(), so every step must idle first for the next dialog to be the
 * latest.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.editor;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.waitFor;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galnovan.ImageSizes;
import torbenor.logomakerpro.R;
import ui.sticker.view.ImageStickerView;
import ui.sticker.view.TextStickerView;

/** Templates from a category, a name and a slogan; templates past 30 ask to buy. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    /**
     * Taps the first category; the dialog this tap opens is the slogan dialog.
     */
    private static Dialog slogan(Dialog categories) {
        ((ViewGroup) categories.findViewById(R.id.template_cats)).getChildAt(0).performClick();
        idle();
        return dialog();
    }

    /** Fills in the slogan dialog and generates: the template grid, once every shown tile loaded. */
    private static RecyclerView templates(Dialog slogan, String name, String motto) {
        ((EditText) slogan.findViewById(R.id.name_company)).setText(name);
        ((EditText) slogan.findViewById(R.id.slogan_company)).setText(motto);
        slogan.findViewById(R.id.generate).performClick();
        idle();
        // Generate opens the template list, which is now the latest dialog.
        RecyclerView grid = dialog().findViewById(R.id.template_grid);
        // Tiles fill in after loading, so the wait ends once every laid-out tile shows a company
        // name.
        waitFor(() -> grid.getChildCount() > 0 && loaded(grid));
        return grid;
    }

    private static boolean loaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.company_name)).length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void chosenTemplateLaysOutLogoNameAndSlogan() throws Exception {
        DrawActivity editor = editor(true);
        Dialog categories = dialog();
        Dialog slogan = slogan(categories);
        ((EditText) slogan.findViewById(R.id.name_company)).setText("Acme");
        slogan.findViewById(R.id.generate).performClick();
        // With the slogan empty, generate only shows this toast, so the same slogan dialog is
        // filled in again below.
        assertEquals("Please Input Company Name and Slogan", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = templates(slogan, "Acme", "Fast");
        Dialog list = dialog();
        grid.getChildAt(0).performClick();
        // The three layers are the logo, the name and the slogan.
        waitFor(() -> layerCount(editor) == 3);
        assertFalse(list.isShowing() || slogan.isShowing() || categories.isShowing());
        ViewGroup canvas = editor.findViewById(R.id.drawing_space);
        assertEquals(1030, canvas.getLayoutParams().width);
        assertEquals(1024, ImageSizes.getCurrentSize().getWidth());
        // Child 0 is no sticker, so the layers sit at 1 to 3 in the order added.
        assertTrue(canvas.getChildAt(1) instanceof ImageStickerView);
        assertEquals("Acme", ((TextStickerView) canvas.getChildAt(2)).getText());
        assertEquals("Fast", ((TextStickerView) canvas.getChildAt(3)).getText());
        // The logo takes the Size bar's 540 px, so the title, pulled up by a twentieth of the
        // screen, still starts on the canvas below it, and the slogan below the title.
        idle();
        assertEquals(540, canvas.getChildAt(1).getWidth());
        assertEquals(432f, canvas.getChildAt(2).getY(), 0);
        assertTrue(canvas.getChildAt(3).getY() > canvas.getChildAt(2).getY());
    }

    @Test
    public void everyLoadedTemplateCanBeChosenButThosePastThirtyAskToBuy() {
        DrawActivity editor = editor(true);
        RecyclerView grid = templates(slogan(dialog()), "Acme", "Fast");
        // At least four tiles are laid out, and each shown one reacts to taps.
        assertTrue(grid.getChildCount() >= 4);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).hasOnClickListeners());
        }
        // The second logo is black on clear, so its name is written in black.
        assertEquals(Color.BLACK, ((TextView) grid.getChildAt(1).findViewById(R.id.company_name)).getCurrentTextColor());
        grid.scrollToPosition(30);
        // Position 30 is the 31st template. It is only bound after scrolling, and its lock may
        // show only after loading, hence the wait.
        waitFor(() -> grid.findViewHolderForAdapterPosition(30) != null
                && grid.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.lock).getVisibility() == View.VISIBLE);
        grid.findViewHolderForAdapterPosition(30).itemView.performClick();
        idle();
        // The locked tap shows the 3 toast and adds no layer.
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        assertEquals(0, layerCount(editor));
    }
}
