/*
 * Runs the logo editor: a canvas (drawing_space) with a background bitmap, an optional foreground
 * overlay and a stack of image and text stickers, plus a panel area where tool fragments edit the
 * selected sticker. Dialogs and fragments call back through the EditorListener methods, which
 * change selectedView or the background and foreground bitmaps. The background and foreground are
 * kept unmasked in fields and redrawn through maskBitmapCorners with the stored corner flags and
 * radius each time they change. mViews and mListItems are parallel lists behind the draggable
 * layer list, with index 0 as the topmost sticker. createCanvas sets the canvas size and
 * background, and the other canvas callbacks expect it to have run.
 */
package torbenor.logomaker;

import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

import torbenor.logomakerpro.R;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.background.BackgroundChooserFragment;
import torbenor.logomaker.background.CornerRadiusFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomaker.colortransform.ColorFragment;
import torbenor.logomaker.colortransform.TransformFragment;
import torbenor.logomaker.image.ImageSelectorFragment;
import torbenor.logomaker.pro.InterstitialBaseActivity;
import torbenor.logomaker.text.FontFragment;
import torbenor.logomaker.text.ShadowFragment;
import torbenor.logomaker.touch.CanvasTouchListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.woxthebox.draglistview.DragListView;

import ui.sticker.view.ImageStickerView;
import ui.sticker.view.TextStickerView;
import ui.touch.callback.DragCallback;
import ui.sticker.view.base.StickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import galnovan.AddTextDialog;
import galnovan.ImageGridDialog;
import galnovan.ImageSizes;
import galnovan.LayersAdapter;
import galnovan.LogoDetailsDialog;
import galnovan.SaveFragment;
import galnovan.ShapesDialog;
import galnovan.TemplateDialog;
import galnovan.BitmapUtils;
import galnovan.CanvasSize;
import galnovan.Constants;

