/*
 * Turns a seek bar position into a blend fraction on the GlassColourFilter and then redraws the
 * colour settings preview; the touch start and stop callbacks hold no logic beyond a parameter
 * check.
 */
package app.filters2;

import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import util.KotlinIntrinsics;

public final class GlassBlendSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final GlassColourFilter viewModel;
    public final FragmentModuleGlassColourSettings colourSettings;

    public GlassBlendSliderListener(GlassColourFilter viewModel, FragmentModuleGlassColourSettings colourSettings) {
        this.viewModel = viewModel;
        this.colourSettings = colourSettings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        // Progress 25 on a max of 100 gives 0.25; a max of zero makes this float division yield
        // NaN or infinity rather than throw.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        this.viewModel.setParam(this.viewModel.blendKey, fraction);
        // Called after setParam so the redraw reads the new value.
        this.colourSettings.refreshPreview();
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
