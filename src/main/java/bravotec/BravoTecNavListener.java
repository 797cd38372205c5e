package bravotec;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.painting.FragmentModulePaintingPreview;

import app.imageutil.NavigationHelper;
import base.BaseFragment;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
 */
public final class BravoTecNavListener implements View.OnClickListener {
    public final BaseFragment<?> target;
    public final int index;

    public BravoTecNavListener(BaseFragment<?> target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            // The painting preview's crop button.
            case 6:
                FragmentModulePaintingPreview preview = (FragmentModulePaintingPreview) target;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
        }
    }
}
