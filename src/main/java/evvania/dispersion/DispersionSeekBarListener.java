/*
 * Forwards seek-bar movement in the dispersion settings screen to the parameter store. Each
 * progress change is scaled to a fraction of the bar's maximum, saved under the amount key, and
 * followed by a preview refresh on the settings fragment. The touch start and stop callbacks only
 * check their argument.
 */
package evvania.dispersion;

import android.widget.SeekBar;

import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionSettings;
import com.brirato.evvania.modules.dispersion.ParamStoreDispersion;

import util.KotlinIntrinsics;

public final class DispersionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleDispersionSettings settings;

    public DispersionSeekBarListener(FragmentModuleDispersionSettings fragmentModuleDispersionSettings) {
        this.settings = fragmentModuleDispersionSettings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        int i = FragmentModuleDispersionSettings.defaultValue;
        FragmentModuleDispersionSettings fragmentModuleDispersionSettings = this.settings;
        ParamStoreDispersion paramStore = fragmentModuleDispersionSettings.getParamStore();
        // Float division maps progress to a fraction of the maximum; for example, progress 25 with
        // max 100 stores 0.25. A max of 0 gives Infinity, or NaN when progress is also 0. fromUser
        // is not checked, so programmatic changes also store a value and refresh.
        float amount = ((float) progress) / seekBar.getMax();
        paramStore.setParam(paramStore.amountKey, amount);
        // The value is stored before the refresh so that the redraw sees it.
        fragmentModuleDispersionSettings.refreshPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }
}
