package app.evvania.moduleui;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;

import app.listeners.CropModuleFragment;



import app.imageutil.NavigationHelper;


import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;

import util.KotlinIntrinsics;

/** Click handler shared by several module fragments; {@code action} selects which one it serves. */
public final class ModulePreviewClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick: 0 to 8 each have their own case, and any other value,
     * negative ones included, falls to the Tormelin default.
     */
    public final int action;
    public final BaseFragment<?> fragment;

    /**
     * The fragment must be the concrete type that onClick expects for this action. A mismatch is
     * only found on the first click, as a ClassCastException.
     */
    public ModulePreviewClickListener(BaseFragment<?> baseChooserFragment, int i_pos) {
        this.action = i_pos;
        this.fragment = baseChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.action;
        BaseFragment<?> baseChooserFragment = this.fragment;
        // Each case casts the shared fragment to its own module type before doing anything else.
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch(selected) {
            case 1:
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                int cropInitialSelection = CropModuleFragment.INITIAL_SELECTION;
                KotlinIntrinsics.checkParameter("this$0", cropModuleFragment);
                KotlinIntrinsics.checkNotNull(view);
                // The crop case applies a 3:2 aspect ratio to the clicked view, so the view must
                // be non-null.
                cropModuleFragment.applyAspectRatio(view, 3, 2);
                return;
            case 8:
                FragmentModulePencilSketchProPreview fragmentModulePencilSketchProPreview = (FragmentModulePencilSketchProPreview) baseChooserFragment;
                int pencilSketchDefault = FragmentModulePencilSketchProPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameter("this$0", fragmentModulePencilSketchProPreview);
                // Pencil sketch pro goes to the crop screen first.
                NavigationHelper.navigate(fragmentModulePencilSketchProPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
        }
    }
}
