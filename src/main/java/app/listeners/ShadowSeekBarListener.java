/*
 * Converts shadow seek bar movement into a 0 to 1 fraction passed to the fragment's setShadows,
 * and refreshes its preview only when a user moved the bar.
 */
package app.listeners;

import android.widget.SeekBar;

public final class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final ShadowsHighlightsFragment fragment;

    public ShadowSeekBarListener(ShadowsHighlightsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The float cast keeps the fraction from truncating to 0: progress 25 on a max of 100
        // gives 0.25. A programmatic setProgress reports fromUser false, so it skips the refresh.
        float f = (float) progress / seekBar.getMax();
        this.fragment.setShadows(f);
        if (fromUser) this.fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
