package app.bravotec;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;

import base.BaseFragment;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import util.KotlinIntrinsics;

// Shared click handler; index selects which fragment's action runs.
public final class BravoTecClickListener implements View.OnClickListener {
    public final BaseFragment<?> target;
    public final int index;


    /**
     * index selects the branch in onClick, and target must be the fragment class that branch casts
     * to, or the click throws ClassCastException.
     */
    public BravoTecClickListener(BaseFragment<?> target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            case 9: {
                // Index 9 goes from the scene-blend preview to the background chooser.
                FragmentModuleGalraRelProPreview preview = (FragmentModuleGalraRelProPreview) this.target;
                int defaultIndex = FragmentModuleGalraRelProPreview.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooser));
                return;
            }
        }
    }
}
