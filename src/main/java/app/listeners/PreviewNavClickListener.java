package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import com.brirato.evvania.modules.popposter.FragmentModulePopPosterPreview;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.databinding.PaintingSettingsLayoutBinding;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;

/**
 * Click handler for a preview screen control. quality picks both the case and the fragment type
 * that in_the_that_zone is cast to, so a mismatched pair throws ClassCastException on click, not
 * at construction.
 */
public final class PreviewNavClickListener implements View.OnClickListener
{
    public final BaseFragment<?> in_the_that_zone;
    // Selects which action is run on click
    public final int quality;

    /**
     * Arguments are fragment first, then quality. ModuleClickListener takes them in the opposite
     * order.
     */
    public PreviewNavClickListener(final BaseFragment<?> moduleFragment, final int quality)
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
            case 10:
                final FragmentModulePopPosterPreview fmppp = ((FragmentModulePopPosterPreview)in_the_that_zone);
                NavigationHelper.navigate(fmppp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;
            case 8:
                final FragmentModulePaintingSettings fmpsp = ((FragmentModulePaintingSettings)in_the_that_zone);
                final PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) fmpsp.binding;
                SeekBar seekBarHighlights = binding.seekBarHighLights;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                // The same local is reused for the shadows bar. Highlights end at 0.9 and shadows
                // at 0.5, unlike ModuleClickListener case 8, which sets both to 0.9.
                seekBarHighlights = binding.seekBarShadows;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.5f);
                // The preview is refreshed once, after both bars are set, rather than once per
                // bar.
                fmpsp.refreshPreview();
                break;
            case 1:
                // ShadowSeekBarListener and HighlightSeekBarListener refresh only when fromUser is
                // true. After both values are set in code to 0.1, the preview is redrawn here.
                final ShadowsHighlightsFragment shf2 = ((ShadowsHighlightsFragment)in_the_that_zone);
                final FragmentGlShadowsHighlightsBinding shadsHigBindings = (FragmentGlShadowsHighlightsBinding) shf2.binding;
                SeekBar seekShads = shadsHigBindings.seekBarShadows;
                SeekBar seekHighs = shadsHigBindings.seekBarHighlights;
                shf2.setSeekBarValue(seekShads, 0.1f);
                shf2.setSeekBarValue(seekHighs, 0.1f);
                shf2.refreshPreview();
                break;

        }
    }
}
