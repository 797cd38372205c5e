package actions;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;

import app.imageutil.NavigationHelper;
import base.BaseFragment;

/**
 * Click listener shared by several screens, as the code hands it its screen and a kind. Kind 9 serves scene blend
 * pro's foreground effects.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment<?> fragment;
    public final int kind;

    public FragmentClickListener(BaseFragment<?> fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                NavigationHelper.navigate((FragmentModuleGalraRelProPreview) fragment,
                        new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGChooser));
                break;
        }
    }
}
