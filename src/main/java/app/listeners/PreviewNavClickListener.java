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
        // i6: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (quality)
        {
            case 0:
                final GLBrightnessContrastFragment baf2 = ((GLBrightnessContrastFragment)in_the_that_zone);
                // Brightness, contrast and blend all go to fraction 0.5, then a single refresh
                // follows once all three are set.
                SeekBar seekBarBrightness = ((ControlsBinding) baf2.binding).getSeekBarBrightness();
                baf2.setSeekBarFraction(seekBarBrightness, 0.5f);
                SeekBar seekBarContrast = ((ControlsBinding) baf2.binding).getSeekBarContrast();
                baf2.setSeekBarFraction(seekBarContrast, 0.5f);
                SeekBar seekBarBlend = ((ControlsBinding) baf2.binding).getSeekBarBlend();
                baf2.setSeekBarFraction(seekBarBlend, 0.5f);
                baf2.refreshPreview();
                break;
            case 2:
                final FragmentModuleBravoTecPreview fmbmp = ((FragmentModuleBravoTecPreview)in_the_that_zone);
                NavigationHelper.navigate(fmbmp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;
            case 3:
                final FragmentModuleObsaRoPreview fmctp = ((FragmentModuleObsaRoPreview)in_the_that_zone);
                NavigationHelper.navigate(fmctp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourSettingsFragment));
                break;
            case 4:
                final FragmentModulePelviLiaPreview fmdtsp = ((FragmentModulePelviLiaPreview)in_the_that_zone);
                NavigationHelper.navigate(fmdtsp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeChooserFragment));
                break;

            case 5:
                final FragmentModuleDuoToneTexturePreview fmdttp = ((FragmentModuleDuoToneTexturePreview)in_the_that_zone);
                NavigationHelper.navigate(fmdttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;
            case 6:
                final FragmentModuleCydaBexPreview fmtmlp2 = ((FragmentModuleCydaBexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmtmlp2, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FiltersFragment));
                break;

            case 7:
                final FragmentModuleGlassPreview fmglp = ((FragmentModuleGlassPreview)in_the_that_zone);
                NavigationHelper.navigate(fmglp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                break;
            case 9:
                final FragmentModuleTorviMexPreview fmpfps = ((FragmentModuleTorviMexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmpfps, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeFragment));
                break;
            default:
                final FragmentModuleTriTonePreview fmttp = ((FragmentModuleTriTonePreview)in_the_that_zone);
                NavigationHelper.navigate(fmttp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
        }
    }
}
