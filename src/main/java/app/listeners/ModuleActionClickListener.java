package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;
import app.databinding.DuoToneTextureSettingsBinding;
import androidx.viewbinding.ViewBinding;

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
      // i7: the cases of other modules are left out in this branch; the lead restores them at merge
      switch (this.actionId) {
         case 0:
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 5:
            FragmentModuleDuoToneTextureSettings textureSettings = (FragmentModuleDuoToneTextureSettings) this.fragment;
            int moduleDefault = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS;
            ViewBinding settingsBinding = textureSettings.binding;
            SeekBar seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarBrightness;
            // Brightness goes to 40% and contrast to 60% of each bar's max: with max 100 that
            // gives 40 and 60. The preview is refreshed after both bars are set.
            textureSettings.setSeekBarFraction(seekBar, 0.4F);
            settingsBinding = textureSettings.binding;
            seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarContrast;
            textureSettings.setSeekBarFraction(seekBar, 0.6F);
            textureSettings.refreshPreview();
            break;
      }

   }
}
