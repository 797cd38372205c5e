/*
 * Slider listener that turns the seek bar position into a 0..1 fraction, stores it as contrast in
 * the settings fragment's parameter store and refreshes the preview. Touch start and stop do no
 * further work.
 */
package app.prilara;

import android.widget.SeekBar;

import com.brirato.evvania.modules.prilara.FragmentModulePrilaRaSettings;

import gi.j_2;

public final class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final FragmentModulePrilaRaSettings settings;

	public ContrastSeekListener(FragmentModulePrilaRaSettings fragmentModulePrilaRaSettings) {
		this.settings = fragmentModulePrilaRaSettings;
	}

	/**
	 * The fraction is progress over max, so 30 of 100 gives 0.3. fromUser is ignored, so a
	 * programmatic setProgress also updates the store and the preview, and a max of 0 yields NaN
	 * or infinity rather than an exception.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		j_2.f("seekBar", seekBar);
		int defaultValue = FragmentModulePrilaRaSettings.defaultValue;
		FragmentModulePrilaRaSettings fragmentModulePrilaRaSettings = this.settings;
		fragmentModulePrilaRaSettings.getParamStore().setContrast((float) progress / seekBar.getMax());
		fragmentModulePrilaRaSettings.refreshPreview();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		j_2.f("seekBar", seekBar);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		j_2.f("seekBar", seekBar);
	}
}
