package torbenor.logomaker.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reports a tap on the canvas; a touch that moves further than the touch slop is a drag, not a tap.
 */
public class CanvasTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onCanvasClicked();
    }

    private final Callback callback;
    private float downX, downY;

    public CanvasTouchListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    callback.onCanvasClicked();
                }
                break;
        }
        return true;
    }
}
