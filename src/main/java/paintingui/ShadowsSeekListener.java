/*
 * Turns each change of the bar into a fraction written under the painting store's shadows key. The
 * store is looked up through the fragment on each change, and the touch start and stop callbacks
 * are empty.
 */
package paintingui;

import android.widget.SeekBar;

import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import com.brirato.evvania.modules.painting.ParamStorePainting;

/** The painting's shadows bar: stores the bar's fraction and redraws on a user's move. */
public final class ShadowsSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModulePaintingSettings fragment;

    public ShadowsSeekListener(FragmentModulePaintingSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ParamStorePainting store = fragment.paintingParams();
        // Progress 45 on a bar of max 100 stores 0.45; moves made by code are kept as well but
        // bring no redraw.
        store.setParam(store.shadowsKey, (float) progress / seekBar.getMax());
        if (fromUser) fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
