/*
 * Writes the blend parameter of the BravoTec store as the seek bar's fraction of its maximum on
 * every progress change, then asks the settings fragment to redraw its preview. Touch start and
 * stop do nothing beyond the null check.
 */
package app.bravotec;

import android.widget.SeekBar;

import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecSettings;

import util.KotlinIntrinsics;

public final class BravoTecBlendSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleBravoTecSettings settings;

    public BravoTecBlendSeekListener(FragmentModuleBravoTecSettings settings) {
        super();
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        int defaultIndex = FragmentModuleBravoTecSettings.DEFAULT_INDEX;
        BravoTecParamStore store = this.settings.getParamStore();
        // The value is a fraction of the bar's range: progress 25 with max 100 gives 0.25. If max
        // is 0, this float division yields NaN or infinity rather than throwing.
        float value = (float)progress / (float)seekBar.getMax();
        // The key is read from the store itself, so the listener and BravoTecParamStore always
        // agree on the name.
        store.setParam(store.blend, value);
        this.settings.refreshPreview();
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
