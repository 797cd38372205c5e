/*
 * Keeps the contrast parameter in step with a seek bar: every progress change is stored under
 * contrastKey as a fraction of the bar's maximum, and changes made by the user also redraw the
 * settings preview.
 */
package app.pelvilia.ui;

import android.widget.SeekBar;

import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings;
import com.brirato.evvania.modules.pelvilia.ParamStorePelviLia;

import gi.j_2;

/**
 * Writes the second seek bar's value to the contrast parameter, in the same way as the first listener.
 */
public final class PelviLiaSecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModulePelviLiaSettings settings;
    public final ParamStorePelviLia viewModel;

    public PelviLiaSecondSeekListener(ParamStorePelviLia viewModel, FragmentModulePelviLiaSettings settings) {
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        j_2.f("seekBar", seekBar);
        // For example, progress 30 on a bar with max 120 stores 0.25; a max of 0 makes this float
        // division give NaN or Infinity instead of throwing.
        float param = ((float) progress) / ((float) seekBar.getMax());
        ParamStorePelviLia paramStorePelviLia = this.viewModel;
        paramStorePelviLia.setParam(paramStorePelviLia.contrastKey, param);
        // Progress set from code through setProgress still updates the parameter but does not
        // redraw the preview.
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
