/*
 * Shows a panel with two large buttons: one opens the foreground panel and the other the
 * background panel, both through the host editor listener. onCreateView sizes the root view to
 * fill the parent container above its bottom button holder. It then stores the container and sizes
 * both buttons from it. setEditorListener must be called before either button is tapped, because
 * onClick uses the stored host directly.
 */
package torbenor.logomaker.background;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomakerpro.R;
import galnovan.BitmapUtils;

public class BackgroundChooserFragment extends BaseFragment implements View.OnClickListener {
    View view;
    ViewGroup container;
    EditorListener host;


    /**
     * Each button is half the container width less 40 px wide. Its height is half of what remains
     * after the holder and 25 dp are taken off. For example, a 1000 px container with a 200 px
     * holder, where 25 dp is 75 px, gives (1000 - 200 - 75) / 2 = 362 px after integer division.
     * This reads the container field, so it must run after onCreateView stores it.
     */
    private void layoutChoiceButtons()
    {
        View foregroundButton = view.findViewById(R.id.forground);
        View backgroundButton = view.findViewById(R.id.background);
        RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) foregroundButton.getLayoutParams();
        int height = (container.getHeight() - container.findViewById(R.id.container_buttons_holder).getHeight()
                - BitmapUtils.dpToPx(25, getContext()))/2;
        bParams.width = container.getWidth()/2 -40;
        bParams.height = height;
        // Only the foreground button gets the 20 px left margin. The background button keeps the
        // margins from its own layout params.
        bParams.setMargins(20,0,0,0);
        foregroundButton.setLayoutParams(bParams);
        bParams = (RelativeLayout.LayoutParams) backgroundButton.getLayoutParams();
        bParams.width = container.getWidth()/2 -40;
        bParams.height = height;
        backgroundButton.setLayoutParams(bParams);
        foregroundButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
    }
    @Override
    public void setEditorListener(EditorListener listener) {
     this.host = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.background_choser_fragment, container, false);

        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int actualHeight = container.getHeight();
        int bottomButtonsHeight = container.findViewById(R.id.container_buttons_holder).getHeight();
        float margin_btm = view.getResources().getDimension(R.dimen._1sdp);
        // The root is the container height minus the holder height and one _1sdp dimension
        // truncated to int. It is pinned to the bottom centre of the parent.
        rootLayoutParams.height = actualHeight - (bottomButtonsHeight + (int) margin_btm);
        rootLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        view.setLayoutParams(rootLayoutParams);
        this.container = container;
        layoutChoiceButtons();

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the two buttons fall through with no action.
        switch (id) {
            case R.id.background: {
                host.openPanel(new BackgroundFragment());
                break;
            }

            case R.id.forground: {
                host.openPanel(new ForegroundFragment());
                break;
            }
        }
    }
}
