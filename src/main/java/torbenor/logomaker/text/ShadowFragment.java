/*
 * Text shadow panel in which three seek bars set shadow density and the x and y offsets, and a
 * color picker with a saturation/value bar sets the shadow color. Each change is forwarded to the
 * editor. Starting values come from the fragment arguments, and setTextParameters refreshes the
 * controls later. Offsets are shown on the bars shifted by 100, so progress 100 means no offset.
 * Seek bar changes are forwarded only after the user has started dragging a bar, which keeps the
 * setProgress calls made during setup from reaching the editor.
 */
package torbenor.logomaker.text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomaker.colortransform.TransformFragment;
import galnovan.Constants;

public class ShadowFragment extends BaseFragment implements  SeekBar.OnSeekBarChangeListener, ColorPicker.OnColorChangedListener {
    EditorListener listener;
    View rootView;
    /**
     * Becomes true on the first touch of any bar and is never cleared by onStopTrackingTouch;
     * setupControls resets it to false when the view is recreated.
     */
    boolean isTracking = false;

    @Override
    public void onColorChanged(int color) {
        listener.setShadowColor(color);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(torbenor.logomakerpro.R.layout.text_shadow_layout, container,false);
        setupControls();
        return  rootView;
    }

    private void setupControls() {
     isTracking = false;
     // getArguments() is dereferenced, so the fragment must be created with arguments. Missing
     // keys default to offsets of 100, density 0 and blue.
     int xDrop = getArguments().getInt(Constants.X_DROP,100);
        int yDrop = getArguments().getInt(Constants.Y_DROP,100);
        int density = getArguments().getInt(Constants.DENSITY,0);
        int shadowColor = getArguments().getInt(Constants.SHADOW_COLOR,Color.BLUE);
        SeekBar bar = rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_density_drop);
        bar.setOnSeekBarChangeListener(this);
        bar = rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_x_drop);
        bar.setOnSeekBarChangeListener(this);
        bar = rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_y_drop);
        bar.setOnSeekBarChangeListener(this);
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_x_drop)).setProgress(xDrop+100);
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_y_drop)).setProgress(yDrop+100);
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_density_drop)).setProgress(density);
        ColorPicker picker = rootView.findViewById(torbenor.logomakerpro.R.id.shadow_color_picker);
        SVBar svBar = rootView.findViewById(torbenor.logomakerpro.R.id.svbar);
        picker.addSVBar(svBar);
        picker.setOnColorChangedListener(this);
        // A stored color of 0 is treated as unset and replaced by blue.
        picker.setColor(shadowColor == 0? Color.BLUE: shadowColor);
        rootView.findViewById(torbenor.logomakerpro.R.id.back_shadow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back swaps to the transform panel, while move_next closes this panel.
                listener.openPanel(new TransformFragment());
            }
        });

        rootView.findViewById(torbenor.logomakerpro.R.id.move_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closePanel(ShadowFragment.this);
            }
        });
    }


    @Override
    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(!isTracking)
            return;
        // offsets are shown shifted by 100; -101 marks the axis this bar does not set
        switch (seekBar.getId()){
            case torbenor.logomakerpro.R.id.seek_bar_density_drop:{
                listener.setShadowDensity(progress);
                break;
            }
            case torbenor.logomakerpro.R.id.seek_bar_x_drop:
                // For example, progress 130 sends an x offset of 30 together with -101 for y.
                listener.setShadowOffset(progress-100,-101);
                break;
            case torbenor.logomakerpro.R.id.seek_bar_y_drop:
                listener.setShadowOffset(-101,progress-100);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Overrides the base version, which throws. It needs rootView, so it can only be called after
     * onCreateView. The float values are truncated before the shift, so x = -12.7 becomes -12 and
     * progress 88.
     */
    @Override
    public void setTextParameters(float x, float y, float density, int shadowColor) {
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_x_drop)).setProgress((int)x+100);
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_y_drop)).setProgress((int)y+100);
        ((SeekBar)rootView.findViewById(torbenor.logomakerpro.R.id.seek_bar_density_drop)).setProgress((int)density);
        ColorPicker picker = rootView.findViewById(torbenor.logomakerpro.R.id.shadow_color_picker);
        // The same zero-to-blue rule as in setupControls applies.
        picker.setColor(shadowColor==0?Color.BLUE:shadowColor);

    }
}
