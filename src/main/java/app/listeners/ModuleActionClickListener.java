package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview;
import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionPreview;
import app.imageutil.NavigationHelper;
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
      // i9: the cases of other modules are left out in this branch; the lead restores them at merge
      switch (this.actionId) {
         case 0:
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 2:
            FragmentModuleCartoonPreview cartoonPreview = (FragmentModuleCartoonPreview) this.fragment;
            int moduleDefault = FragmentModuleCartoonPreview.DEFAULT_FLAGS;
            NavigationHelper.navigate(cartoonPreview, new f4.a_2(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 3:
            FragmentModuleDispersionPreview dispersionPreview = (FragmentModuleDispersionPreview) this.fragment;
            moduleDefault = FragmentModuleDispersionPreview.defaultValue;
            NavigationHelper.navigate(dispersionPreview, new f4.a_2(R.id.action_PreviewFragment_to_SettingsFragment));
            break;
      }

   }
}
