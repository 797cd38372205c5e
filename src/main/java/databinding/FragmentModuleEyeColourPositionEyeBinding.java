/*
 * Turns a wizard step layout into a holder of a custom image view and two buttons. inflate creates
 * the views and bind does the lookups, so bind also serves a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateEyes;
import com.brirato.galberio.R;

/** The eye step of the eye-position wizard, fragment_module_eyecolour_position_eye: the selfie with both eye centres, cancel and next. */
public final class FragmentModuleEyeColourPositionEyeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageViewLocateEyes eyes;
    public final Button cancelButton;
    public final Button nextButton;

    /**
     * Stores the views exactly as given, with no null checks.
     */
    public FragmentModuleEyeColourPositionEyeBinding(LinearLayout root, ImageViewLocateEyes eyes, Button cancelButton, Button nextButton) {
        this.root = root;
        this.eyes = eyes;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleEyeColourPositionEyeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_eyecolour_position_eye, parent, attachToParent));
    }

    /**
     * The eyes id must belong to an ImageViewLocateEyes, or the inferred cast throws. The root
     * must be a LinearLayout for the same reason, and an absent id leaves its field null.
     */
    public static FragmentModuleEyeColourPositionEyeBinding bind(View view) {
        return new FragmentModuleEyeColourPositionEyeBinding((LinearLayout) view,
                view.findViewById(R.id.eyes),
                view.findViewById(R.id.cancelButton),
                view.findViewById(R.id.nextButton));
    }
}
