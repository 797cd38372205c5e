/*
 * Maps a seek bar position onto the brightness parameter of the GlassColourFilter and redraws the
 * colour settings preview on every progress change.
 */
package app.filters2;

import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import util.KotlinIntrinsics;

public final class GlassBrightnessSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final GlassColourFilter viewModel;
    public final FragmentModuleGlassColourSettings colourSettings;

    public GlassBrightnessSliderListener(GlassColourFilter viewModel, FragmentModuleGlassColourSettings colourSettings) {
        this.viewModel = viewModel;
        this.colourSettings = colourSettings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        // The fraction is relative to the bar's own max, so progress 40 of 80 gives 0.5 whatever
        // range the layout sets.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        // fromUser is not checked, so a programmatic setProgress also writes brightness and
        // triggers a preview redraw.
        this.viewModel.setParam(this.viewModel.brightnessKey, fraction);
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
