/*
 * Abstract base for the editor's panel fragments: each panel must accept an EditorListener, and
 * the two parameter-restoring hooks throw UnsupportedOperationException unless a subclass
 * overrides them.
 */
package torbenor.logomaker.base;

import androidx.fragment.app.Fragment;

import torbenor.logomaker.callback.EditorListener;

public abstract class BaseFragment extends Fragment {
    abstract public void setEditorListener(EditorListener listener);
    /**
     * Only panels that override this, such as ShadowFragment, can take it; the base version
     * throws.
     */
    public void setTextParameters(float x, float y, float density, int shadowColor){
        throw new UnsupportedOperationException("Text Parameters Not Supported for images");
    }

    public void restore3dParameters(int x, int y, int z, float size, int alpha){
        throw new UnsupportedOperationException("restore3dParameters Not Implemented in TransformationFragmnet");
    }

}
