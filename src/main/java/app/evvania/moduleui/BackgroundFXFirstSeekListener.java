/*
 * Turns a seek bar's position into the first background FX parameter. Each progress change is
 * scaled to a fraction of the bar's maximum and stored in the shared ParamStoreBackgroundFX under
 * param1Key. The settings fragment's preview is then refreshed; touch start and stop only check
 * their argument.
 */
package app.evvania.moduleui;

import android.widget.SeekBar;

import com.brirato.evvania.modules.backgroundfx.FragmentModuleBackgroundFXSettings;
import com.brirato.evvania.modules.backgroundfx.ParamStoreBackgroundFX;

import util.KotlinIntrinsics;

public final class BackgroundFXFirstSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ParamStoreBackgroundFX paramStore;
    public final FragmentModuleBackgroundFXSettings settingsFragment;

    public BackgroundFXFirstSeekListener(ParamStoreBackgroundFX paramStoreBackgroundFX, FragmentModuleBackgroundFXSettings fragmentModuleBackgroundFXSettings) {
        this.paramStore = paramStoreBackgroundFX;
        this.settingsFragment = fragmentModuleBackgroundFXSettings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkParameter("seekBar", seekBar);
        // The cast makes this float division, so progress 25 on a bar with max 100 gives 0.25
        // rather than 0; a max of 0 would give NaN or Infinity.
        float max = (float) progress / seekBar.getMax();
        ParamStoreBackgroundFX paramStoreBackgroundFX = this.paramStore;
        paramStoreBackgroundFX.setParam(paramStoreBackgroundFX.param1Key, max);
        int defaultIndex = FragmentModuleBackgroundFXSettings.DEFAULT_INDEX;
        // The refresh comes after the store update, so anything the preview reads from the store
        // already holds the new fraction.
        this.settingsFragment.refreshPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameter("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkParameter("seekBar", seekBar);
    }
}
