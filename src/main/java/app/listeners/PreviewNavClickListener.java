/*
 * Dispatches a click to one action chosen by the quality code, run on a BaseFragment target given
 * at construction. Codes 2 to 7, 9 and 10 navigate from the preview to module-specific
 * destinations. Codes 0, 1 and 8 write fixed fractions into seek bars and refresh the preview.
 * Every other code, negatives and values above 10 included, falls to the default, which navigates
 * a TriTone preview to its settings. Each branch casts the target to one concrete fragment class,
 * so the code and the target type must agree or a ClassCastException is thrown.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaPreview;
import com.brirato.evvania.modules.tritone.FragmentModuleTriTonePreview;
import app.databinding.ControlsBinding;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTexturePreview;
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoPreview;
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import com.brirato.evvania.modules.popposter.FragmentModulePopPosterPreview;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.databinding.PaintingSettingsLayoutBinding;

public final class PreviewNavClickListener implements View.OnClickListener
{
    /**
     * Typed as BaseFragment<?>, so unlike ModuleClickListener's target it cannot hold a Snackbar.
     * Each branch narrows it to the one fragment class that its code expects.
     */
    public final BaseFragment<?> in_the_that_zone;
    // Selects which action is run on click
    public final int quality;

    /**
     * Here the target comes first and quality second, the reverse of ModuleClickListener's
     * constructor.
     */
    public PreviewNavClickListener(final BaseFragment<?> moduleFragment, final int quality)
    {
        this.quality = quality;
        this.in_the_that_zone = moduleFragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (quality)
        {
            // Although written first, default is taken only when no case label matches. Because it
            // ends in break, it never falls through into case 10.
            default:
                final FragmentModuleTriTonePreview fmttp = ((FragmentModuleTriTonePreview)in_the_that_zone);
                // The TriTone preview goes to SettingsFragment here, whereas ModuleClickListener's
                // code 11 sends it to BGChooserFragment.
                NavigationHelper.navigate(fmttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 10:
                // Code 10 drives FragmentModulePopPosterPreview, a fragment class that
                // ModuleClickListener does not handle. There, code 10 is the crop action instead.
                final FragmentModulePopPosterPreview fmppp = ((FragmentModulePopPosterPreview)in_the_that_zone);
                NavigationHelper.navigate(fmppp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;
            case 9:
                final FragmentModuleTorviMexPreview fmpfps = ((FragmentModuleTorviMexPreview)in_the_that_zone);
                // This is the same fragment class as ModuleClickListener's code 9, but here it
                // goes to the Shape destination rather than Settings.
                NavigationHelper.navigate(fmpfps, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeFragment));
                break;
            case 8:
                final FragmentModulePaintingSettings fmpsp = ((FragmentModulePaintingSettings)in_the_that_zone);
                final PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) fmpsp.binding;
                SeekBar seekBarHighlights = binding.seekBarHighLights;
                // Highlights get 0.9f, then the variable is reassigned to the shadows bar, which
                // gets 0.5f, before a single refreshPreview.
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                seekBarHighlights = binding.seekBarShadows;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.5f);
                fmpsp.refreshPreview();
                break;
            case 7:
                final FragmentModuleGlassPreview fmglp = ((FragmentModuleGlassPreview)in_the_that_zone);
                NavigationHelper.navigate(fmglp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                break;
            case 6:
                final FragmentModuleCydaBexPreview fmtmlp2 = ((FragmentModuleCydaBexPreview)in_the_that_zone);
                // The CydaBex preview goes to Filters here, while the same class in
                // ModuleClickListener's code 6 goes to Crop.
                NavigationHelper.navigate(fmtmlp2, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FiltersFragment));
                break;

            case 5:
                final FragmentModuleDuoToneTexturePreview fmdttp = ((FragmentModuleDuoToneTexturePreview)in_the_that_zone);
                NavigationHelper.navigate(fmdttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;
            case 4:
                final FragmentModulePelviLiaPreview fmdtsp = ((FragmentModulePelviLiaPreview)in_the_that_zone);
                NavigationHelper.navigate(fmdtsp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeChooserFragment));
                break;

            case 3:
                final FragmentModuleObsaRoPreview fmctp = ((FragmentModuleObsaRoPreview)in_the_that_zone);
                NavigationHelper.navigate(fmctp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourSettingsFragment));
                break;
            case 2:
                final FragmentModuleBravoTecPreview fmbmp = ((FragmentModuleBravoTecPreview)in_the_that_zone);
                NavigationHelper.navigate(fmbmp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;
            case 1:
                final ShadowsHighlightsFragment shf2 = ((ShadowsHighlightsFragment)in_the_that_zone);
                final FragmentGlShadowsHighlightsBinding shadsHigBindings = (FragmentGlShadowsHighlightsBinding) shf2.binding;
                SeekBar seekShads = shadsHigBindings.seekBarShadows;
                SeekBar seekHighs = shadsHigBindings.seekBarHighlights;
                // Both bars are set to 0.1f before the single refreshPreview call that follows.
                shf2.setSeekBarValue(seekShads, 0.1f);
                shf2.setSeekBarValue(seekHighs, 0.1f);
                shf2.refreshPreview();
                break;

            case 0:
                final GLBrightnessContrastFragment baf2 = ((GLBrightnessContrastFragment)in_the_that_zone);
                SeekBar seekBarBrightness = ((ControlsBinding) baf2.binding).getSeekBarBrightness();
                // Brightness, contrast and blend all get the same fraction, 0.5f, and the preview
                // is refreshed once after all three are set.
                baf2.setSeekBarFraction(seekBarBrightness, 0.5f);
                SeekBar seekBarContrast = ((ControlsBinding) baf2.binding).getSeekBarContrast();
                baf2.setSeekBarFraction(seekBarContrast, 0.5f);
                SeekBar seekBarBlend = ((ControlsBinding) baf2.binding).getSeekBarBlend();
                baf2.setSeekBarFraction(seekBarBlend, 0.5f);
                baf2.refreshPreview();
                break;
        }
    }
}
