/*
 * Maps a seek bar position onto the position parameter of a GlassColourFilter and redraws the
 * glass settings preview each time progress moves.
 */
package app.filters2;

import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassSettings;

import util.KotlinIntrinsics;

public final class GlassPositionSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final GlassColourFilter viewModel;
    public final FragmentModuleGlassSettings settings;

    public GlassPositionSliderListener(GlassColourFilter viewModel, FragmentModuleGlassSettings settings) {
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        // Progress is divided by the bar's own max, so progress 10 of 40 writes 0.25 and a full
        // bar writes 1.0.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        // fromUser is ignored, so both drags and programmatic setProgress calls store the value
        // and afterwards refresh the preview.
        this.viewModel.setParam(this.viewModel.positionKey, fraction);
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
