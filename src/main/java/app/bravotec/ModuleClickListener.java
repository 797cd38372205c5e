package app.bravotec;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureCrop;

import app.databinding.DuoToneBasicBinding;
import app.duotone2.DuoToneTextureParams;
import base.BaseFragment;
import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;
import app.databinding.GlassColourBinding;
import app.filters2.GlassColourFilter;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
 */
public final class ModuleClickListener implements View.OnClickListener {
    public final BaseFragment<?> target;
    public final int index;

    public ModuleClickListener(BaseFragment<?> target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 2: {
                // DuoTone Basic's Bright preset: brightness 0.4 and contrast 0.6, then one redraw
                FragmentModuleDuoToneBasicSettings settings = (FragmentModuleDuoToneBasicSettings) target;
                SeekBar seekBar = ((DuoToneBasicBinding) settings.binding).seekBarBrightness;
                settings.setSeekBarProgress(seekBar, 0.4F);
                seekBar = ((DuoToneBasicBinding) settings.binding).seekBarContrast;
                settings.setSeekBarProgress(seekBar, 0.6F);
                settings.refreshPreview();
                return;
            }
            case 3: {
                // DuoTone Texture's crop: crop mode 0, the texture is cropped to the selfie's shape
                FragmentModuleDuoToneTextureCrop crop = (FragmentModuleDuoToneTextureCrop) target;
                DuoToneTextureParams params = (DuoToneTextureParams) crop.getAssetStore();
                params.setParam(params.cropModeKey, 0);
                crop.updateButtonColours();
                crop.refreshPreview();
                return;
            }
            case 5: {
                // The glass colour settings' Default preset: the bars go back to the store's defaults.
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) target;
                GlassColourBinding binding = settings.binding;
                GlassColourFilter store = (GlassColourFilter) settings.getAssetStore();
                settings.setProgressFraction(binding.seekBarBrightness, store.defaultBrightness);
                settings.setProgressFraction(binding.seekBarContrast, store.defaultContrast);
                settings.setProgressFraction(binding.seekBarBlend, store.defaultBlend);
                return;
            }
        }
    }
}
