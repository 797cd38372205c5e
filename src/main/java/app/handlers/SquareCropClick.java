package app.handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 1 serves the crop
 * screen, 5 face swap's third face, 9 scene blend's foreground effects.
 */
public final class SquareCropClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public SquareCropClick(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((CropModuleFragment) owner).applyAspectRatio(view, 1, 1);
                break;
            case 5: {
                FragmentModuleGalbeRioPreview preview = (FragmentModuleGalbeRioPreview) owner;
                NavigationHelper.navigate(preview, new ActionPreviewFragmentToSettingsFragment(2, FragmentModuleGalbeRioPreview.buildSettingsLabel(preview, 2)));
                break;
            }
            case 9:
                NavigationHelper.navigate((FragmentModuleGalraRelPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGChooser));
                break;
        }
    }
}
