/*
 * A second click handler with the same scheme: the id given at construction selects a case, which
 * casts the fragment to its expected type and then crops, resets bars or navigates. Its ids 0 to
 * 10 lead to different targets than ModuleActionClickListener's ids. For example, the settings
 * screen of FragmentModuleGalbeRioPreview is opened with index 0 here instead of 1. The field is a
 * plain Fragment, so any fragment can be stored, but a click throws ClassCastException if its type
 * does not fit the case.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaPreview;
import com.brirato.evvania.modules.tritone.FragmentModuleTriTonePreview;
import app.imageutil.NavigationHelper;
import android.widget.SeekBar;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview;
import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionPreview;
import androidx.viewbinding.ViewBinding;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;
import app.databinding.DuoToneTextureSettingsBinding;
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview;
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixPreview;

public final class PreviewClickListener2 implements View.OnClickListener {
   /**
    * Values outside 0 to 10 match no case, and a click with such an id does nothing.
    */
   public final int actionId;
   public final Fragment fragment;

   public PreviewClickListener2(int actionId, Fragment fragment) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   // The action id selects which fragment type is handled and what the click does.
   @Override
   public final void onClick(View v) {
      switch (this.actionId) {
         case 0:
            // Passes the clicked view through to applyFullCrop, as case 0 of
            // ModuleActionClickListener does.
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 1:
            FragmentModuleCartoonPreview cartoonPreview = (FragmentModuleCartoonPreview) this.fragment;
            int moduleDefault = FragmentModuleCartoonPreview.DEFAULT_FLAGS;
            // Cartoon previews go to the settings action here, while ModuleActionClickListener's
            // case 2 sends them to crop.
            NavigationHelper.navigate(cartoonPreview, new f4.a_2(R.id.action_PreviewFragment_to_SettingsFragment));
            break;
         case 2:
            FragmentModuleDispersionPreview dispersionPreview = (FragmentModuleDispersionPreview) this.fragment;
            moduleDefault = FragmentModuleDispersionPreview.defaultValue;
            NavigationHelper.navigate(dispersionPreview, new f4.a_2(R.id.action_PreviewFragment_to_BGChooserFragment));
            break;
         case 3:
            FragmentModulePelviLiaPreview shapesPreview = (FragmentModulePelviLiaPreview) this.fragment;
            moduleDefault = FragmentModulePelviLiaPreview.DEFAULT_VALUE;
            NavigationHelper.navigate(shapesPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_Colour3ChooserFragment));
            break;
         case 4:
            FragmentModuleDuoToneTextureSettings textureSettings = (FragmentModuleDuoToneTextureSettings) this.fragment;
            moduleDefault = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS;
            ViewBinding settingsBinding = textureSettings.binding;
            SeekBar seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarBrightness;
            // Both bars go to their midpoint before one refreshPreview. With a max of 100 each
            // lands on 50, where ModuleActionClickListener's case 5 uses 40 and 60.
            textureSettings.setSeekBarFraction(seekBar, 0.5F);
            settingsBinding = textureSettings.binding;
            seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarContrast;
            textureSettings.setSeekBarFraction(seekBar, 0.5F);
            textureSettings.refreshPreview();
            break;
         case 5:
            FragmentModuleGalbeRioPreview galbeRioPreview = (FragmentModuleGalbeRioPreview) this.fragment;
            moduleDefault = FragmentModuleGalbeRioPreview.DEFAULT_VALUE;
            // Index 0 is passed to both the label builder and the directions, so the two agree.
            String title = FragmentModuleGalbeRioPreview.buildSettingsLabel(galbeRioPreview, 0);
            NavigationHelper.navigate(galbeRioPreview, new ActionPreviewFragmentToSettingsFragment(0, title));
            break;
         case 6:
            FragmentModuleGlassPreview glassPreview = (FragmentModuleGlassPreview) this.fragment;
            moduleDefault = FragmentModuleGlassPreview.DEFAULT_OFFSET;
            // Glass and pencil sketch previews reach the crop action; the other navigating cases
            // here lead to choosers, settings or a background screen.
            NavigationHelper.navigate(glassPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 7:
            FragmentModulePencilSketchPreview sketchPreview = (FragmentModulePencilSketchPreview) this.fragment;
            moduleDefault = FragmentModulePencilSketchPreview.DEFAULT_VALUE;
            NavigationHelper.navigate(sketchPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
            break;
         case 8:
            FragmentModuleLanriRixPreview stretchPreview = (FragmentModuleLanriRixPreview) this.fragment;
            moduleDefault = FragmentModuleLanriRixPreview.ZERO;
            NavigationHelper.navigate(stretchPreview, new f4.a_2(R.id.action_PreviewFragment_to_BgFragment));
            break;
         case 9:
            FragmentModuleGalraRelPreview galraRelPreview = (FragmentModuleGalraRelPreview) this.fragment;
            moduleDefault = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
            // GalraRel previews open the scene chooser here; ModuleActionClickListener's case 9
            // sends them to crop instead.
            NavigationHelper.navigate(galraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SceneChooser));
            break;
         case 10:
            FragmentModuleTriTonePreview triTonePreview = (FragmentModuleTriTonePreview) this.fragment;
            moduleDefault = FragmentModuleTriTonePreview.DEFAULT_VALUE;
            // TriTone previews open the mid colour chooser here; ModuleActionClickListener's
            // default branch sends them to the dark one.
            NavigationHelper.navigate(triTonePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooseMid));
            break;
         // The older selfie chooser's tip dialog (app/navigation/SelfieTipDialog, not built: see README).
         /*
         default:
            // The dialog is the default case, so an unexpected action id ends up here.
            y3.i_2 dialog = (SelfieTipDialog) this.fragment;
            moduleDefault = SelfieTipDialog.DEFAULT_VALUE;
            dialog.l0(false, false);
         */
      }

   }
}
