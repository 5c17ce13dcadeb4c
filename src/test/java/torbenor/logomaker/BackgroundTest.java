/*
 * Drives the editor through the UiDriver helpers under Robolectric and checks the image,
 * background, corner radius and foreground panels by reading pixels and drawables of the drawn
 * canvas. panel() opens the chooser and then one of its panels, and pickFirst() waits for a grid
 * tile to load before tapping it. near() compares colours with a tolerance, and clearCorners()
 * reports which corners have become transparent. Each test starts from a canvas preset, so sizes
 * such as 540 and 810 x 450 depend on the preset.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.UiDriver.canvas;
import static torbenor.logomaker.UiDriver.crop;
import static torbenor.logomaker.UiDriver.dialog;
import static torbenor.logomaker.UiDriver.draw;
import static torbenor.logomaker.UiDriver.editorWithCanvas;
import static torbenor.logomaker.UiDriver.idle;
import static torbenor.logomaker.UiDriver.layerCount;
import static torbenor.logomaker.UiDriver.picture;
import static torbenor.logomaker.UiDriver.waitFor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import torbenor.logomakerpro.R;

/** The image, background, corner radius and foreground panels. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private static DrawActivity editor() {
        return editorWithCanvas("Facebook Profile\nPicture");
    }

    /** The Background button, then the chooser's button: the screen with the panel it opened. */
    private static View panel(DrawActivity editor, int choice) {
        // tap() returns the view it was given, so both buttons are looked up in the same decor
        // view.
        return tap(tap(editor.getWindow().getDecorView(), R.id.forGround), choice);
    }

    private static View tap(View screen, int button) {
        screen.findViewById(button).performClick();
        // Lets the work queued by the click run, so the panel it opened can be found by the next
        // lookup.
        idle();
        return screen;
    }

    /** Taps the first tile of the panel's grid once its image loaded. */
    private static void pickFirst(View panel, int gridId) {
        // The tile's drawable is set only once its image has loaded; clicking before that would
        // pick nothing.
        waitFor(() -> {
            RecyclerView grid = panel.findViewById(gridId);
            return grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.grid_item)).getDrawable() != null;
        });
        ((RecyclerView) panel.findViewById(gridId)).getChildAt(0).findViewById(R.id.grid_item).performClick();
    }

    /** The Color button, then a drag on the wheel to the rim at 0 degrees: red. */
    private static void pickRed(View screen) {
        tap(screen, R.id.background_color_btn);
        View wheel = ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        UiDriver.drag(wheel, wheel.getWidth(), 0);
    }

    private static int pixel(DrawActivity editor, int x, int y) {
        return draw(canvas(editor)).getPixel(x, y);
    }

    private static void awaitCentre(DrawActivity editor, int color) {
        waitFor(() -> near(color, pixel(editor, 180, 180)));
    }

    /**
     * Sums the absolute differences of all four channels and accepts under 24; for example
     * 0xFFD87336 against 0xFFD07030 gives 8 + 3 + 6 + 0 = 17, so they match.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) + Math.abs(Color.alpha(a) - Color.alpha(b)) < 24;
    }

    /** Which of the corners top left, top right, bottom right, bottom left show through. */
    private static String clearCorners(DrawActivity editor) {
        Bitmap shown = draw(canvas(editor));
        // The points lie 2 px inside each corner, in the order the returned string uses.
        int[][] at = {{2, 2}, {357, 2}, {357, 357}, {2, 357}};
        StringBuilder clear = new StringBuilder();
        for (int[] p : at) {
            clear.append(Color.alpha(shown.getPixel(p[0], p[1])) == 0 ? 'o' : '-');
        }
        // The centre must stay opaque, so a canvas that went clear everywhere cannot pass as
        // rounded.
        assertEquals(255, Color.alpha(shown.getPixel(180, 180)));
        return clear.toString();
    }

    @Test
    public void imagePanelSetsACroppedPictureAsBackgroundOrSticker() throws Exception {
        DrawActivity editor = editorWithCanvas("Pinterest Pin");
        View screen = tap(editor.getWindow().getDecorView(), R.id.addImage);
        tap(screen, R.id.set_as_background);
        // The first set_as_background only asks for storage permission through the permission
        // activity; no cropper has started yet.
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(editor).getNextStartedActivityForResult().intent.getAction());

        // The user grants it: the cropper starts and asks for the picture.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        crop(editor, picture(Color.GREEN, 40, 30));
        assertTrue(near(Color.GREEN, pixel(editor, 180, 180)));
        // The second pick replaces the first background without a new permission step.
        tap(screen, R.id.set_as_background);
        crop(editor, picture(Color.RED, 40, 30));
        assertTrue(near(Color.RED, pixel(editor, 180, 180)));

        tap(screen, R.id.set_as_sticker);
        crop(editor, picture(Color.BLUE, 120, 80));
        assertEquals(1, layerCount(editor));
        // The sticker takes the Size bar's 540 px, so its picture shows past the delete control.
        View sticker = canvas(editor).getChildAt(1);
        // The sticker's width follows the Size bar's progress, which is 540 here.
        assertEquals(540, sticker.getWidth());
        assertEquals(540, ((SeekBar) editor.findViewById(R.id.seek_bar_size)).getProgress());
        assertTrue(near(Color.BLUE, pixel(editor, 180, 180)));
    }

    @Test
    public void backgroundPanelSetsImagesGradientsColoursAndPhotos() throws Exception {
        DrawActivity editor = editor();
        View panel = panel(editor, R.id.background);
        pickFirst(panel, R.id.background_grid);
        // The first tile of the background grid shows this colour at the centre of the canvas.
        awaitCentre(editor, 0xFFD87336);
        pickRed(panel);
        assertTrue(near(Color.RED, pixel(editor, 180, 180)));

        pickFirst(tap(panel, R.id.gradiants_background_btn), R.id.background_grid);
        awaitCentre(editor, 0xFF369BD8);
        View canvas = editor.findViewById(R.id.drawing_space);
        // Gradient picks are scaled to 1024 x 1024 before they become the background.
        assertEquals(1024, ((BitmapDrawable) canvas.getBackground()).getBitmap().getWidth());

        tap(panel, R.id.background_image_btn);
        crop(editor, picture(Color.GREEN, 80, 40));
        // A cropped photo from the Image button replaces the gradient.
        assertTrue(near(Color.GREEN, pixel(editor, 180, 180)));
        pickRed(panel);
        assertTrue(near(Color.RED, pixel(editor, 180, 180)));
    }

    @Test
    public void cornerBarsRoundBackgroundAndForeground() throws Exception {
        DrawActivity editor = editor();
        pickFirst(panel(editor, R.id.forground), R.id.b_f_grid);
        waitFor(() -> editor.findViewById(R.id.foreGround).getBackground() != null);
        View corners = tap(panel(editor, R.id.background), R.id.background_curvs_btn);
        SeekBar topLeft = corners.findViewById(R.id.top_left);
        // A bar at its maximum of 180 clears only its own corner; all_edges at 100 clears all
        // four.
        assertEquals(180, topLeft.getMax());
        topLeft.setProgress(180);
        assertEquals("o---", clearCorners(editor));
        ((SeekBar) corners.findViewById(R.id.all_edges)).setProgress(100);
        assertEquals("oooo", clearCorners(editor));
    }

    @Test
    public void cornerMaskKeepsAfterAllCornersAndAColour() throws Exception {
        DrawActivity editor = editor();
        View corners = tap(panel(editor, R.id.background), R.id.background_curvs_btn);
        ((SeekBar) corners.findViewById(R.id.all_edges)).setProgress(100);
        ((SeekBar) corners.findViewById(R.id.bottom_right)).setProgress(180);
        // A corner bar moved after all_edges leaves only its own corner clear.
        assertEquals("--o-", clearCorners(editor));

        pickRed(corners);
        // A new background colour keeps the corner mask.
        assertEquals("--o-", clearCorners(editor));

        tap(corners, R.id.background_curvs_btn);
        // Reopening the corner panel shows the bar where it was left.
        assertEquals(180, ((SeekBar) corners.findViewById(R.id.bottom_right)).getProgress());
    }

    @Test
    public void foregroundOverlaysAtThirtyPercentUntilRemoved() throws Exception {
        DrawActivity editor = editorWithCanvas("Facebook App Image");
        View panel = panel(editor, R.id.forground);
        pickFirst(panel, R.id.b_f_grid);
        View foreground = editor.findViewById(R.id.foreGround);
        waitFor(() -> foreground.getBackground() != null);
        Bitmap cropped = ((BitmapDrawable) foreground.getBackground()).getBitmap();
        // The foreground pick is cropped to the canvas, 810 x 450 for this preset, and starts at
        // 0.3 alpha.
        assertEquals(810, cropped.getWidth());
        assertEquals(450, cropped.getHeight());
        assertEquals(0.3f, foreground.getAlpha(), 0.001f);
        ((SeekBar) panel.findViewById(R.id.transparancy_bar)).setProgress(80);
        // The transparency bar maps progress to alpha, so 80 gives 0.8.
        assertEquals(0.8f, foreground.getAlpha(), 0.001f);
        // The centre shows the foreground blended over the background.
        assertTrue(near(0xFF6EDE5E, pixel(editor, 180, 180)));

        tap(panel, R.id.remove_fg);
        assertNull(foreground.getBackground());
        // Removing the foreground also closes its panel, so the transparency bar is no longer
        // found.
        assertNull(editor.findViewById(R.id.transparancy_bar));
    }
}
