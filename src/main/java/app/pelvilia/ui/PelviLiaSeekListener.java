/*
 * Keeps the brightness parameter in step with a seek bar by storing each progress value under
 * brightnessKey as a fraction of the bar's maximum, and refreshes the settings preview only for
 * changes made by the user.
 */
package app.pelvilia.ui;

import android.widget.SeekBar;

import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings;
import com.brirato.evvania.modules.pelvilia.ParamStorePelviLia;

import gi.j_2;

/**
 * Writes the first seek bar's value to the brightness parameter.
 */
public final class PelviLiaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModulePelviLiaSettings settings;
    public final ParamStorePelviLia viewModel;

    public PelviLiaSeekListener(ParamStorePelviLia viewModel, FragmentModulePelviLiaSettings settings) {
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        j_2.f("seekBar", seekBar);
        // Progress 50 of max 200 stores 0.25 and a full bar stores 1.0; the start and stop
        // tracking callbacks do nothing beyond passing the bar to j_2.f.
        float param = ((float) progress) / ((float) seekBar.getMax());
        ParamStorePelviLia paramStorePelviLia = this.viewModel;
        paramStorePelviLia.setParam(paramStorePelviLia.brightnessKey, param);
        // Changes that come from setProgress still store the value but leave the preview as it is.
        if (fromUser) {
            int companion = FragmentModulePelviLiaSettings.DEFAULT_VALUE;
            this.settings.refreshPreview();
        }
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
