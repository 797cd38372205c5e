/*
 * Turns seek bar movement into the crop value held in the crop fragment's parameter store, then
 * asks that fragment to redraw its preview. Only progress changes do anything; the touch start and
 * stop callbacks just check their argument for null.
 */
package app.galrarel;

import android.widget.SeekBar;

import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop;

import util.KotlinIntrinsics;

public final class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleGalraRelCrop crop;

    public CropSeekBarListener(FragmentModuleGalraRelCrop fragmentModuleGalraRelCrop) {
        this.crop = fragmentModuleGalraRelCrop;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
        int defaultIndex = FragmentModuleGalraRelCrop.DEFAULT_INDEX;
        FragmentModuleGalraRelCrop fragmentModuleGalraRelCrop = this.crop;
        GalraRelParamStore params = fragmentModuleGalraRelCrop.getParams();
        // The seek bar runs opposite to the stored crop value
        float cropValue = 1.0f - ((float) progress / seekBar.getMax());
        // With a max of 100, progress 25 gives 1 - 25/100 = 0.75, and progress 0 gives 1.0. The
        // value is boxed as Float because GalraRelParamStore.getCrop casts the entry back to
        // Float.
        params.setParam(params.cropKey, Float.valueOf(cropValue));
        // The refresh comes after the write so that the preview reads the new crop value.
        fragmentModuleGalraRelCrop.refreshPreview();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameterNotNull("seekBar", seekBar);
    }
}
