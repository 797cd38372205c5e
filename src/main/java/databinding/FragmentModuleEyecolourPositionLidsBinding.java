/*
 * Holds a wizard step with two views of the same custom class, one per side, plus back and next
 * buttons; inflate builds the views and bind finds them by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateLids;
import com.brirato.galberio.R;

/** The lid step of the eye-position wizard, fragment_module_eyecolour_position_lids: each eye's crop with its four lid points, back and next. */
public final class FragmentModuleEyecolourPositionLidsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageViewLocateLids canvasLeft;
    public final ImageViewLocateLids canvasRight;
    public final Button btnBack;
    public final Button btnNext;

    public FragmentModuleEyecolourPositionLidsBinding(LinearLayout root, ImageViewLocateLids canvasLeft, ImageViewLocateLids canvasRight, Button btnBack, Button btnNext) {
        this.root = root;
        this.canvasLeft = canvasLeft;
        this.canvasRight = canvasRight;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passes the view inflate returns to bind unchanged.
     */
    public static FragmentModuleEyecolourPositionLidsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_eyecolour_position_lids, parent, attachToParent));
    }

    /**
     * canvasLeft and canvasRight have the same type, so swapping their ids compiles and runs but
     * binds each field to the other side's view.
     */
    public static FragmentModuleEyecolourPositionLidsBinding bind(View view) {
        // The root is cast to LinearLayout and each lookup searches its tree, giving null for an
        // id it lacks.
        return new FragmentModuleEyecolourPositionLidsBinding((LinearLayout) view,
                view.findViewById(R.id.canvasLeft),
                view.findViewById(R.id.canvasRight),
                view.findViewById(R.id.btnBack),
                view.findViewById(R.id.btnNext));
    }
}
