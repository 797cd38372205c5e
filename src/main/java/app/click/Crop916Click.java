package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;
import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 2 serves the crop
 * screen, 7 face swap's new face, 10 scene blend pro's scene.
 */
public final class Crop916Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop916Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
                break;
            case 7:
                NavigationHelper.navigate((FragmentModuleGalbeRioPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_NewFaceChooser));
                break;
            case 10:
                NavigationHelper.navigate((FragmentModuleGalraRelProPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SceneChooser));
                break;
        }
    }
}
