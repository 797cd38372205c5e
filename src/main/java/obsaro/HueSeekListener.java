/*
 * Stores a seek bar's position as a fraction of its maximum under the store's blendKey, and
 * refreshes the settings preview when the user moved it.
 */
package obsaro;

import android.widget.SeekBar;

import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoColourSettings;
import com.brirato.evvania.modules.obsaro.ParamStoreObsaRo;

import gi.j_2;

public final class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ParamStoreObsaRo viewModel;
    public final FragmentModuleObsaRoColourSettings settingsFragment;

    public HueSeekListener(ParamStoreObsaRo paramStoreObsaRo, FragmentModuleObsaRoColourSettings fragmentModuleObsaRoColourSettings) {
        this.viewModel = paramStoreObsaRo;
        this.settingsFragment = fragmentModuleObsaRoColourSettings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        j_2.f("seekBar", seekBar);
        // Example: progress 30 of max 120 stores 0.25; with max 0 the division is 0f/0f and yields
        // NaN.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        ParamStoreObsaRo paramStoreObsaRo = this.viewModel;
        // Stored on every change, including changes made in code, so the store follows the bar
        // even without a refresh.
        paramStoreObsaRo.setParam(paramStoreObsaRo.blendKey, fraction);
        if (fromUser) {
            int defaultValue = FragmentModuleObsaRoColourSettings.DEFAULT_VALUE;
            // Only user drags refresh the preview, so setting the bar's progress from code does
            // not trigger a redraw.
            this.settingsFragment.refreshPreview();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        j_2.f("seekBar", seekBar);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        j_2.f("seekBar", seekBar);
    }
}
