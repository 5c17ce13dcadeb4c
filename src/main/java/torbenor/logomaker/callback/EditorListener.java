package torbenor.logomaker.callback;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

import torbenor.logomaker.base.BaseFragment;

/**
 * Calls from the editor panels to the host editor. Each panel keeps the instance it gets through
 * setEditorListener and reports user changes through it.
 */
public interface EditorListener {
    public void setAlignment(int align);
    public void closePanel(BaseFragment fragment);

    public void setTextContent(String content);
    public void addText();
    public void commitChanges();

    public void editText();

    public void undo();
    public void clearSelection();
    public void redo();
    public void flipHorizontal();
    public void flipVertical();
    public void setBackgroundImage(Bitmap bmp);

    public void setRotation(int x);
    public void loadImageFile(File file);
    public void setScale(int x);

    public void setTypeface2(Typeface typeface);


    public void deleteLayer();

    public void addSticker(Bitmap b);

    public void setLetterSpacing(float k);
    /**
     * FontFragment sends 1 for bold and 2 for italic.
     */
    public void setTextStyle(int k);

    /**
     * ShadowFragment sends -101 for the axis a bar does not set. The other axis arrives already
     * shifted back by 100.
     */
    public void setShadowOffset(int x, int y);
    public void setShadowDensity(int x);
    public void setShadowColor(int a);
    public void setTextAlpha(int x);
    public void setOpacity(float opacity);
    public void setTextFlags(boolean outline, boolean drop_shadow);
    public void set3dParameters(float x1, boolean enable3d, boolean gradient, boolean vertical, boolean highlight, boolean shading);
    public void openPanel(BaseFragment fragment);

    void setDepth(int depth);


    void setFileName(String s);

    void setFontName(String name);

    void applyTextLayout(int w, int h, String name);

    void resetEditor();

    public void setHue(int val);
    public void setBlur(int x);

    void saveDesign(Bitmap imageBitmap, String s, String arrayToString, Typeface typeface, int closingtag, int panelLayer);

    void addBitmapLayer(Bitmap bitmap, int panelLayer);

    void setForegroundImage(Bitmap bitmap);

    public void setTextSize2(final int _dt);


}
