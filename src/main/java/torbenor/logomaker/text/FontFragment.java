/*
 * Text panel that lists every font in Constants.FONT_PATHS, with each row previewed in its own
 * typeface. Taps are forwarded to the editor as a typeface, a bold or italic style, an add or edit
 * text request, or a panel change. onCreateView inflates the layout before wiring the buttons and
 * the list, because the adapter and the click handlers read rootView. The listener arrives through
 * setEditorListener.
 */
package torbenor.logomaker.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torbenor.logomaker.base.BaseFragment;
import torbenor.logomaker.callback.EditorListener;
import torbenor.logomaker.colortransform.ColorFragment;
import galnovan.Constants;

public class FontFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{
    EditorListener listener;

    /**
     * The adapter holds no data list of its own: getCount reports the number of font paths and
     * getView loads the font for the row position directly.
     */
    private class FontAdapter extends ArrayAdapter{

        public FontAdapter(@NonNull Context context) {
            super(context, torbenor.logomakerpro.R.layout.font_list_sample);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Recycled rows are reused and only fresh rows are inflated; either way the typeface
            // is set again for the current position.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(torbenor.logomakerpro.R.layout.font_list_sample,null,false);
            }
            TextView textView = convertView.findViewById(torbenor.logomakerpro.R.id.font_sample);
            // The font is loaded from assets each time a row is bound, so scrolling reloads it for
            // every row that comes into view.
            textView.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), Constants.FONT_PATHS[position]));
            return convertView;
        }
        @Override
        public int getCount() {
            return Constants.FONT_PATHS.length;
        }
    }
    private void setupListeners(){
        rootView.findViewById(torbenor.logomakerpro.R.id.bold_text).setOnClickListener(this);
        rootView.findViewById(torbenor.logomakerpro.R.id.italic_text).setOnClickListener(this);
        rootView.findViewById(torbenor.logomakerpro.R.id.move_next).setOnClickListener(this);
        rootView.findViewById(torbenor.logomakerpro.R.id.close_font_layout).setOnClickListener(this);
        rootView.findViewById(torbenor.logomakerpro.R.id.edit_text).setOnClickListener(this);
        rootView.findViewById(torbenor.logomakerpro.R.id.add_text).setOnClickListener(this);
        ListView fontList = rootView.findViewById(torbenor.logomakerpro.R.id.font_list);
        // Uses rootView's context, so this must run after rootView is inflated.
        fontList.setAdapter(new FontAdapter(rootView.getContext()));
        fontList.setOnItemClickListener(this);
    }

    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(torbenor.logomakerpro.R.layout.font_layout, container,false);
        setupListeners();
        return rootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case torbenor.logomakerpro.R.id.bold_text:{
                // Each tap sends a single style constant, Typeface.BOLD or Typeface.ITALIC, rather
                // than a combined style.
                if(listener!=null)
                    listener.setTextStyle(Typeface.BOLD);
                break;
            }
            case torbenor.logomakerpro.R.id.italic_text:{
                if(listener!=null)
                    listener.setTextStyle(Typeface.ITALIC);
                break;
            }
            case torbenor.logomakerpro.R.id.move_next:{
                // Moving on means asking the editor to open a new color panel; this panel does not
                // close itself here.
                ColorFragment fragment = new ColorFragment();
                listener.openPanel(fragment);
                break;
            }
            case torbenor.logomakerpro.R.id.close_font_layout:{
                if(listener != null)
                    listener.closePanel(this);
                break;
            }
            case torbenor.logomakerpro.R.id.edit_text:{
                if(listener!= null)
                    listener.editText();
                break;
            }
            case torbenor.logomakerpro.R.id.add_text:{
                // Unlike the other buttons, this one and move_next call the listener without a
                // null check.
                listener.addText();
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes FONT_PATHS, matching the row the adapter drew at that position.
        if(listener!=null)
            listener.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), Constants.FONT_PATHS[position]));
    }

    @Override
    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
    }
}
