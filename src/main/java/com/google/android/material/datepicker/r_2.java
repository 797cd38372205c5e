package com.google.android.material.datepicker;

import android.view.View;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import app.databinding.GlassColourBinding;

/**
 * A shrunk click listener shared by several screens, as the code hands it a kind and its screen; each kind casts
 * the screen to the one it serves.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public r_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 7: {
                // The glass colour settings' Vivid preset: full contrast and blend, brightness 0.4.
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) target;
                GlassColourBinding binding = settings.binding;
                settings.setProgressFraction(binding.seekBarBrightness, 0.4f);
                settings.setProgressFraction(binding.seekBarContrast, 1.0f);
                settings.setProgressFraction(binding.seekBarBlend, 1.0f);
                return;
            }
        }
    }
}
