// Stand-in for the colour wheel library (com.flask.colorpicker), which is not served here:
// the callback that receives a colour picked on ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
