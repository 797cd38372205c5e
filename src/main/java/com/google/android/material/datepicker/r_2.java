package com.google.android.material.datepicker;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;

import app.databinding.PaintingSettingsLayoutBinding;

/**
 * Click listener shared by several screens (an R8-merged class): kind picks the branch and the type the owner is
 * cast to.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public r_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            // The painting's Default preset: highlights and shadows back to the middle, then one redraw.
            case 8:
                FragmentModulePaintingSettings settings = (FragmentModulePaintingSettings) owner;
                PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) settings.binding;
                SeekBar seekBar = binding.seekBarHighLights;
                settings.setSeekBarValue(seekBar, 0.5f);
                seekBar = binding.seekBarShadows;
                settings.setSeekBarValue(seekBar, 0.5f);
                settings.refreshPreview();
                return;
        }
    }
}
