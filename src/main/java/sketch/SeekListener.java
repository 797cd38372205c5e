/*
 * Handles a SeekBar on the pencil-sketch settings fragment. Every progress change writes into the
 * fragment's ParamStorePencilSketch under paramBlur, but only changes made by the user call
 * refreshPreview.
 */
package sketch;

import android.widget.SeekBar;

import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchSettings;
import com.brirato.evvania.modules.pencilsketch.ParamStorePencilSketch;

/** The pencil sketch's stroke-strength bar: stores the bar's fraction and redraws on a user's move. */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModulePencilSketchSettings fragment;

    public SeekListener(FragmentModulePencilSketchSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // getAssetStore must return a ParamStorePencilSketch, or the cast throws.
        ParamStorePencilSketch store = (ParamStorePencilSketch) fragment.getAssetStore();
        // Float division: progress 30 of max 100 stores 0.3. A max of 0 gives NaN at progress 0.
        store.setParam(store.paramBlur, (float) progress / seekBar.getMax());
        // A setProgress from code still stores the value but does not redraw.
        if (fromUser) fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
