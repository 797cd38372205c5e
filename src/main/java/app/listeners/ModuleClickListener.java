package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.databinding.PaintingSettingsLayoutBinding;

/**
 * Same scheme as PreviewNavClickListener, but quality runs 0 to 11. in_the_that_zone is an Object,
 * so its type is checked only by each case's cast when clicked.
 */
public final class ModuleClickListener implements View.OnClickListener
{
    public final Object in_the_that_zone;
    // Selects which action is run on click
    public final int quality;

    /**
     * quality comes first, then the fragment, the reverse of PreviewNavClickListener.
     */
    public ModuleClickListener(final int quality, Object moduleFragment)
    {
        this.quality = quality;
        this.in_the_that_zone = moduleFragment;
    }

    @Override
    public void onClick(View v)
    {
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (quality)
        {
            case 8:
                final FragmentModulePaintingSettings fmpsp = ((FragmentModulePaintingSettings)in_the_that_zone);
                final PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) fmpsp.binding;
                SeekBar seekBarHighlights = binding.seekBarHighLights;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                // The local now holds the shadows bar. Both bars end at 0.9.
                seekBarHighlights = binding.seekBarShadows;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                fmpsp.refreshPreview();
                break;
            case 1:
                final ShadowsHighlightsFragment shf2 = ((ShadowsHighlightsFragment)in_the_that_zone);
                final FragmentGlShadowsHighlightsBinding shadsHigBindings = (FragmentGlShadowsHighlightsBinding) shf2.binding;
                SeekBar seekShads = shadsHigBindings.seekBarShadows;
                SeekBar seekHighs = shadsHigBindings.seekBarHighlights;
                // Both set to 0.5 in code. The seek-bar listeners skip refresh when fromUser is
                // false, so refreshPreview follows explicitly.
                shf2.setSeekBarValue(seekShads, 0.5f);
                shf2.setSeekBarValue(seekHighs, 0.5f);
                shf2.refreshPreview();
                break;

        }
    }
}
