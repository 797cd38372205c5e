/*
 * Writes a seek bar position as a fraction into the offset parameter of a GlassColourFilter and
 * then redraws the glass settings screen's preview, rather than the colour settings one used by
 * the blend, brightness and contrast sliders.
 */
package app.filters2;

import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassSettings;

import util.KotlinIntrinsics;

public final class GlassOffsetSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final GlassColourFilter viewModel;
    public final FragmentModuleGlassSettings settings;

    public GlassOffsetSliderListener(GlassColourFilter viewModel, FragmentModuleGlassSettings settings) {
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        // Progress 30 on a max of 60 gives 0.5; the float casts avoid integer division, which
        // would give 0 for any progress below max.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        this.viewModel.setParam(this.viewModel.offsetKey, fraction);
        this.settings.refreshPreview();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
    }
}
