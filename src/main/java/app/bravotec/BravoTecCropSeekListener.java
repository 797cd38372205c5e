/*
 * Turns the crop screen's slider position into the crop offset in the BravoTec store on each
 * progress change, then redraws the crop preview straight away. Touch start and stop only check
 * their argument.
 */
package app.bravotec;

import android.widget.SeekBar;

import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop;

import util.KotlinIntrinsics;

public final class BravoTecCropSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleBravoTecCrop crop;

    public BravoTecCropSeekListener( FragmentModuleBravoTecCrop crop) {
        this.crop = crop;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        int defaultIndex = FragmentModuleBravoTecCrop.DEFAULT_INDEX;
        BravoTecParamStore store = this.crop.getParamStore();
        // the crop offset runs opposite to the slider
        float value = 1.0F - (float)progress / (float)seekBar.getMax();
        store.setParam(store.cropOffset, value);
        this.crop.refreshPreview();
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
