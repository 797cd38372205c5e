/*
 * Feeds a seek bar's position into the contrast parameter of the GlassColourFilter and refreshes
 * the colour settings preview, writing the value before each redraw.
 */
package app.filters2;

import android.widget.SeekBar;

import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;

import util.KotlinIntrinsics;

public final class GlassContrastSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final GlassColourFilter viewModel;
    public final FragmentModuleGlassColourSettings colourSettings;

    public GlassContrastSliderListener(GlassColourFilter viewModel, FragmentModuleGlassColourSettings colourSettings) {
        this.viewModel = viewModel;
        this.colourSettings = colourSettings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        // For a max of 100, progress 75 writes 0.75 and progress 0 writes 0.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        // The parameter is written first and refreshPreview follows, so the preview shows the new
        // contrast; fromUser is ignored, so programmatic moves do the same.
        this.viewModel.setParam(this.viewModel.contrastKey, fraction);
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
