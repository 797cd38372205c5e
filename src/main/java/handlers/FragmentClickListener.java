package handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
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
            case 8:
                // Tormelin's preview opens its settings: the cards' spread, size and rotation.
                NavigationHelper.navigate((FragmentModuleTormelinPreview) fragment,
                        new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 9:
                // Scene Blend Pro's preview opens the foreground chooser.
                NavigationHelper.navigate((FragmentModuleGalraRelProPreview) fragment,
                        new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGChooser));
                return;
        }
    }
}
