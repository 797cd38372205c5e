package com.google.android.material.datepicker;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.databinding.ControlsBinding;
import app.imageutil.NavigationHelper;
import app.listeners.GLBrightnessContrastFragment;
import base.BaseFragment;

import com.brirato.galberio.R;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTexturePreview;
import app.databinding.DuoToneBasicBinding;
import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;
import app.databinding.GlassColourBinding;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import app.databinding.PaintingSettingsLayoutBinding;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public r_2(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The bars move, then one redraw, as the other presets do.
                GLBrightnessContrastFragment fragment = (GLBrightnessContrastFragment) owner;
                ControlsBinding binding = (ControlsBinding) fragment.binding;
                fragment.setSeekBarFraction(binding.getSeekBarBrightness(), 0.5f);
                fragment.setSeekBarFraction(binding.getSeekBarContrast(), 0.3f);
                fragment.setSeekBarFraction(binding.getSeekBarBlend(), 0.3f);
                fragment.refreshPreview();
                break;
            case 2:
                // The broken-mirror preview opens the mirror picture chooser.
                NavigationHelper.navigate((FragmentModuleBravoTecPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ImagePickerFragment));
                return;
            case 3:
                // The eye-colour preview opens the eye chooser.
                NavigationHelper.navigate((FragmentModuleCydaBexPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EyeChooserFragment));
                return;
            case 4: {
                // DuoTone Basic's Vivid preset: brightness 0.4 and full contrast, then one redraw
                FragmentModuleDuoToneBasicSettings settings = (FragmentModuleDuoToneBasicSettings) owner;
                SeekBar seekBar = ((DuoToneBasicBinding) settings.binding).seekBarBrightness;
                settings.setSeekBarProgress(seekBar, 0.4F);
                seekBar = ((DuoToneBasicBinding) settings.binding).seekBarContrast;
                settings.setSeekBarProgress(seekBar, 1.0F);
                settings.refreshPreview();
                return;
            }
            case 5: {
                // DuoTone Texture's preview: the texture picker
                FragmentModuleDuoToneTexturePreview preview = (FragmentModuleDuoToneTexturePreview) owner;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ImagePickerFragment));
                return;
            }
            case 6:
                // The eye-colour preview opens its blend and size settings.
                NavigationHelper.navigate((FragmentModuleCydaBexPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 7: {
                // The glass colour settings' Vivid preset: full contrast and blend, brightness 0.4.
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) owner;
                GlassColourBinding colourBinding = settings.binding;
                settings.setProgressFraction(colourBinding.seekBarBrightness, 0.4f);
                settings.setProgressFraction(colourBinding.seekBarContrast, 1.0f);
                settings.setProgressFraction(colourBinding.seekBarBlend, 1.0f);
                return;
            }
            case 8: {
                FragmentModulePaintingSettings settings = (FragmentModulePaintingSettings) owner;
                PaintingSettingsLayoutBinding paintingBinding = (PaintingSettingsLayoutBinding) settings.binding;
                SeekBar seekBar = paintingBinding.seekBarHighLights;
                settings.setSeekBarValue(seekBar, 0.5f);
                seekBar = paintingBinding.seekBarShadows;
                settings.setSeekBarValue(seekBar, 0.5f);
                settings.refreshPreview();
                return;
            }
            case 11:
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourCombo));
                break;
        }
    }
}
