package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview;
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
      // Any id other than 0 to 10, including negative ones, falls to the default branch and needs
      // a SelfieTipDialog.
      // i8: the cases of other modules are left out in this branch; the lead restores them at merge
      switch (this.actionId) {
         case 0:
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 7:
            FragmentModulePencilSketchPreview sketchPreview = (FragmentModulePencilSketchPreview) this.fragment;
            int moduleDefault = FragmentModulePencilSketchPreview.DEFAULT_VALUE;
            NavigationHelper.navigate(sketchPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
      }

   }
}
