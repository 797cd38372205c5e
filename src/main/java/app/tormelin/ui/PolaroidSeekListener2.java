package app.tormelin.ui;

import android.widget.SeekBar;

import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinSettings;
import com.brirato.evvania.modules.tormelin.ParamStoreTormelin;

/**
 * Writes the seek bar position to the card size and redraws the preview on every change,
 * whether the user made it or code did.
 */
public final class PolaroidSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModuleTormelinSettings settings;

    public PolaroidSeekListener2(FragmentModuleTormelinSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ParamStoreTormelin paramStore = settings.getParams();
        // Scales progress to 0..1. For example, progress 50 with a max of 200 gives 0.25. A max of
        // 0 gives NaN or infinity.
        float value = (float) progress / seekBar.getMax();
        paramStore.setParam(paramStore.spotScaleKey, value);
        settings.refreshPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
