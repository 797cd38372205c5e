package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import app.imageutil.NavigationHelper;

/**
 * One click listener class shared by many fragment types. The actionId passed in must match the
 * fragment's class, or the cast in that branch throws ClassCastException.
 */
public final class PreviewClickListener2 implements View.OnClickListener {
   public final int actionId;
   public final Fragment fragment;

   public PreviewClickListener2(int actionId, Fragment fragment) {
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
         case 5:
            FragmentModuleGalbeRioPreview galbeRioPreview = (FragmentModuleGalbeRioPreview) this.fragment;
            int moduleDefault = FragmentModuleGalbeRioPreview.DEFAULT_VALUE;
            // The label and the navigation action both use index 0; the two must agree.
            String title = FragmentModuleGalbeRioPreview.buildSettingsLabel(galbeRioPreview, 0);
            NavigationHelper.navigate(galbeRioPreview, new ActionPreviewFragmentToSettingsFragment(0, title));
            break;
         case 9:
            FragmentModuleGalraRelPreview galraRelPreview = (FragmentModuleGalraRelPreview) this.fragment;
            moduleDefault = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
            NavigationHelper.navigate(galraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SceneChooser));
            break;
      }

   }
}
