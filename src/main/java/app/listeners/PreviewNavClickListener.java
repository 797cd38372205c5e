package app.listeners;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoPreview;
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview;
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
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (quality)
        {
            case 7:
                final FragmentModuleGlassPreview fmglp = ((FragmentModuleGlassPreview)in_the_that_zone);
                NavigationHelper.navigate(fmglp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                break;
            case 3:
                final FragmentModuleObsaRoPreview fmctp = ((FragmentModuleObsaRoPreview)in_the_that_zone);
                NavigationHelper.navigate(fmctp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourSettingsFragment));
                break;
        }
    }
}
