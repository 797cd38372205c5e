package com.google.android.material.datepicker;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTexturePreview;
import com.brirato.galberio.R;

import app.databinding.DuoToneBasicBinding;
import app.imageutil.NavigationHelper;

/**
 * Click listener shared by several screens (the shrinker placed it in this package), as the code hands it a kind
 * and its screen. Kind 4 serves DuoTone Basic's settings, kind 5 DuoTone Texture's preview.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;

    public r_2(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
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
        }
    }
}
