/*
 * Turns a seek bar's position into a brightness fraction and writes it into the shared duotone
 * param store. Only for drags made by the user does it then ask the settings fragment to redraw
 * its preview.
 */
package app.duotone;

import android.widget.SeekBar;

import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings;

import util.KotlinIntrinsics;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DuoToneBasicParamStore paramStore;
    public final FragmentModuleDuoToneBasicSettings settings;

    public BrightnessSeekListener(DuoToneBasicParamStore duoToneBasicParamStore, FragmentModuleDuoToneBasicSettings settingsFragment) {
        this.paramStore = duoToneBasicParamStore;
        this.settings = settingsFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        // The position is divided by the bar's own maximum, so a bar with max 100 at progress 40
        // yields 0.4, which is the store's default brightness.
        float f = ((float) progress) / ((float) seekBar.getMax());
        DuoToneBasicParamStore store = this.paramStore;
        store.setParam(store.brightnessKey, Float.valueOf(f));

        // Changes set from code still update the store but skip the preview refresh.
        if (fromUser) {
            FragmentModuleDuoToneBasicSettings settingsFragment = this.settings;
            settingsFragment.refreshPreview();
        }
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
