/*
 * Keeps the pen size in step with the bar and redraws the preview only for the user's own moves.
 */
package app.pencilsketch;

import android.widget.SeekBar;

import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProSettings;
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro;

/** Pencil Sketch Pro's pen-size bar: stores the bar's fraction and redraws on a user's move. */
public final class PenSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final FragmentModulePencilSketchProSettings fragment;

    public PenSizeListener(FragmentModulePencilSketchProSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * The size is progress over max, in 0 to 1. For example, 25 on a bar of 100 stores 0.25.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((ParamStorePencilSketchPro) fragment.getAssetStore()).setPenSize((float) progress / seekBar.getMax());
        // Progress set from code is still stored, but it causes no redraw.
        if (fromUser) fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
