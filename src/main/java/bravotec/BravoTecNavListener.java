package bravotec;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.painting.FragmentModulePaintingPreview;

import app.imageutil.NavigationHelper;
import base.BaseFragment;

/**
 * Click listener shared by several screens (an R8-merged class): index picks the branch and the fragment type the
 * target is cast to.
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
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            // The painting preview's crop button.
            case 6:
                FragmentModulePaintingPreview preview = (FragmentModulePaintingPreview) target;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
        }
    }
}
