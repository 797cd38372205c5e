package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import util.KotlinIntrinsics;

/**
 * One click listener shared by several screens. `kind` picks the branch and the type `fragment` is
 * cast to, so pairing a kind with the wrong fragment class fails with ClassCastException on the
 * first click. Any kind outside 0 to 9 is treated as the selfie tip dialog.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public PreviewClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment target = this.fragment;
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            // Every case from 2 to 9 except 8 only opens another destination from the preview
            // screen. The action id alone decides where, and several kinds share a destination.
            case 2:
                FragmentModuleBravoTecPreview fragmentModuleBravoTecPreview = (FragmentModuleBravoTecPreview) target;
                int mirrorFlags = FragmentModuleBravoTecPreview.DEFAULT_FLAGS;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleBravoTecPreview);
                NavigationHelper.navigate(fragmentModuleBravoTecPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
        }
    }
}
