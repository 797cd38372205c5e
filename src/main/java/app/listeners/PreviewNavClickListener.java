package app.listeners;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;

/**
 * Click handler for a preview screen control. quality picks both the case and the fragment type
 * that in_the_that_zone is cast to, so a mismatched pair throws ClassCastException on click, not
 * at construction.
 */
public final class PreviewNavClickListener implements View.OnClickListener
{
    public final SurfaceModuleFragment<?> in_the_that_zone;
    // Selects which action is run on click
    public final int quality;

    /**
     * Arguments are fragment first, then quality. ModuleClickListener takes them in the opposite
     * order.
     */
    public PreviewNavClickListener(final SurfaceModuleFragment<?> moduleFragment, final int quality)
    {
        this.quality = quality;
        this.in_the_that_zone = moduleFragment;
    }

    @Override
    public void onClick(View v)
    {
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (quality)
        {
            case 9:
                final FragmentModuleTorviMexPreview fmpfps = ((FragmentModuleTorviMexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmpfps, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeFragment));
                break;
            case 6:
                final FragmentModuleCydaBexPreview fmtmlp2 = ((FragmentModuleCydaBexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmtmlp2, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FiltersFragment));
                break;

            case 2:
                final FragmentModuleBravoTecPreview fmbmp = ((FragmentModuleBravoTecPreview)in_the_that_zone);
                NavigationHelper.navigate(fmbmp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;
        }
    }
}
