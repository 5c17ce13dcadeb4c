package ui.touch.callback;

/**
 * Receives drag events for the touched view, cast to DraggableView.
 */
public interface DragCallback {

    public void onStateChanged(DraggableView view, int state);

    public void onDragStart(DraggableView view);

    public void onDragEnd(DraggableView view);
}
