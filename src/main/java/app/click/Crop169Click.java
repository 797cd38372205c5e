package app.click;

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
 * screen, 6 face swap's fourth face, 10 scene blend's background effects.
 */
public final class Crop169Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop169Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((CropModuleFragment) owner).applyAspectRatio(view, 16, 9);
                break;
            case 6: {
                FragmentModuleGalbeRioPreview preview = (FragmentModuleGalbeRioPreview) owner;
                NavigationHelper.navigate(preview, new ActionPreviewFragmentToSettingsFragment(3, FragmentModuleGalbeRioPreview.buildSettingsLabel(preview, 3)));
                break;
            }
            case 10:
                NavigationHelper.navigate((FragmentModuleGalraRelPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooser));
                break;
        }
    }
}
