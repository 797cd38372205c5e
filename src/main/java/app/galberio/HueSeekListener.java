/*
 * Seek bar listener that saves the bar position as the hue of the settings fragment's selected
 * face. It redraws the preview only when the user moved the bar.
 */
package app.galberio;

import android.widget.SeekBar;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioSettings;

import util.KotlinIntrinsics;

public final class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FragmentModuleGalbeRioSettings settings;

    public HueSeekListener(FragmentModuleGalbeRioSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        GalbeRioParamStore paramStore = settings.getParamStore();
        // Progress is divided by the bar maximum to give a fraction, e.g. 25 on a bar with maximum
        // 100 stores 0.25.
        paramStore.setHue(settings.selectedFaceIndex, i / (float) seekBar.getMax());
        // Changes made from code still update the store but skip the refresh.
        if (b) {
            settings.refreshPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }
}
