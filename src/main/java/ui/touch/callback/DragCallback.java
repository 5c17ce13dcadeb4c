package ui.touch.callback;

import ui.sticker.view.base.StickerView;

/**
 * Receives drag events for the touched view, cast to StickerView.
 */
public interface DragCallback {

    public void onStateChanged(StickerView view, int state);

    public void onDragStart(StickerView view);

    public void onStickerDeleted(StickerView view);
}
