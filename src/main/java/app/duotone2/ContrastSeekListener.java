/*
 * Keeps the contrast parameter in step with a SeekBar, the same way the brightness listener does:
 * progress is stored as a fraction of the bar's maximum, and the preview is refreshed only when
 * the user made the change.
 */
package app.duotone2;

import android.widget.SeekBar;

import app.asset.ParameterStore;

import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;

public final class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ParameterStore paramStore;
    public final FragmentModuleDuoToneTextureSettings settings;
    public ContrastSeekListener(ParameterStore paramStore, FragmentModuleDuoToneTextureSettings settings) {
        this.paramStore = paramStore;
        this.settings = settings;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DuoToneTextureParams pars = (DuoToneTextureParams) paramStore;
        // For example, progress 60 on a bar whose maximum is 100 stores 0.6f, which is the
        // contrast default; programmatic moves still update the stored value.
        pars.setParam(pars.contrastKey, ((float) progress) / seekBar.getMax());
        if(fromUser) {
            int initialProgress = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS;
            settings.refreshPreview();
        }
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
