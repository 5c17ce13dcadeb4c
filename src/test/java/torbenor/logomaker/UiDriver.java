package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import torbenor.logomaker.pro.MainActivity;
import torbenor.logomakerpro.R;

/**
 * Drives the app as a user would: starts screens from the home screen, taps, drags, waits for the
 * work the app hands to other threads (server requests, image loads, saving), and answers the
 * cropper with an image.
 */
final class UiDriver {

    private UiDriver() {
    }

    /** Runs the main looper until the condition holds, giving background threads time to post. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            SystemClock.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one started, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home screen, from which every other screen is reached. */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Home, then a tap on Start (or Templates): the editor with its first dialog shown. */
    static DrawActivity editor(boolean templates) {
        MainActivity home = home();
        home.findViewById(templates ? R.id.template_button : R.id.start_button).performClick();
        return follow(home, DrawActivity.class);
    }

    /** The editor on a canvas of the named preset, chosen in the sizes dialog. */
    static DrawActivity editorWithCanvas(String preset) {
        DrawActivity editor = editor(false);
        dialog().findViewById(R.id.parent_shapes_scroller).findViewWithTag(preset).performClick();
        idle();
        return editor;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static ViewGroup canvas(DrawActivity editor) {
        return editor.findViewById(R.id.drawing_space);
    }

    /** The panel shown below the canvas. */
    static Fragment panel(DrawActivity editor) {
        return editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static int layerCount(DrawActivity editor) {
        return ((RecyclerView) editor.findViewById(R.id.layers_list)).getAdapter().getItemCount();
    }

    /** Types the text into the open text dialog and confirms it. */
    static void type(String text) {
        ((EditText) dialog().findViewById(R.id.dialog_input_text)).setText(text);
        dialog().findViewById(R.id.add_text_dialog).performClick();
        idle();
    }

    static void addText(DrawActivity editor, String text) {
        editor.findViewById(R.id.addText).performClick();
        type(text);
    }

    /** A tap: down and up at the centre of the view. */
    static void tap(View view) {
        drag(view, 0, 0);
    }

    /** A finger put down at the view's centre, moved by (dx, dy) and lifted. */
    static void drag(View view, float dx, float dy) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    /** A finger put down near the view's bottom right, clear of a new sticker at the top left. */
    static void dragClear(View view, float dx, float dy) {
        drag(view, view.getWidth() - 200, view.getHeight() - 200, dx, dy);
    }

    /** A finger put down at (x, y) in the view, moved by (dx, dy) and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** What the view shows, drawn into a bitmap. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the activity's screen to target/screenshots/<name>.png. */
    static void screenshot(Activity activity, String name) throws Exception {
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** A picture on the device: a PNG of one colour. */
    static Uri picture(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return Uri.fromFile(file);
    }

    /**
     * Runs the cropper once the host started it: it asks for a picture when it was given none, the
     * user picks the given one, and the crop's result goes back to the host.
     */
    static void crop(Activity host, Uri picture) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = next(host, intent -> intent.getComponent() != null
                && CropImageActivity.class.getName().equals(intent.getComponent().getClassName()))) != null);
        ShadowActivity.IntentForResult request = started[0];
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        ShadowActivity.IntentForResult pick = next(cropper, intent -> Intent.ACTION_GET_CONTENT.equals(intent.getAction()));
        if (pick != null) {
            shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        }
        shadowOf(host).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    /** The next activity started for a result that is the wanted one; Robolectric keeps one list for all. */
    private static ShadowActivity.IntentForResult next(Activity activity, Predicate<Intent> wanted) {
        ShadowActivity.IntentForResult found;
        do {
            found = shadowOf(activity).getNextStartedActivityForResult();
        } while (found != null && !wanted.test(found.intent));
        return found;
    }
}
