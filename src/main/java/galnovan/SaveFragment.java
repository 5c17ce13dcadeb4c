/*
 * Shows a save panel whose buttons forward to the EditorListener given through setEditorListener,
 * so that listener must be set before any tap. Three buttons call saveImage with different flag
 * pairs, one calls purchase, one opens the app's store page and one only shows a toast.
 */
package galnovan;

import torbenor.logomakerpro.R;

import torbenor.logomaker.callback.EditorListener;

import torbenor.logomaker.base.BaseFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

public class SaveFragment extends BaseFragment implements View.OnClickListener {
    EditorListener listener;
    View rootView;

    /**
     * Must run after rootView is inflated, because every button is looked up inside it.
     */
    private void bindButtons() {
        View saveCrop = rootView.findViewById(R.id.saveCrop);
        View savepng = rootView.findViewById(R.id.savepng);
        View savejpeg = rootView.findViewById(R.id.savejpeg);
        View savedraft = rootView.findViewById(R.id.savedraft);
        View rate = rootView.findViewById(R.id.rate);
        View purchase = rootView.findViewById(R.id.purchase);

        savejpeg.setOnClickListener(this);
        savedraft.setOnClickListener(this);
        saveCrop.setOnClickListener(this);
        savepng.setOnClickListener(this);
        rate.setOnClickListener(this);
        purchase.setOnClickListener(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_fragment_layout, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is container height minus the button holder's height and _1sdp in pixels. For
        // example, 1600 - (200 + 3). container must already be laid out and must contain
        // container_buttons_holder.
        params.height = container.getHeight() - (
            container.findViewById(R.id.container_buttons_holder).getHeight() +
                (int) rootView.getResources().getDimension(R.dimen._1sdp));
        // Make panel start from the bottom
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        rootView.setLayoutParams(params);
        bindButtons();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The three save buttons send the flag pairs (false, true) for crop, (true, false) for png
        // and (false, false) for jpeg. (true, true) is never sent.
        switch (v.getId()){
            case R.id.saveCrop:
                listener.saveImage(false,true);
                break;
            case R.id.savepng:
                listener.saveImage(true,false);
                break;
            case R.id.savejpeg:
                listener.saveImage(false,false);
                break;
            case R.id.rate:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address ends with the my_package string resource, so that resource decides
                // which store listing opens.
                intent.setData(Uri.parse(  "https://play.google.com/store/apps/details?id="+ getResources().getString(R.string.my_package)));
                startActivity(intent);
                break;
            case R.id.savedraft:
                Toast.makeText(rootView.getContext(),"Comming Soon",Toast.LENGTH_LONG).show();
                break;
            case R.id.purchase:
                // The leading space is part of the value passed to purchase.
                listener.purchase(" Purchase ALL");
                break;
        }

    }

    @Override
    public void setEditorListener(EditorListener editorListener) {
        listener = editorListener;
    }


}
