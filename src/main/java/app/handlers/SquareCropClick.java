package app.handlers;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;

import app.databinding.DuoToneTextureSettingsBinding;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen.
 * Kind 1 serves the crop screen, kind 4 DuoTone Texture's settings.
 */
public final class SquareCropClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public SquareCropClick(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Kind 2 (DuoTone Basic's light colour) has no screen in the code: it does nothing.
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 1:
                // the crop screen's square button
                ((CropModuleFragment) owner).applyAspectRatio(view, 1, 1);
                return;
            case 4:
                // DuoTone Texture's Vivid preset: brightness 0.4 and full contrast, then one redraw
                FragmentModuleDuoToneTextureSettings settings = (FragmentModuleDuoToneTextureSettings) owner;
                SeekBar seekBar = ((DuoToneTextureSettingsBinding) settings.binding).seekBarBrightness;
                settings.setSeekBarFraction(seekBar, 0.4F);
                seekBar = ((DuoToneTextureSettingsBinding) settings.binding).seekBarContrast;
                settings.setSeekBarFraction(seekBar, 1.0F);
                settings.refreshPreview();
                return;
        }
    }
}
