/*
 * Seek bar listener that records the bar position as the value (brightness) of the settings
 * fragment's selected face. It refreshes the preview only after a change made by the user.
 */
package app.galberio;

import android.widget.SeekBar;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioSettings;

import util.KotlinIntrinsics;

public final class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FragmentModuleGalbeRioSettings settings;

    public  ValueSeekListener(FragmentModuleGalbeRioSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        GalbeRioParamStore paramStore = settings.getParamStore();
        // The fraction of the bar maximum is stored, e.g. progress 75 with maximum 100 gives 0.75.
        paramStore.setValue(settings.selectedFaceIndex, i / (float) seekBar.getMax());
        // The flag is false for programmatic changes, which update the store but leave the preview
        // as it is.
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
