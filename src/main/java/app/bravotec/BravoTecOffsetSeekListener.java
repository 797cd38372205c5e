/*
 * Maps the settings screen's offset slider onto the mirror offset in the BravoTec store, and
 * redraws the preview on every progress change, whether the change comes from a user drag or from
 * code.
 */
package app.bravotec;

import android.widget.SeekBar;

import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecSettings;

import util.KotlinIntrinsics;

public final class BravoTecOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleBravoTecSettings settings;

    public BravoTecOffsetSeekListener(FragmentModuleBravoTecSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        int defaultIndex = FragmentModuleBravoTecSettings.DEFAULT_INDEX;
        BravoTecParamStore store = this.settings.getParamStore();
        // The value is a straight fraction of the range: progress 50 of 100 gives 0.5, which
        // matches the store default, and full right gives 1.
        float value = (float)progress / (float)seekBar.getMax();
        store.setParam(store.mirrorOffset, value);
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
