/*
 * Runs one fixed action per clickable control against a single target held as Object, with the
 * action chosen by the quality code given at construction. Codes 2 to 7, 9 and 11 cast the target
 * to a module preview fragment and navigate away from the preview through NavigationHelper. Codes
 * 0, 1 and 8 write fixed fractions into a fragment's seek bars and then call refreshPreview once.
 * Code 10 sets a crop mode parameter. Every other code dismisses the target as a Snackbar. Each
 * branch casts without checking, so the caller must pair each code with a target of the matching
 * type.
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
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTexturePreview;
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoPreview;
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import app.databinding.PaintingSettingsLayoutBinding;
import com.google.android.material.snackbar.Snackbar;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop;
import app.galrarel.GalraRelParamStore;

public final class ModuleClickListener implements View.OnClickListener
{
    /**
     * Held as Object, so it can be any of the fragment classes below or a Snackbar. Only the
     * branch picked by quality decides which cast is applied.
     */
    public final Object in_the_that_zone;
    // Selects which action is run on click
    public final int quality;

    /**
     * The argument order is quality first and target second, the reverse of
     * PreviewNavClickListener's constructor.
     */
    public ModuleClickListener(final int quality, Object moduleFragment)
    {
        this.quality = quality;
        this.in_the_that_zone = moduleFragment;
    }

    @Override
    public void onClick(View v)
    {
        // Every case ends in break, so exactly one action runs per click, and the descending order
        // of the labels has no effect on matching.
        switch (quality)
        {
            // Any quality outside 0 to 11 requires in_the_that_zone to be a Snackbar. Any other
            case 11:
                final FragmentModuleTriTonePreview fmttp = ((FragmentModuleTriTonePreview)in_the_that_zone);
                // Code 11 is the only code in this listener that leads to the BGChooser
                // destination.
                NavigationHelper.navigate(fmttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooserFragment));
                break;
            case 10:
                final FragmentModuleGalraRelCrop fmsbc = (FragmentModuleGalraRelCrop)in_the_that_zone;
                final GalraRelParamStore params = fmsbc.getParams();
                // The crop mode key is set to 1 before updateButtonColors and refreshPreview, so
                // both calls run after the parameter has changed.
                params.setParam(params.cropModeKey, 1);
                fmsbc.updateButtonColors();
                fmsbc.refreshPreview();
                break;
            case 9:
                final FragmentModuleTorviMexPreview fmpfps = ((FragmentModuleTorviMexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmpfps, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 8:
                final FragmentModulePaintingSettings fmpsp = ((FragmentModulePaintingSettings)in_the_that_zone);
                // The fragment's binding field is cast to PaintingSettingsLayoutBinding. A binding
                // of any other type throws ClassCastException here, before any bar is touched.
                final PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) fmpsp.binding;
                SeekBar seekBarHighlights = binding.seekBarHighLights;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                // The seekBarHighlights variable is reused to hold the shadows bar, so both bars
                // receive 0.9f. PreviewNavClickListener's code 8 gives the shadows bar 0.5f
                // instead.
                seekBarHighlights = binding.seekBarShadows;
                fmpsp.setSeekBarValue(seekBarHighlights, 0.9f);
                // The preview is refreshed once, after both bars are set, not once per bar.
                fmpsp.refreshPreview();
                break;
            case 7:
                final FragmentModuleGlassPreview fmglp = ((FragmentModuleGlassPreview)in_the_that_zone);
                NavigationHelper.navigate(fmglp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;

            case 6:
                final FragmentModuleCydaBexPreview fmepp = ((FragmentModuleCydaBexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmepp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;

            case 5:
                final FragmentModuleDuoToneTexturePreview fmdttp = ((FragmentModuleDuoToneTexturePreview)in_the_that_zone);
                NavigationHelper.navigate(fmdttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 4:
                final FragmentModulePelviLiaPreview fmdtsp = ((FragmentModulePelviLiaPreview)in_the_that_zone);
                NavigationHelper.navigate(fmdtsp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;

            case 3:
                final FragmentModuleObsaRoPreview fmctp = ((FragmentModuleObsaRoPreview)in_the_that_zone);
                NavigationHelper.navigate(fmctp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;
            case 2:
                final FragmentModuleBravoTecPreview fmbmp = ((FragmentModuleBravoTecPreview)in_the_that_zone);
                NavigationHelper.navigate(fmbmp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 1:
                final ShadowsHighlightsFragment shf2 = ((ShadowsHighlightsFragment)in_the_that_zone);
                final FragmentGlShadowsHighlightsBinding shadsHigBindings = (FragmentGlShadowsHighlightsBinding) shf2.binding;
                SeekBar seekShads = shadsHigBindings.seekBarShadows;
                SeekBar seekHighs = shadsHigBindings.seekBarHighlights;
                // Shadows and highlights both get 0.5f here, while PreviewNavClickListener's code
                // 1 sets both to 0.1f.
                shf2.setSeekBarValue(seekShads, 0.5f);
                shf2.setSeekBarValue(seekHighs, 0.5f);
                shf2.refreshPreview();
                break;

            case 0:
                final GLBrightnessContrastFragment baf2 = ((GLBrightnessContrastFragment)in_the_that_zone);
                // Unlike codes 1 and 8, the bars come from getter methods on ControlsBinding and
                // are set through setSeekBarFraction rather than setSeekBarValue.
                SeekBar seekBarBrightness = ((ControlsBinding) baf2.binding).getSeekBarBrightness();
                // Brightness, contrast and blend get three different fractions here (0.4f, 0.6f
                // and 0.75f), while PreviewNavClickListener sets all three to 0.5f.
                baf2.setSeekBarFraction(seekBarBrightness, 0.4f);
                SeekBar seekBarContrast = ((ControlsBinding) baf2.binding).getSeekBarContrast();
                baf2.setSeekBarFraction(seekBarContrast, 0.6f);
                SeekBar seekBarBlend = ((ControlsBinding) baf2.binding).getSeekBarBlend();
                baf2.setSeekBarFraction(seekBarBlend, 0.75f);
                baf2.refreshPreview();
                break;
            // type throws ClassCastException here.
            default:
                final Snackbar snack = (Snackbar)in_the_that_zone;
                // This click neither navigates nor refreshes a preview. It only closes the
                // Snackbar held as the target.
                snack.dismiss();
                break;
        }
    }
}
