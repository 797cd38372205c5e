package app.listeners;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import base.BaseFragment;

/**
 * Shares its switch layout with the other preview click listeners, but the action numbers differ
 * per class. The fragment must be of the type its branch casts to.
 */
public final class ModuleActionClickListener implements View.OnClickListener {
   public final int actionId;
   public final BaseFragment<?> fragment;

   public ModuleActionClickListener(BaseFragment<?> fragment, int actionId) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   // The action id selects which fragment type is handled and what the click does.
   @Override
   public final void onClick(View v) {
      // i11: the cases of other modules are left out in this branch; the lead restores them at merge
      switch (this.actionId) {
         case 0:
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 6:
            FragmentModuleGalbeRioPreview galbeRioPreview = (FragmentModuleGalbeRioPreview) this.fragment;
            int moduleDefault = FragmentModuleGalbeRioPreview.DEFAULT_VALUE;
            // Index 1 is used here for both the label and the action, against 0 in
            // PreviewClickListener2.
            String title = FragmentModuleGalbeRioPreview.buildSettingsLabel(galbeRioPreview, 1);
            NavigationHelper.navigate(galbeRioPreview, new ActionPreviewFragmentToSettingsFragment(1, title));
            break;
         case 9:
            FragmentModuleGalraRelPreview galraRelPreview = (FragmentModuleGalraRelPreview) this.fragment;
            moduleDefault = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
            NavigationHelper.navigate(galraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
      }

   }
}
