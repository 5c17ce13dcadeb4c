/*
 * Full-screen chooser of canvas sizes. Buttons in the layout are looked up by tags equal to
 * ImageSizes.presetNames. A tap either asks the listener to create a canvas with the preset's
 * width and height from ImageSizes.sizes, or opens a small dialog that reads a custom width and
 * height. Back in the chooser closes the editor, while Back in the custom dialog creates a 1024 by
 * 1024 canvas.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class ShapesDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    EditorListener listener;
    public ShapesDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.shape_layout);
        setupShapeButtons();
        setOnKeyListener(this);
    }

    private void setupShapeButtons() {

        for (int x = 0; x < ImageSizes.presetNames.length; x++) {
            try {
                // findViewWithTag returns null when no view carries the tag, so the chained
                // setOnClickListener throws. The toast then shows the exception message followed
                // by the index, and the loop goes on with the next name.
                findViewById(R.id.parent_shapes_scroller).findViewWithTag(ImageSizes.presetNames[x]).setOnClickListener(this);
            } catch (NullPointerException e) {
                Toast.makeText(getContext(), e.getMessage() + x, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setListener(final EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Point screenSize = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The tag is also the key into ImageSizes.sizes.
        String text = v.getTag().toString();
        switch (text) {
            case "Custom Editor Canvas":
                new CustomCanvasDialog(getContext()).show();
                break;
            default:
                // Every tag other than the custom one must be a key of ImageSizes.sizes, because
                // get returns null for a missing key and the chained getWidth would then throw.
                listener.createCanvas(ImageSizes.sizes.get(text).getWidth(), ImageSizes.sizes.get(text).getHeight(), text);
                break;
        }
        // Runs in both cases, so this chooser closes while the custom dialog stays on screen.
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and the dialog stays open. OnKeyListener receives both the down and up
        // events, so closeEditor can run twice per press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                listener.closeEditor();
                return true;
            }
            default:
                return false;
        }
    }

    private class CustomCanvasDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
        private CustomCanvasDialog(Context context) {
            super(context);
            // A transparent window background leaves only the layout's own drawing visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.custom_canvas_dialog);
            findViewById(R.id.select_canvas_size).setOnClickListener(this);
            setOnKeyListener(this);
        }

        @Override
        public void onClick(View view) {
            double width;
            double height;
            try {
                // Each field is parsed as an int and widened to double, and one bad field sets
                // both sizes to 0. For example, "800" and "600" give an 800 by 600 canvas, while
                // "800" and "abc" give the toast.
                width = Integer.parseInt(((EditText) findViewById(R.id.canvas_width)).getText().toString());
                height = Integer.parseInt(((EditText) findViewById(R.id.canvas_height)).getText().toString());
            } catch (NumberFormatException e) {
                width = height = 0;
            }

            // Zero, negative, empty or too large sizes show a toast and keep the dialog open.
            if (width > 0 && height > 0) {
                listener.createCanvas((int) width, (int) height, "Custom Editor Canvas");
                dismiss();
            } else {
                Toast.makeText(getContext(), "Height and Width must be greater then 0", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    listener.createCanvas(1024, 1024, "Custom Editor Canvas");
                    dismiss();
                    return true;
                }
                default:
                    return false;
            }
        }
    }
}
