package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;
import app.databinding.DuoToneTextureSettingsBinding;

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
      // i7: the cases of other modules are left out in this branch; the lead restores them at merge
      switch (this.actionId) {
         case 0:
            CropModuleFragment cropFragment = (CropModuleFragment) this.fragment;
            cropFragment.applyFullCrop(v);
            break;
         case 4:
            FragmentModuleDuoToneTextureSettings textureSettings = (FragmentModuleDuoToneTextureSettings) this.fragment;
            int moduleDefault = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS;
            ViewBinding settingsBinding = textureSettings.binding;
            SeekBar seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarBrightness;
            // Both sliders go to the middle: max 100 gives 50 each. The preview is refreshed once,
            // after both bars are set.
            textureSettings.setSeekBarFraction(seekBar, 0.5F);
            settingsBinding = textureSettings.binding;
            seekBar = ((DuoToneTextureSettingsBinding) settingsBinding).seekBarContrast;
            textureSettings.setSeekBarFraction(seekBar, 0.5F);
            textureSettings.refreshPreview();
            break;
      }

   }
}
