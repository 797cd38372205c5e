/*
 * A click handler shared by several module screens. The actionId fixed at construction picks one
 * branch, which casts the stored fragment to the single type that branch expects and acts on it.
 * Most branches navigate away from a preview screen through NavigationHelper. One applies a full
 * crop, and one resets two bars on a texture settings screen and redraws. An id paired with a
 * fragment of another type throws ClassCastException at click time, so whoever creates the
 * listener must match the id to the fragment.
 */
package app.listeners;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaPreview;
import com.brirato.evvania.modules.neonlight.FragmentModuleNeonLightPreview;
import com.brirato.evvania.modules.tritone.FragmentModuleTriTonePreview;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.SeekBar;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview;
import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionPreview;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;
import app.databinding.DuoToneTextureSettingsBinding;
import androidx.viewbinding.ViewBinding;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixPreview;

public final class ModuleActionClickListener implements View.OnClickListener {
   /**
    * Never changes after construction, so one instance always takes the same branch.
    */
   public final int actionId;
   /**
    * Typed as BaseFragment<?> and cast per branch; the listener keeps this reference for as long
    * as a view holds the listener.
    */
   public final BaseFragment<?> fragment;

   public ModuleActionClickListener(BaseFragment<?> fragment, int actionId) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   // The action id selects which fragment type is handled and what the click does.
   @Override
   public final void onClick(View v) {
      // No case 1 is active, so an id of 1, like any other unlisted value, falls to the default
      // branch.
      switch (this.actionId) {
         case 0:
            // The clicked view is passed straight through to applyFullCrop.
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         // The gallery dialog of another version of the image picker (with app/listeners/ImageSourceDialogListener, not built: see README).
         /*
         case 1:
            BaseImagePickerFragment pickerFragment = (BaseImagePickerFragment) this.fragment;
            int moduleDefault = BaseImagePickerFragment.DEFAULT_INDEX;
            // The dialog is built once and cached on the fragment, so later clicks show the same
            // instance.
            if (pickerFragment.permissionDialog == null) {
               AlertDialog.Builder builder = new AlertDialog.Builder(pickerFragment.w());
               builder.setMessage(R.string.pick_image_from_gallery_dialog_message);
               builder.setTitle(R.string.pick_image_from_gallery_dialog_title);
               // Can be cancelled. Only a positive button is set.
               builder.setCancelable(true);
               builder.setPositiveButton(R.string.pick_image_from_gallery_dialog_pos, new ImageSourceDialogListener(pickerFragment, 0));
               pickerFragment.permissionDialog = builder.create();
            }

            Dialog dialog = pickerFragment.permissionDialog;
            // Guards against a null cached dialog before show.
            if (dialog != null) {
               dialog.show();
            }
            break;
         */
         case 2:
            FragmentModuleCartoonPreview cartoonPreview = (FragmentModuleCartoonPreview) this.fragment;
            int moduleDefault = FragmentModuleCartoonPreview.DEFAULT_FLAGS;
            // Navigation takes the fragment itself plus directions built from an action id. Cases
            // 2, 7, 8 and 9 all lead to the crop action, through two different directions types.
            NavigationHelper.navigate(cartoonPreview, new f4.a_2(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 3:
            FragmentModuleDispersionPreview dispersionPreview = (FragmentModuleDispersionPreview) this.fragment;
            moduleDefault = FragmentModuleDispersionPreview.defaultValue;
            // Dispersion previews go to the settings action here; PreviewClickListener2 sends them
            // to the background chooser.
            NavigationHelper.navigate(dispersionPreview, new f4.a_2(R.id.action_PreviewFragment_to_SettingsFragment));
            break;
         case 4:
            FragmentModulePelviLiaPreview shapesPreview = (FragmentModulePelviLiaPreview) this.fragment;
            moduleDefault = FragmentModulePelviLiaPreview.DEFAULT_VALUE;
            NavigationHelper.navigate(shapesPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BgChooserFragment));
            break;
         case 5:
            FragmentModuleDuoToneTextureSettings textureSettings = (FragmentModuleDuoToneTextureSettings) this.fragment;
            moduleDefault = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS;
            ViewBinding settingsBinding = textureSettings.binding;
            // Both bars are set before the single refreshPreview, so one redraw shows the pair.
            // With a max of 100, brightness moves to 40 and contrast to 60.
            SeekBar seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarBrightness;
            textureSettings.setSeekBarFraction(seekBar, 0.4F);
            settingsBinding = textureSettings.binding;
            seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarContrast;
            textureSettings.setSeekBarFraction(seekBar, 0.6F);
            textureSettings.refreshPreview();
            break;
         case 6:
            FragmentModuleGalbeRioPreview galbeRioPreview = (FragmentModuleGalbeRioPreview) this.fragment;
            moduleDefault = FragmentModuleGalbeRioPreview.DEFAULT_VALUE;
            // The same index 1 goes to the label builder and to the directions, so the label
            // matches the index the settings screen receives; PreviewClickListener2 uses index 0
            // for this screen.
            String title = FragmentModuleGalbeRioPreview.buildSettingsLabel(galbeRioPreview, 1);
            NavigationHelper.navigate(galbeRioPreview, new ActionPreviewFragmentToSettingsFragment(1, title));
            break;
         case 7:
            FragmentModuleNeonLightPreview neonPreview = (FragmentModuleNeonLightPreview) this.fragment;
            moduleDefault = FragmentModuleNeonLightPreview.DEFAULT_VALUE;
            NavigationHelper.navigate(neonPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 8:
            FragmentModuleLanriRixPreview stretchPreview = (FragmentModuleLanriRixPreview) this.fragment;
            moduleDefault = FragmentModuleLanriRixPreview.ZERO;
            NavigationHelper.navigate(stretchPreview, new f4.a_2(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 9:
            FragmentModuleGalraRelPreview galraRelPreview = (FragmentModuleGalraRelPreview) this.fragment;
            moduleDefault = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
            NavigationHelper.navigate(galraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
         default:
            // The default branch requires a FragmentModuleTriTonePreview and leads to the dark
            // colour chooser action.
            FragmentModuleTriTonePreview triTonePreview = (FragmentModuleTriTonePreview) this.fragment;
            moduleDefault = FragmentModuleTriTonePreview.DEFAULT_VALUE;
            NavigationHelper.navigate(triTonePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooseDark));
      }

   }
}
