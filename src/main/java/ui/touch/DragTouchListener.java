/*
 * Moves a view by following one finger and reports the drag to a DragCallback. Down records the
 * pointer and signals the start. Move shifts the view's translation by the distance from the
 * recorded point, and up or cancel ends the drag. If the tracked finger lifts while another stays
 * down, tracking passes to the other finger.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import ui.touch.callback.DragCallback;
import ui.sticker.view.base.StickerView;

/**
 * 拖拽事件处理
 *
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * When false, every event is consumed, and nothing moves or is reported.
     */
    public boolean enabled = true;
    private float lastX;
    private float lastY;
    private int pointerId = MotionEvent.INVALID_POINTER_ID;
    private DragCallback callback;

    public DragTouchListener(DragCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        if (!enabled)
            return true;

        final int action = ev.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: {
                final int index = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                pointerId = ev.getPointerId(index);
                // The touched view must be a StickerView, or this cast throws
                // ClassCastException.
                callback.onDragStart((StickerView) view);
                // 1321: drag started
                callback.onStateChanged((StickerView) view, 1321);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = ev.findPointerIndex(pointerId);
                if (index != -1) {
                    final float x = ev.getX(index);
                    final float y = ev.getY(index);
                    // lastX and lastY are not updated here. Event coordinates are relative to the
                    // view, and the view moves with the finger, so the offset from the down point
                    // is again the step left to apply.
                    final float dx = x - lastX;
                    final float dy = y - lastY;

                    translateView(view, dx, dy);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled drag is released as well.
                callback.onStateChanged((StickerView) view, 1322);
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_UP: {
                // 1322: drag released
                callback.onStateChanged((StickerView) view, 1322);
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts which pointer went up; for an action value of 0x0106 the index is 1.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == this.pointerId) {
                    // With the tracked finger gone, the other of the first two pointers takes over
                    // from its current position, so the view does not jump.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = ev.getX(newIndex);
                    lastY = ev.getY(newIndex);
                    this.pointerId = ev.getPointerId(newIndex);
                }
                break;
            }
        }

        return true;
    }

    private static void translateView(View view, float dx, float dy) {
        float[] eventMatrix = new float[]{dx, dy};
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // local delta into a parent-space delta; at scale 2, a local step of 10 becomes 20.
        view.getMatrix().mapVectors(eventMatrix);
        view.setTranslationX(view.getTranslationX() + eventMatrix[0]);
        view.setTranslationY(view.getTranslationY() + eventMatrix[1]);
    }

}
