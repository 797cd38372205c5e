/*
 * Seek bar listener that stores the bar position as the saturation of the settings fragment's
 * selected face. A preview refresh follows only drags by the user.
 */
package app.galberio;

import android.widget.SeekBar;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioSettings;

import util.KotlinIntrinsics;

public final class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FragmentModuleGalbeRioSettings settings;

    public SaturationSeekListener(FragmentModuleGalbeRioSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        GalbeRioParamStore paramStore = settings.getParamStore();
        // The stored value is the fraction of the bar maximum, e.g. progress 50 of 200 becomes
        // 0.25.
        paramStore.setSaturation(settings.selectedFaceIndex, i / (float) seekBar.getMax());
        // Progress set by code, such as when a face's saved settings are loaded, updates the store
        // without redrawing.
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
