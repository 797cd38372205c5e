/*
 * Maps a seek bar onto the cartoon line strength in the fragment's CartoonParams, scaling progress
 * into 0..1 on every change.
 */
package dalvalix;

import android.widget.SeekBar;

import com.brirato.evvania.modules.cartoon.CartoonParams;
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonSettings;

import gi.j_2;

// The CartoonLineSeekListener class implements the SeekBar.OnSeekBarChangeListener.
public final class CartoonLineSeekListener implements SeekBar.OnSeekBarChangeListener {

    // Arg: FragmentModuleCartoonSettings settings;
    public final FragmentModuleCartoonSettings settings;

    public CartoonLineSeekListener(FragmentModuleCartoonSettings cartoonSettings) {
        this.settings = cartoonSettings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        j_2.f("seekBar", seekBar);

        FragmentModuleCartoonSettings settings = this.settings;
        CartoonParams cartoonParams = settings.getParamStore();
        // For example, progress 75 with a max of 100 stores 0.75, and progress equal to the max
        // stores 1.0.
        cartoonParams.setParam(cartoonParams.lineStrength, (float)progress / (float)seekBar.getMax());
        // The preview is refreshed only for changes made by the user, so setting progress from
        // code updates the stored strength silently.
        if (fromUser) {
            settings.refreshPreview();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar){
        j_2.f("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        j_2.f("seekBar", seekBar);
    }
}
