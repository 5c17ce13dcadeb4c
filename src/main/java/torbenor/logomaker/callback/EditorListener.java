/*
 * Callback contract that editor panels use to drive the host editor. Each panel receives an
 * implementation through setEditorListener and calls these methods for text, sticker, shadow,
 * background, layer, rotation and save actions. It uses openPanel and closePanel to swap one panel
 * for another.
 */
package torbenor.logomaker.callback;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

import torbenor.logomaker.base.BaseFragment;

public interface EditorListener {
    public void setYRotation(int y);
    /**
     * Panels pass themselves here when they are dismissed, as FontFragment and ShadowFragment do.
     */
    public void closePanel(BaseFragment fragment);

    public void setTextContent(String content);
    public void addText();
    public void moveUp();

    public void editText();

    public void moveRight();
    public void closeEditor();
    public void centerVertically();
    public void centerHorizontally();
    public void moveDown();
    /**
     * ImageSelectorFragment sends the cropped picture here, or to addSticker, depending on which
     * button started the crop.
     */
    public void setBackgroundImage(Bitmap bitmap);

    public void setStickerSize(int size);
    public void loadImageFile(File file);
    public void setBackgroundColor(int color);

    /**
     * FontFragment passes a Typeface loaded from an asset path in Constants.FONT_PATHS.
     */
    public void setTypeface(Typeface typeface);


    public void moveLeft();

    public void addSticker(Bitmap bitmap);

    public void setStickerAlpha(float alpha);
    /**
     * FontFragment sends Typeface.BOLD or Typeface.ITALIC.
     */
    public void setTextStyle(int style);

    /**
     * ShadowFragment changes one axis per call and passes -101 for the axis its seek bar does not
     * set.
     */
    public void setShadowOffset(int x, int y);
    /**
     * ShadowFragment passes the density seek bar's progress unchanged.
     */
    public void setShadowDensity(int density);
    public void setShadowColor(int color);
    public void setStickerColor(int color);
    public void setOpacity(float opacity);
    public void saveImage(boolean isPng, boolean crop);
    public void setCornerRadius(float radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, boolean all);
    /**
     * Panels chain to each other through this: FontFragment opens a ColorFragment and
     * ShadowFragment opens a TransformFragment.
     */
    public void openPanel(BaseFragment fragment);

    void setXRotation(int x);


    void addTextSticker(String text);

    void purchase(String sku);

    void createCanvas(int w, int h, String name);

    void onImageSaved();

    public void unlockLayer(int position);
    public void lockLayer(int position);

    void addTemplate(Bitmap logo, String title, String slogan, Typeface typeface, int titleColor, int sloganColor);

    void setTexture(Bitmap texture, int mode);

    void setForegroundImage(Bitmap bitmap);

    public void setZRotation(int z);


}
