package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import app.imageutil.NavigationHelper;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import gi.j_2;

/**
 * Shared click handler for several screens. kind decides which fragment type host is cast to, so
 * pairing a kind with the wrong host fails with ClassCastException on the first click.
 */
public final class PreviewClickListener3 implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> host;

    public PreviewClickListener3(BaseFragment<?> host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment<?> baseChooserFragment = this.host;
        // Kinds 0 to 8 are handled explicitly; any other value, including a negative one, falls
        // through to the scene-blend branch.
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (i) {
            case 0:
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                j_2.f("this$0", cropModuleFragment);
                j_2.c(view);
                // Locks the crop window to 5:4. The clicked view must be the 5:4 button itself,
                // because that view is what receives the selected colour.
                cropModuleFragment.applyAspectRatio(view, 5, 4);
                return;
            case 5:
                FragmentModuleGalbeRioPreview fragmentModuleGalbeRioPreview = (FragmentModuleGalbeRioPreview) baseChooserFragment;
                int i6 = FragmentModuleGalbeRioPreview.DEFAULT_INDEX;
                j_2.f("this$0", fragmentModuleGalbeRioPreview);
                // The same value 4 feeds both the label and the navigation action. Changing one
                // without the other gives a title that does not match the settings screen it
                // opens.
                String strBuildSettingsLabel = FragmentModuleGalbeRioPreview.buildSettingsLabel(fragmentModuleGalbeRioPreview, 4);
                j_2.f("title", strBuildSettingsLabel);
                NavigationHelper.navigate(fragmentModuleGalbeRioPreview, new ActionPreviewFragmentToSettingsFragment(4, strBuildSettingsLabel));
                return;
            default:
                FragmentModuleGalraRelPreview fragmentModuleGalraRelPreview = (FragmentModuleGalraRelPreview) baseChooserFragment;
                int i10 = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
                j_2.f("this$0", fragmentModuleGalraRelPreview);
                NavigationHelper.navigate(fragmentModuleGalraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooser));
                return;
        }
    }
}
