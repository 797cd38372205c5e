/*
 * Listens to the size slider. On each progress change it writes progress divided by the slider's
 * max into the eye-colour store under its size key, then redraws the preview. Touch callbacks are
 * no-ops.
 */
package cydabex;

import android.widget.SeekBar;

import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexSettings;
import com.brirato.evvania.modules.cydabex.ParamStoreCydaBex;

/** Writes the size slider's fraction 0..1 to the eye-colour store and redraws the preview. */
public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleCydaBexSettings settings;

    public SizeSeekListener(FragmentModuleCydaBexSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ParamStoreCydaBex store = settings.getParamStore();
        // The float cast gives a true fraction. Example: 75 of max 100 stores 0.75. A max of 0
        // would give NaN or Infinity.
        store.setParam(store.sizeKey, (float) progress / seekBar.getMax());
        // Fires on every change, whether from the user or from code.
        settings.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