public class DrawActivity extends InterstitialBaseActivity implements EditorListener, CanvasTouchListener.Callback, View.OnClickListener, DragCallback, MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Popup menu anchored to menu_btn: built in setupMenu, shown from onClick, and its items are
     * handled in onMenuItemClick.
     */
    private PopupMenu menu;
    private LayersAdapter mLayersAdapter;
    /**
     * One row per sticker for the layer list, index-aligned with mViews; every add inserts at
     * index 0 in both lists. Each pair holds a generated id and a label.
     */
    private ArrayList<Pair<Long, String>> mListItems;
    /**
     * Sticker views in layer order, with index 0 drawn on top; reorderLayers rebuilds the canvas
     * children from this list.
     */
    private ArrayList<View> mViews;
    /**
     * Sticker whose controls are showing and that most editing callbacks change; null when nothing
     * is selected.
     */
    private StickerView selectedView = null;
    /**
     * Unmasked background image that corner masking and setBackgroundColor start from; the canvas
     * shows a masked copy of it.
     */
    private Bitmap backgroundBitmap = null;
    /**
     * Radius of the most recent corner mask. setBackgroundColor and setForegroundImage reuse it.
     */
    private int radius = 0;
    /**
     * Unmasked foreground overlay; null means there is no foreground, which also makes setOpacity
     * do nothing.
     */
    private Bitmap foreGroundBitmap = null;
    /**
     * Radius last applied with the all-corners flag; openPanel passes it to CornerRadiusFragment
     * as CRA.
     */
    private int radiusA = 0;
    /**
     * Corner flags from the latest setCornerRadius, reused by every later remask; resetEditState
     * clears the four corner flags but leaves all as it is.
     */
    boolean top_l, top_r, bot_r, bot_l, all;
    private Typeface font = null;
    /**
     * Eight values for Path.addRoundRect: an x and a y radius for each corner, in the order
     * top-left, top-right, bottom-right, bottom-left. Entries persist between masks.
     */
    private float[] radii = new float[8];
    /**
     * Tool fragment now in the panel, read by applyControlValues; null once closePanel removes it
     * or a sticker is deleted.
     */
    private BaseFragment currentFragment;
    /**
     * Set by the back-press dialog's save choice so that onImageSaved closes the editor.
     */
    private boolean finishAfterSave = false;
    /**
     * Index of the layer being dragged, updated on each move so that every reorder starts from the
     * last position.
     */
    private int currentPos = 0;
    /**
     * True after a save completes and false again after a canvas tap; it chooses which back-press
     * dialog is shown.
     */
    private boolean saved = false;
    /**
     * Export size chosen in createCanvas; saveImage reads its width and height.
     */
    private CanvasSize sizeSpec;
    /**
     * Whether the lock menu item has detached the canvas touch listener.
     */
    private boolean blocked = false;
    /**
     * Sticker that was selected before the current one; onDragStart uses it to decide whether the
     * tool panel must change type.
     */
    private StickerView previousSelection;

    /**
     * Pushes the selected sticker's values into the open tool fragment so its controls match after
     * a switch to another sticker of the same kind. selectedView must not be null. Alpha is sent
     * as a truncated percentage: 0.755 becomes 75.
     */
    private void applyControlValues() {
        Log.e("IMAGE ALPHA", selectedView.getAlpha() + "");
        if (currentFragment instanceof TransformFragment) {
            float alpha = selectedView.getAlpha() * 100;
            Log.e("IMAGE ALPHA", alpha + "");
            if (selectedView instanceof ImageStickerView) {
                ImageStickerView img = (ImageStickerView) selectedView;
                int size = img.getWidth();
                if (size == 0) {
                    // Not laid out yet: it takes half the screen width. The bar may already read
                    // that, so the size is set here rather than through the bar.
                    size = getResources().getDisplayMetrics().widthPixels / 2;
                    setStickerSize(size);
                }
                // For an image sticker the fragment gets its three rotations, its pixel width as
                // the size and the alpha percentage.
                currentFragment.restore3dParameters(img.getXRotate(),
                        img.getYRotate(),
                        img.getZrotate(),
                        size,
                        (int) alpha);
            } else if (selectedView instanceof TextStickerView) {
                TextStickerView text = (TextStickerView) selectedView;
                // A text sticker reports its text size in pixels, as TextView.getTextSize returns
                // it.
                currentFragment.restore3dParameters(text.getXRotate(),
                        text.getYRotate(),
                        text.getZrotate(),
                        text.getMainView().getTextSize(),
                        (int) alpha);
            }
        } else if (currentFragment instanceof ShadowFragment) {
            // Shadow values exist only on text stickers, so an image selection leaves the shadow
            // panel untouched.
            if (selectedView instanceof TextStickerView) {
                TextStickerView text = (TextStickerView) selectedView;
                currentFragment.setTextParameters(text.getShadowDx(), text.getShadowDy(), text.getShadowRadius(), text.getShadowColor());
            }
        }

    }

    /**
     * Hides the controls and drops both selection references; with no selection it does nothing,
     * so previousSelection is then left as it was.
     */
    private void clearSelection() {
        if (selectedView != null) {
            selectedView.setControlsVisibility(false);
            selectedView = null;
            previousSelection = null;
        }
    }

    /**
     * Only the flagged corners are written into radii; the others keep their earlier values, so
     * corners set by a previous call stay rounded until resetEditState replaces the array.
     * Example: radius 20 with only left_top sets radii[0] and radii[1] to 20.
     */
    private Path createRoundedPath(float radiiVal, boolean left_top, boolean right_top, boolean right_bottom, boolean left_bottom, int w, int h) {
        Path path = new Path();
        if (left_top)
            radii[0] = radii[1] = radiiVal;
        if (right_top)
            radii[2] = radii[3] = radiiVal;
        if (right_bottom)
            radii[4] = radii[5] = radiiVal;
        if (left_bottom)
            radii[6] = radii[7] = radiiVal;
        // The rectangle spans the whole bitmap, so the path is a full-size mask with rounded
        // corners.
        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }

    /**
     * Must run before setupLayersList, because the adapter is built over these two lists.
     */
    private void initLayerLists() {
        mListItems = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Wires the draggable layer list: the adapter reports lock and unlock back to this activity,
     * and drag events reorder the canvas views.
     */
    private void setupLayersList() {
        mLayersAdapter = new LayersAdapter(mListItems, mViews);
        mLayersAdapter.setListener(this);

        DragListView dragListView = findViewById(R.id.layers_list);
        // Vertical list; setCanDragHorizontally(false) below keeps drags on one axis.
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        dragListView.setAdapter(mLayersAdapter, false);
        dragListView.setCanDragHorizontally(false);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
                // reorder the canvas views when the dragged layer reaches a new position
                if (itemPosition != currentPos) {
                    // Each step swaps the last and current positions: dragging from 0 to 2 swaps 0
                    // with 1, then 1 with 2.
                    reorderLayers(findViewById(R.id.drawing_space), currentPos, itemPosition);
                    currentPos = itemPosition;
                }
            }

            @Override
            public void onItemDragStarted(int itemPosition) {
                // select the dragged layer unless it is locked
                if (!((StickerView) mViews.get(itemPosition)).isLocked()) {
                    onDragStart((StickerView) mViews.get(itemPosition));
                }
                // Set even for a locked layer, so that reordering still starts from the correct
                // index.
                currentPos = itemPosition;
            }
        });
    }

    /**
     * Every editor button goes to onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        findViewById(R.id.addText).setOnClickListener(this);
        findViewById(R.id.addBackground).setOnClickListener(this);
        findViewById(R.id.addImage).setOnClickListener(this);
        findViewById(R.id.addSticker).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.forGround).setOnClickListener(this);
        findViewById(R.id.layers_button).setOnClickListener(this);
        findViewById(R.id.menu_btn).setOnClickListener(this);
    }

    private void setupMenu() {
        menu = new PopupMenu(this, findViewById(R.id.menu_btn));
        menu.getMenuInflater().inflate(R.menu.draw_activity_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(this);
    }

    /**
     * Sizes the frame to 60% of the display height, each part rounded down: on a 1920-pixel
     * display that is 960 + 192 = 1152.
     */
    private void resizeFrameWrapper() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        LayoutParams params = (LayoutParams) findViewById(R.id.framewrapper).getLayoutParams();
        params.height = size.y / 2 + size.y / 10;
        params.width = LayoutParams.MATCH_PARENT;
        findViewById(R.id.framewrapper).setLayoutParams(params);
        findViewById(R.id.framewrapper).invalidate();
    }

    /**
     * The IS_T_S intent extra picks the template dialog; otherwise the canvas shape dialog is
     * shown.
     */
    private void showInitialDialog() {
        boolean isTemplate = getIntent().getBooleanExtra("IS_T_S", false);
        if (isTemplate) {
            final TemplateDialog dialog = new TemplateDialog(this);
            dialog.setListener(this);
            dialog.show();
        } else {
            showCreateCanvasDialog();
        }
    }

    /**
     * Kind 1 opens the font panel for text and kind 2 the transform panel for images; any other
     * kind returns with the panel unchanged.
     */
    private void openToolFragment(int kind) {
        BaseFragment fragment = null;
        switch (kind) {
            case 1:
                fragment = new FontFragment();
                break;
            case 2:
                fragment = new TransformFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_IMG_STICKER", true);
                fragment.setArguments(bundle);
                break;
            default:
                return;
        }
        openPanel(fragment);
    }

    /**
     * Removes the foreground image and drops both bitmaps, the corner radii and the corner flags;
     * callers set a new background afterwards.
     */
    private void resetEditState() {
        findViewById(R.id.foreGround).setBackground(null);
        backgroundBitmap = null;
        foreGroundBitmap = null;
        radii = new float[8];
        radius = 0;
        radiusA = 0;
        top_l = false;
        top_r = false;
        bot_l = false;
        bot_r = false;
    }

    /**
     * Rebuilds the canvas children: the foreground first so it stays lowest, then mViews from last
     * to first, so index 0 is added last and drawn on top. Example: [A, B, C] swapped at 0 and 1
     * gives [B, A, C], added as C, A, B, leaving B on top.
     */
    private void reorderLayers(ViewGroup parentView, int oldPosition, int newPosition) {
        View foreground = findViewById(R.id.foreGround);
        parentView.removeAllViews();
        parentView.addView(foreground);
        Collections.swap(mViews, oldPosition, newPosition);
        for (int i = mViews.size() - 1; i >= 0; i--) {
            parentView.addView(mViews.get(i));
        }
    }

    @Override
    public void onImageSaved() {
        // Runs after a save finishes: the work is marked saved and, when the back-press dialog
        // asked for it, the editor closes.
        showInterstitial();
        saved = true;
        if (finishAfterSave) {
            finish();
        }
        // The canvas drawing cache is turned off again once the save is done.
        findViewById(R.id.drawing_space).setDrawingCacheEnabled(false);
    }

    @Override
    public void setShadowColor(int i) {
        if (selectedView instanceof TextStickerView) {
            selectedView.setShadowColor(i);
        }
    }

    /**
     * The value goes straight to View.setAlpha, which takes 0 to 1, and it acts only while a
     * foreground image exists.
     */
    @Override
    public void setOpacity(float opacityInPercentage) {
        if (foreGroundBitmap != null) {
            ImageView img = findViewById(R.id.foreGround);
            img.setAlpha(opacityInPercentage);
        }
    }

    @Override
    public void setShadowDensity(int per) {
        if (selectedView instanceof TextStickerView) {
            selectedView.setShadowRadius(per);
        }
    }

    /**
     * selectedView must not be null here; the same holds for setXRotation, setYRotation and
     * setStickerAlpha.
     */
    @Override
    public void setZRotation(int i) {
        selectedView.setZRotate(i);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of b with the chosen corners cut away, or null for
     * null input. It also records the radius in the radius field, and in radiusA when all is set,
     * which later remasks reuse.
     */
    public Bitmap maskBitmapCorners(Bitmap b, boolean left_top, boolean right_top, boolean left_bottom, boolean right_bottom, boolean all, int radius) {
        if (b == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        paint.setAntiAlias(true);
        // Starts fully transparent, so pixels outside the rounded path stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        this.radius = radius;
        // The all flag overrides the four single-corner flags.
        if (all) {
            this.radiusA = radius;
            canvas.drawPath(createRoundedPath(radius, true, true, true, true, b.getWidth(), b.getHeight()), paint);
        } else {
            canvas.drawPath(createRoundedPath(radius, left_top, right_top, right_bottom, left_bottom, b.getWidth(), b.getHeight()), paint);
        }
        // SRC_IN keeps source pixels only where the white path was drawn, so the cut corners
        // become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);
        return bitmap;
    }

    @Override
    public void setTexture(Bitmap texture, int mode) {
        // A null texture removes any texture from the selected sticker of either kind.
        if (texture == null) {
            selectedView.clearBitmapTexture();
            return;
        }
        if (selectedView instanceof TextStickerView) {
            ((TextStickerView) selectedView).setBitmapTexture(texture, mode);
            selectedView.invalidate();
        } else {
            ((ImageStickerView) selectedView).setColorFilter(Color.TRANSPARENT);
            if (mode == 1) {
                ((ImageStickerView) selectedView).applyBitmapTexture(texture, mode, true);
            } else {
                ((ImageStickerView) selectedView).applyBitmapTexture(texture, mode, false);
            }

        }
    }

    @Override
    public void moveRight() {
        // Moves one pixel per call; with no selection the user only sees a toast.
        if (selectedView != null) {
            selectedView.setX(selectedView.getX() + 1);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void purchase(String name) {
        showAd(name);
    }

    @Override
    public void onStateChanged(StickerView v, int state) {

    }

    /**
     * Sets up a new canvas. sizeSpec holds the export size later used by saveImage: "Custom
     * Editor Canvas" takes w and h, and any other name is looked up in ImageSizes.
     */
    @Override
    public void createCanvas(int w, int h, String name) {
        // Shows an interstitial, then clears all earlier corner and image state before the new
        // canvas is set up.
        showInterstitial();
        resetEditState();
        sizeSpec = name.equals("Custom Editor Canvas") ? new CanvasSize(w, h) : ImageSizes.sizes.get(name);
        // The panels read the current size from ImageSizes, so a custom size is kept there too.
        ImageSizes.sizes.put(name, sizeSpec);
        ImageSizes.setCurrentName(name);
        // Screen size in pixels, compared with the requested canvas size below.
        float hU = getResources().getDisplayMetrics().heightPixels;
        float wU = getResources().getDisplayMetrics().widthPixels;
        Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        LayoutParams bgParams = (LayoutParams) findViewById(R.id.drawing_space).getLayoutParams();
        // If either side exceeds the screen, the view uses a half-size bitmap: 2000×1000 on a
        // 1080×1920 screen becomes 1000×500. Halving happens once, so a 3000-pixel width still
        // gives 1500.
        if (h > hU || w > wU) {
            tmp = Bitmap.createScaledBitmap(tmp, w / 2, h / 2, true);
            findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), tmp));
            backgroundBitmap = tmp;
            bgParams.width = tmp.getWidth();
            bgParams.height = tmp.getHeight();
        } else {
            bgParams.width = w;
            bgParams.height = h;
            backgroundBitmap = tmp;
        }
        ((LayoutParams) findViewById(R.id.drawing_space).getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        // Attaches the canvas touch listener with this activity as its callback; the lock menu
        // item detaches and reattaches it.
        findViewById(R.id.drawing_space).setOnTouchListener(new CanvasTouchListener(this));
        // The white fill also sets the canvas background, which the smaller-size branch left
        // unset.
        setBackgroundColor(Color.WHITE);
        // For a normal canvas the background chooser opens straight away; templates skip it.
        if (!getIntent().getBooleanExtra("IS_T_S", false)) {
            openPanel(new BackgroundChooserFragment());
        }
    }


    /**
     * Toggles bold or italic on the selected text. Example: bold text with BOLD returns to normal;
     * italic text with BOLD becomes bold-italic; normal text with BOLD becomes bold. Any exception
     * is swallowed and the style stays as it was.
     */
    @Override
    public void setTextStyle(int i) {
        if (selectedView instanceof TextStickerView) {
            try {
                TextView tv = ((TextStickerView) selectedView).getMainView();
                Typeface tp = tv.getTypeface();
                // Returning to normal uses the font field, the last typeface chosen, rather than
                // the TextView's current one; any bold-italic text also matches here.
                if ((i == Typeface.BOLD && tp.getStyle() == Typeface.BOLD) || (i == Typeface.ITALIC && tp.getStyle() == Typeface.ITALIC) || tp.getStyle() == Typeface.BOLD_ITALIC) {
                    tv.setTypeface(font, Typeface.NORMAL);
                } else if ((i == Typeface.BOLD && tp.getStyle() == Typeface.ITALIC) || (i == Typeface.ITALIC && tp.getStyle() == Typeface.BOLD)) {
                    tv.setTypeface(tp, Typeface.BOLD_ITALIC);
                } else if (tp.getStyle() == Typeface.BOLD_ITALIC && i == Typeface.BOLD) {
                    tv.setTypeface(tp, Typeface.ITALIC);
                } else if (tp.getStyle() == Typeface.BOLD_ITALIC && i == Typeface.ITALIC) {
                    tv.setTypeface(tp, Typeface.BOLD);
                } else {
                    tv.setTypeface(tp, i);
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Clears the vertical translation so that the CENTER_VERTICAL rule alone places the sticker;
     * the rule stays in its layout params afterwards.
     */
    @Override
    public void centerVertically() {
        if (selectedView != null) {
            selectedView.setTranslationY(0);
            ((LayoutParams) selectedView.getLayoutParams()).addRule(CENTER_VERTICAL);
            selectedView.requestLayout();
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the canvas shape dialog with this activity as listener; also used by the new-canvas
     * menu item.
     */
    public void showCreateCanvasDialog() {
        final ShapesDialog dialog = new ShapesDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void setForegroundImage(Bitmap bitmap) {
        // A null bitmap removes the overlay and clears the stored foreground.
        if (bitmap == null) {
            findViewById(R.id.foreGround).setBackground(null);
            foreGroundBitmap = null;
        } else {
            // Center-crops the image to the background's size, with height passed before width, so
            // the overlay matches the canvas.
            Bitmap tmp = BitmapUtils.centerCropBitmap(bitmap, backgroundBitmap.getHeight(), backgroundBitmap.getWidth());
            // Keeps an unmasked copy so setCornerRadius can remask it later.
            foreGroundBitmap = Bitmap.createBitmap(tmp);
            tmp = maskBitmapCorners(tmp, top_l, top_r, bot_l, bot_r, all, radius);
            findViewById(R.id.foreGround).setBackground(new BitmapDrawable(getResources(), tmp));
            // Works only because foreGroundBitmap was just set; 0.3f shows the overlay at 30%
            // opacity.
            setOpacity(0.3f);
        }
    }

    @Override
    public void onCanvasClicked() {
        // A tap on empty canvas opens the background chooser, drops the selection and marks the
        // work unsaved.
        openPanel(new BackgroundChooserFragment());
        clearSelection();
        saved = false;
    }

    /**
     * Starts the cropper on the chosen file. Its result is handled in onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @Override
    public void loadImageFile(File file) {
        // The cropper runs with guidelines shown on the image from the given file.
        CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(file));
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    @Override
    public void setStickerSize(int size) {
        // Text takes the size as a pixel text size; an image sticker becomes a size-by-size
        // square.
        if (selectedView instanceof TextStickerView) {
            ((TextStickerView) selectedView).getMainView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else if (selectedView instanceof ImageStickerView) {
            ViewGroup.LayoutParams params = selectedView.getLayoutParams();
            params.width = size;
            params.height = size;
            selectedView.setLayoutParams(params);
        }
    }

    /**
     * Stores a mutable copy of the unmasked bitmap, which setBackgroundColor paints over, and
     * displays a corner-masked copy.
     */
    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        // Stores a mutable copy, because setBackgroundColor paints straight into backgroundBitmap.
        backgroundBitmap = bitmap.copy(bitmap.getConfig(), true);
        // Only a copy is masked, so the stored bitmap keeps its full corners for later remasks.
        bitmap = maskBitmapCorners(Bitmap.createBitmap(bitmap), top_l, top_r, bot_l, bot_r, all, radius);
        findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void centerHorizontally() {
        // Clears the horizontal translation so that the CENTER_HORIZONTAL rule alone places the
        // sticker.
        if (selectedView != null) {
            selectedView.setTranslationX(0);
            ((LayoutParams) selectedView.getLayoutParams()).addRule(CENTER_HORIZONTAL);
            selectedView.requestLayout();
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addText() {
        AddTextDialog d = new AddTextDialog(this);
        d.setListener(this);
        d.show();
        d.show();
    }

    @Override
    public void setYRotation(int i) {
        selectedView.setYRotate(i);
    }

    @Override
    public void setStickerColor(int i) {
        // Text changes its text color; an image sticker gets the color as a color filter.
        if (selectedView instanceof TextStickerView) {
            ((TextStickerView) selectedView).setTextColor(i);
        } else if (selectedView instanceof ImageStickerView) {
            ((ImageStickerView) selectedView).setColorFilter(i);
        }
    }

    @Override
    public void saveImage(boolean isPng, boolean crop) {
        View v = findViewById(R.id.drawing_space);
        // Export size comes from sizeSpec; needsResize is true when it is not square, e.g.
        // 1080×1920 gives true and 500×500 gives false.
        boolean needsResize = sizeSpec.getHeight() != sizeSpec.getWidth();
        ImageSaveTask task = new ImageSaveTask(v, sizeSpec.getWidth(), sizeSpec.getHeight(), needsResize);
        // The task reports back to this activity, and the format string is png or jpg.
        task.setCallback(this);
        task.setFormat(isPng ? "png" : "jpg");
        if (crop) {
            task.setCropping(true);
        }
        task.execute();
    }

    /**
     * Stores the corner flags and remasks both the background and the foreground from their
     * unmasked copies. The radius is truncated to int: 12.7 becomes 12.
     */
    @Override
    public void setCornerRadius(float cornerRadius, boolean top_l, boolean top_r, boolean bot_l, boolean bot_r, boolean all) {
        this.top_l = top_l;
        this.top_r = top_r;
        this.bot_l = bot_l;
        this.bot_r = bot_r;
        this.all = all;
        Bitmap tmp = maskBitmapCorners(backgroundBitmap, top_l, top_r, bot_l, bot_r, all, (int) cornerRadius);
        findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), tmp));
        if (foreGroundBitmap != null) {
            tmp = maskBitmapCorners(foreGroundBitmap, top_l, top_r, bot_l, bot_r, all, (int) cornerRadius);
            findViewById(R.id.foreGround).setBackground(new BitmapDrawable(getResources(), tmp));
        }
    }

    @Override
    public void setStickerAlpha(float v) {
        selectedView.setAlpha(v);
    }

    @Override
    public void editText() {
        // Assumes the selection is a text sticker; the dialog opens prefilled with its current
        // text.
        String text = ((TextStickerView) selectedView).getText();
        AddTextDialog d = new AddTextDialog(this, text);
        d.setListener(this);
        d.show();
    }

    @Override
    public void moveLeft() {
        if (selectedView != null) {
            selectedView.setX(selectedView.getX() - 1);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the fragment's arguments from current state by fragment type, attaches this activity
     * as its listener, replaces fragment_container and records it as currentFragment. The
     * transform branch needs a selection and the corner branch needs backgroundBitmap.
     */
    @Override
    public void openPanel(BaseFragment fragment) {
        Bundle bundle;
        if (fragment instanceof ShadowFragment && selectedView instanceof TextStickerView) {
            bundle = new Bundle();
            bundle.putInt(Constants.X_DROP, selectedView.getShadowDx());
            bundle.putInt(Constants.Y_DROP, selectedView.getShadowDy());
            bundle.putInt(Constants.DENSITY, selectedView.getShadowRadius());
            bundle.putInt(Constants.SHADOW_COLOR, selectedView.getShadowColor());
            fragment.setArguments(bundle);
        } else if (fragment instanceof TransformFragment) {
            bundle = new Bundle();
            bundle.putInt("X ROTATION", selectedView.getXRotate());
            bundle.putInt("Y ROTATION", selectedView.getYRotate());
            bundle.putInt("Z ROTATION", selectedView.getZrotate());
            // Alpha as a truncated percentage, the same value applyControlValues sends.
            bundle.putInt("ALPHA_VALUE", (int) (selectedView.getAlpha() * 100));

            if (selectedView instanceof TextStickerView) {

                bundle.putBoolean("I_T_S", true);
                bundle.putInt("SIZE VALUE",
                        ((int) ((TextStickerView) selectedView).getMainView().getTextSize()));
            } else {
                // An image not laid out yet reports half the screen width, e.g. 540 on a
                // 1080-pixel screen, matching applyControlValues.
                bundle.putInt("SIZE VALUE",
                        selectedView.getMainView().getWidth() == 0 ? getResources().getDisplayMetrics().widthPixels / 2 : selectedView.getWidth());
                bundle.putBoolean("I_T_S", false);
            }

            fragment.setArguments(bundle);
        } else if (fragment instanceof ColorFragment && selectedView instanceof ImageStickerView) {
            bundle = new Bundle();
            bundle.putBoolean("IS_IMG_STICKER", true);
            fragment.setArguments(bundle);
        } else if (fragment instanceof CornerRadiusFragment) {
            bundle = new Bundle();
            // The largest radius allowed is half the background width: 1000 pixels wide gives 500.
            // Even radii indices hold the x radius of each corner, starting top-left and going
            // clockwise.
            bundle.putInt("MAX_BG_RADIUS", backgroundBitmap.getWidth() / 2);
            bundle.putInt("CRTL", (int) radii[0]);
            bundle.putInt("CRTR", (int) radii[2]);
            bundle.putInt("CRBR", (int) radii[4]);
            bundle.putInt("CRBL", (int) radii[6]);
            bundle.putInt("CRA", radiusA);
            fragment.setArguments(bundle);
        }
        fragment.setEditorListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    public void addSticker(Bitmap bitmap) {
        // Adds a new image sticker to the canvas, inserts its row and view at index 0 so it is the
        // top layer, then selects it.
        ImageStickerView mSticker = new ImageStickerView(this);
        mSticker.setStickerOperationListener(this);
        mSticker.setImageBitmap(bitmap);
        ((ViewGroup) findViewById(R.id.drawing_space)).addView(mSticker);
        mSticker.requestLayout();
        long viewId = View.generateViewId();
        // The label counts every child of the canvas minus one: the foreground plus two stickers,
        // with a third added, gives "3".
        int counter = ((ViewGroup) findViewById(R.id.drawing_space)).getChildCount() - 1;
        mListItems.add(0, new Pair<>(viewId, "" + counter));
        mLayersAdapter.notifyDataSetChanged();
        mViews.add(0, mSticker);
        onDragStart(mSticker);
    }

    @Override
    public void onDragStart(StickerView view) {
        // Selecting the current sticker again changes nothing.
        if (view == selectedView) {
            return;
        }
        if (selectedView != null) {
            previousSelection = selectedView;
            selectedView.setControlsVisibility(false);
            // selectedView is set before openToolFragment so openPanel reads the newly chosen
            // sticker.
            selectedView = view;
            // Switching between kinds swaps the tool panel: image to text opens the font panel and
            // text to image the transform panel.
            if ((previousSelection instanceof ImageStickerView) && view instanceof TextStickerView) {
                openToolFragment(1);
            } else if ((previousSelection instanceof TextStickerView) && view instanceof ImageStickerView) {
                openToolFragment(2);
            }
            selectedView = view;
            selectedView.setControlsVisibility(true);
            // With the same kind the panel stays and its controls are refreshed from the new
            // sticker.
            applyControlValues();
        } else {
            // With no earlier selection the panel is chosen from the sticker's kind alone.
            selectedView = view;
            selectedView.setControlsVisibility(true);
            if (selectedView instanceof ImageStickerView) {
                openToolFragment(2);
            } else if (selectedView instanceof TextStickerView) {
                openToolFragment(1);
            }
        }
    }

    @Override
    public void unlockLayer(int val) {
        // Unlocks the layer, reattaches this activity as its listener so it reports operations
        // again, and selects it.
        StickerView view = (StickerView) mViews.get(val);
        view.unlock();
        if (view instanceof ImageStickerView) {
            ((ImageStickerView) view).setStickerOperationListener(this);
        } else if (view instanceof TextStickerView) {
            ((TextStickerView) view).setStickerOperationListener(this);
        }
        onDragStart(view);
    }

    @Override
    public void setTextContent(String s) {
        if (selectedView instanceof TextStickerView) {
            ((TextStickerView) selectedView).getMainView().setText(s);
        }
    }

    @Override
    public void closePanel(BaseFragment fragment) {

        // Closing the shadow or color panel leaves the save panel in place instead of an empty
        // area.
        if (fragment instanceof ShadowFragment || fragment instanceof ColorFragment) {
            SaveFragment saveFragment = new SaveFragment();
            currentFragment = saveFragment;
            saveFragment.setEditorListener(this);
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.replace(R.id.fragment_container, saveFragment);
            tr.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            currentFragment = null;
        }
        // The selection is always dropped, whichever panel was closed.
        if (selectedView != null) {
            selectedView.setControlsVisibility(false);
        }
        selectedView = null;
        previousSelection = null;
    }

    @Override
    public void moveUp() {
        if (selectedView != null) {
            // Screen y grows downward, so moving up subtracts one pixel.
            selectedView.setY(selectedView.getY() - 1);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addTemplate(Bitmap logoImage, String title, String subtitle, Typeface typeface, int titleColor, int subtitleColor) {
        // Builds a template as three layers: the logo image centered at the Logo size, the title
        // below it and the subtitle below the title.
        showInterstitial();
        RelativeLayout parent = findViewById(R.id.drawing_space);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The template typeface becomes font, so setTextStyle later resets these texts to it.
        font = typeface;
        ImageStickerView mSticker = new ImageStickerView(DrawActivity.this);
        mSticker.setImageBitmap(logoImage);
        mSticker.setStickerOperationListener(DrawActivity.this);
        mSticker.setControlsVisibility(false);
        mSticker.setId(View.generateViewId());
        params.addRule(CENTER_HORIZONTAL);
        params.width = ImageSizes.sizes.get("Logo").getWidth();
        params.height = ImageSizes.sizes.get("Logo").getHeight();
        parent.addView(mSticker, params);
        // Each row is inserted at index 0, so the subtitle ends at the top of the layer list and
        // the logo at the bottom.
        long id = View.generateViewId();
        mListItems.add(0, new Pair<>(id, "item"));
        mViews.add(0, mSticker);
        // Only the logo is selected; both text layers are added with their controls hidden.
        onDragStart(mSticker);
        mLayersAdapter.notifyDataSetChanged();
        // An empty title is replaced by "Temp Text"; an empty subtitle is replaced by "SLOGAN"
        // below.
        String text = title.length() == 0 ? "Temp Text" : title;
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextStickerView mText = new TextStickerView(DrawActivity.this);
        mText.setControlsVisibility(false);
        // The title size scales with screen width: 1080 / 12 gives 90.
        mText.setTextSize(getResources().getDisplayMetrics().widthPixels / 12);
        mText.setId(View.generateViewId());
        mText.setTypeface(font);
        mText.setTextColor(titleColor);
        mText.setText(text);
        mText.setStickerOperationListener(DrawActivity.this);
        params.addRule(RelativeLayout.BELOW, mSticker.getId());
        params.addRule(CENTER_HORIZONTAL);
        parent.addView(mText, params);
        // The title's Y is set to a negative value of a twentieth of the screen height, e.g. -96
        // on a 1920-pixel-high screen.
        mText.setY(-(getResources().getDisplayMetrics().heightPixels / 20));
        long id2 = View.generateViewId();
        mListItems.add(0, new Pair<>(id2, "item"));
        mViews.add(0, mText);
        mLayersAdapter.notifyDataSetChanged();
        text = subtitle.length() == 0 ? "SLOGAN" : subtitle;
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextStickerView mText2 = new TextStickerView(DrawActivity.this);
        mText2.setControlsVisibility(false);
        mText2.setText(text);
        // The subtitle uses a smaller size: 1080 / 17 gives 63 after integer division.
        mText2.setTextSize(getResources().getDisplayMetrics().widthPixels / 17);
        mText2.setStickerOperationListener(DrawActivity.this);
        mText2.setTypeface(font);
        mText2.setTextColor(subtitleColor);
        params.addRule(RelativeLayout.BELOW, mText.getId());
        params.addRule(CENTER_HORIZONTAL);
        parent.addView(mText2, params);
        long id3 = View.generateViewId();
        mListItems.add(0, new Pair<>(id3, "item"));
        mViews.add(0, mText2);
        // The subtitle's Y is set to minus a tenth of the screen height, e.g. -192 on a
        // 1920-pixel-high screen.
        mText2.setY(-(getResources().getDisplayMetrics().heightPixels / 10));
        mLayersAdapter.notifyDataSetChanged();
    }

    /**
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE carries the cropper's result; only RESULT_OK is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri res = result.getUri();
                try {
                    // The cropped image is read from the result Uri and handed to an ImageSaveTask
                    // reporting back here; a failed read is only logged through printStackTrace.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), res);
                    ImageSaveTask tsk = new ImageSaveTask(bitmap, this);
                    tsk.setCallback(this);
                    tsk.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other request code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving: after a save a plain exit prompt is shown; otherwise the user can
        // save and exit, cancel, or exit without saving.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Exit");
        if (saved) {
            alertDialogBuilder.setMessage("Exit Editor?");
            alertDialogBuilder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DrawActivity.this.finish();
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        } else {
            alertDialogBuilder.setMessage("Unsaved Work Will  Lost");
            alertDialogBuilder.setPositiveButton("Save and Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saves as PNG without cropping; the flag below makes onImageSaved close the
                    // editor when the save completes.
                    saveImage(true, false);
                    // onImageSaved checks this flag when the save completes and then finishes the
                    // activity.
                    finishAfterSave = true;
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.setNeutralButton("Exit Without Saving", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showInterstitial();
                    // Calls the superclass directly so the activity leaves without showing this
                    // dialog again.
                    DrawActivity.super.onBackPressed();
                }
            });
        }
        alertDialogBuilder.show();
    }

    @Override
    public void onClick(View v) {
        // Only the details dialog is kept in currentDialog, for onPurchaseCompleted to refresh.
        Dialog dialog = null;
        BaseFragment fragment;
        switch (v.getId()) {
            case R.id.addText:
                dialog = new AddTextDialog(this);
                ((AddTextDialog) dialog).setListener(this);
                dialog.show();
                break;
            case R.id.addBackground:
                LogoDetailsDialog detailsDialog = new LogoDetailsDialog(this);
                detailsDialog.setListener(this);
                detailsDialog.show();
                currentDialog = detailsDialog;
                break;
            case R.id.addImage:
                fragment = new ImageSelectorFragment();
                openPanel(fragment);
                break;
            case R.id.addSticker:
                ImageGridDialog stickerDialog = new ImageGridDialog(this);
                stickerDialog.setListener(this);
                dialog = stickerDialog;
                stickerDialog.show();
                break;
            case R.id.forGround:
                fragment = new BackgroundChooserFragment();
                openPanel(fragment);
                break;
            case R.id.save:
                fragment = new SaveFragment();
                openPanel(fragment);
                break;
            case R.id.layers_button:
                View layerList = findViewById(R.id.layers_list);
                // The layers button toggles the layer list between visible and gone.
                layerList.setVisibility(layerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.menu_btn:
                menu.show();
                break;
        }
    }

    /**
     * Setup order matters: the content view comes before any findViewById, the layer lists before
     * their adapter, and the interstitial before anything that can show one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initInterstitial(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.draw_layout);
        resizeFrameWrapper();
        bindClickListeners();
        initLayerLists();
        setupLayersList();
        showInitialDialog();
        setupMenu();
    }

    /**
     * Last LogoDetailsDialog opened from the background button.
     */
    private Dialog currentDialog;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item.
        switch (item.getItemId()) {
            case R.id.active_deactive_snap:
                View gridBack = findViewById(R.id.grid_back);
                // Snap toggles the grid between visible and gone and relabels the item; an
                // invisible grid matches neither branch and nothing changes.
                if (gridBack.getVisibility() == View.VISIBLE) {
                    gridBack.setVisibility(View.GONE);
                    item.setTitle("Activate Snap");
                } else if (gridBack.getVisibility() == View.GONE) {
                    gridBack.setVisibility(View.VISIBLE);
                    item.setTitle("Deactivate Snap");
                }
                break;
            case R.id.clearall_menu_btn:
                findViewById(R.id.foreGround).setBackground(null);
                View foreGroundView = findViewById(R.id.foreGround);
                findViewById(R.id.drawing_space).setBackgroundColor(Color.WHITE);
                ((ViewGroup) findViewById(R.id.drawing_space)).removeAllViews();
                ((ViewGroup) findViewById(R.id.drawing_space)).addView(foreGroundView);
                resetEditState();
                // The canvas gets a white 1024×1024 background; sizeSpec is left unchanged, so the
                // export size stays the one chosen in createCanvas.
                Bitmap b = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                canvas.drawColor(Color.WHITE);
                findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), b));
                backgroundBitmap = Bitmap.createBitmap(b);
                // Both layer lists are emptied together with the canvas views, keeping them
                // aligned.
                mViews.clear();
                mListItems.clear();
                mLayersAdapter.notifyDataSetChanged();
                openPanel(new BackgroundChooserFragment());
                break;
            case R.id.p_policy:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
            case R.id.how_to:
                Toast.makeText(getApplicationContext(), "Coming Soon", Toast.LENGTH_LONG).show();
                break;
            case R.id.create_new_canvas:
                showCreateCanvasDialog();
                break;
            case R.id.pruchase_menu_btn:
                showAd(" Purchase ALL");
                break;
            case R.id.lock_canvas:
                // Lock detaches the canvas touch listener and unlock attaches a new one; blocked
                // records which state applies.
                if (!blocked) {
                    findViewById(R.id.drawing_space).setOnTouchListener(null);
                    blocked = true;
                    item.setTitle("Unlock Canvas");
                } else {
                    findViewById(R.id.drawing_space).setOnTouchListener(new CanvasTouchListener(this));
                    blocked = false;
                    item.setTitle("Lock Canvas");
                }
                break;
        }
        return false;
    }

    @Override
    public void onPurchaseCompleted(int code, String message) {
        // After a purchase the open details dialog's list is refreshed.
        if (currentDialog instanceof LogoDetailsDialog) {
            ((LogoDetailsDialog) currentDialog).getAdapter().notifyDataSetChanged();
        }
        Toast.makeText(getApplicationContext(), "Thank you for your purchase", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStickerDeleted(StickerView view) {
        // Drops the selection and removes any tool panel, since it belonged to the deleted
        // sticker.
        previousSelection = null;
        selectedView = null;
        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
        int pos = 0;
        // Finds the sticker by reference and removes the same index from both layer lists, keeping
        // them aligned.
        for (int i = 0; i < mViews.size(); i++) {
            if (view == mViews.get(i)) {
                pos = i;
                break;
            }
        }
        mListItems.remove(pos);
        mViews.remove(pos);
        mLayersAdapter.notifyDataSetChanged();
    }

    @Override
    public void setXRotation(int x) {
        selectedView.setXRotate(x);
    }

    @Override
    public void addTextSticker(String s) {
        // Adds black text centered on the canvas as the new top layer and selects it.
        TextStickerView mTextOperation = new TextStickerView(this);
        mTextOperation.setStickerOperationListener(this);
        mTextOperation.setText(s);
        mTextOperation.setTextColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        ((RelativeLayout) findViewById(R.id.drawing_space)).addView(mTextOperation, params);
        // Zero translations leave CENTER_IN_PARENT alone to decide the position.
        mTextOperation.setTranslationY(0);
        mTextOperation.setTranslationX(0);
        mTextOperation.requestLayout();
        long viewId = View.generateViewId();
        mListItems.add(0, new Pair<>(viewId, "Item 1"));
        mLayersAdapter.notifyDataSetChanged();
        mViews.add(0, mTextOperation);
        onDragStart(mTextOperation);
    }

    @Override
    public void closeEditor() {
        finish();
    }

    @Override
    public void lockLayer(int val) {
        // Locks the layer and detaches its listener so it stops reporting operations, then drops
        // the selection and shows the background chooser.
        StickerView view = (StickerView) mViews.get(val);
        view.lock();
        if (view instanceof ImageStickerView) {
            ((ImageStickerView) view).setStickerOperationListener(null);
        } else if (view instanceof TextStickerView) {
            ((TextStickerView) view).setStickerOperationListener(null);
        }
        openPanel(new BackgroundChooserFragment());
        clearSelection();
    }

    @Override
    public void setShadowOffset(int dx, int dy) {
        if (selectedView instanceof TextStickerView) {
            // -101 means leave that axis unchanged, so one call can set dx or dy alone.
            if (dy != -101) {
                selectedView.setShadowDy(dy);
            }
            if (dx != -101) {
                selectedView.setShadowDx(dx);
            }
        }
    }

    @Override
    public void setTypeface(Typeface t) {
        if (selectedView instanceof TextStickerView) {
            ((TextStickerView) selectedView).getMainView().setTypeface(t);
            // The chosen typeface is remembered so setTextStyle can return to it.
            font = t;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Paints the whole stored background in place, replacing any earlier image, then shows a
        // masked copy; backgroundBitmap must exist.
        new Canvas(backgroundBitmap).drawColor(color);
        Bitmap b = Bitmap.createBitmap(backgroundBitmap);
        b = maskBitmapCorners(b, top_l, top_r, bot_l, bot_r, all, radius);
        findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), b));
    }

    @Override
    public void moveDown() {
        if (selectedView != null) {
            // Screen y grows downward, so moving down adds one pixel.
            selectedView.setY(selectedView.getY() + 1);
        } else {
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
        }
    }

}
