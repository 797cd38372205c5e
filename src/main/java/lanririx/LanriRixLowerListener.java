/*
 * Writes a seek bar's position into the colour-map parameter of a ParamStoreLanriRix and asks the
 * settings fragment to refresh its preview on every change.
 */
package lanririx;

import android.widget.SeekBar;

import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixSettings;
import com.brirato.evvania.modules.lanririx.ParamStoreLanriRix;

import util.KotlinIntrinsics;

public final class LanriRixLowerListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleLanriRixSettings settings;
    public final ParamStoreLanriRix processor;

    public LanriRixLowerListener(ParamStoreLanriRix paramStoreLanriRix, FragmentModuleLanriRixSettings fragmentModuleLanriRixSettings) {
        this.processor = paramStoreLanriRix;
        this.settings = fragmentModuleLanriRixSettings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        // Progress is scaled by the bar's max, e.g. 25 of 100 gives 0.25; a max of 0 gives NaN or
        // Infinity. fromUser is not checked, so programmatic changes also write the value.
        this.processor.setParam(this.processor.colourMapValueKey, ((float) progress) / ((float) seekBar.getMax()));
        this.settings.refreshPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop only check the argument for null.
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }
}
