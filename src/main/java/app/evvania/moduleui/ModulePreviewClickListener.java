package app.evvania.moduleui;

import android.view.View;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;

import app.listeners.CropModuleFragment;


import app.galberio.ActionPreviewFragmentToSettingsFragment;

import app.imageutil.NavigationHelper;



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
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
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
            case 6:
                FragmentModuleGalbeRioPreview fragmentModuleGalbeRioPreview = (FragmentModuleGalbeRioPreview) baseChooserFragment;
                int galbeRioDefault = FragmentModuleGalbeRioPreview.DEFAULT_INDEX;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleGalbeRioPreview);
                // The same 5 is passed to the label builder and to the action below. Change them
                // together so the title matches the settings shown.
                String buildSettingsLabel = FragmentModuleGalbeRioPreview.buildSettingsLabel(fragmentModuleGalbeRioPreview, 5);
                KotlinIntrinsics.checkParameter("title", buildSettingsLabel);
                NavigationHelper.navigate(fragmentModuleGalbeRioPreview, new ActionPreviewFragmentToSettingsFragment(5, buildSettingsLabel));
                return;
        }
    }
}
