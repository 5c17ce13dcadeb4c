/*
 * Shows a full-width dialog with one text field plus confirm and cancel buttons. Confirmed
 * non-empty text goes to the EditorListener as a new text sticker or, in the edit variant, as
 * replacement content. The listener must be set through setListener before confirm is tapped,
 * because onClick calls it without a null check.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

public class AddTextDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by the two-argument constructor; onClick uses it to choose between addTextSticker
     * and setTextContent.
     */
    boolean editMode = false;
    EditorListener listener;

    public AddTextDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_text_dialog);
        // Copies the current window attributes and changes only the width, so the dialog spans the
        // screen width and keeps its other window settings.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setupButtons();
    }

    /**
     * Edit variant: prefills oldText and sets editMode, so confirming calls setTextContent instead
     * of addTextSticker. It does not request FEATURE_NO_TITLE.
     */
    public AddTextDialog(final Context context, final String oldText) {
        super(context);
        setContentView(R.layout.add_text_dialog);
        EditText addText = findViewById(R.id.dialog_input_text);
        addText.setText(oldText);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setupButtons();
        editMode = true;
    }

    private void setupButtons() {
        findViewById(R.id.add_text_dialog).setOnClickListener(this);
        findViewById(R.id.cancel_add_text_dialog).setOnClickListener(this);
    }

    public void setListener(EditorListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text_dialog:
                String userText = ((EditText) findViewById(R.id.dialog_input_text)).getText().toString();
                if (!userText.isEmpty()) {
                    if (!editMode) {
                        listener.addTextSticker(userText);
                    } else {
                        listener.setTextContent(userText);
                    }
                } else {
                    Toast.makeText(getContext(), "Nothing to add", Toast.LENGTH_SHORT).show();
                }
            // The confirm case has no break, so control runs on into this case. The dialog
            // therefore closes after text is handed over, and also after the empty-input toast.
            case R.id.cancel_add_text_dialog:
                dismiss();
                break;
        }
    }


}
