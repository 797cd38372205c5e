package app.listeners;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;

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
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (quality)
        {
            case 9:
                final FragmentModuleTorviMexPreview fmpfps = ((FragmentModuleTorviMexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmpfps, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 6:
                final FragmentModuleCydaBexPreview fmepp = ((FragmentModuleCydaBexPreview)in_the_that_zone);
                NavigationHelper.navigate(fmepp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;

            case 2:
                final FragmentModuleBravoTecPreview fmbmp = ((FragmentModuleBravoTecPreview)in_the_that_zone);
                NavigationHelper.navigate(fmbmp, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
        }
    }
}
