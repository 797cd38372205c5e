package app.bravotec;

import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;

import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;
import app.imageutil.NavigationHelper;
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
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (index) {
            case 0: {
                // Index 0 (the Crop Selfie button) sets crop mode 1. Button colours update before
                // the preview redraws with the new mode.
                FragmentModuleBravoTecCrop crop = (FragmentModuleBravoTecCrop) target;
                int defaultIndex = FragmentModuleBravoTecCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", crop);
                BravoTecParamStore store = crop.getParamStore();
                store.setParam(store.cropMode, 1);
                crop.updateButtonColours();
                crop.refreshPreview();
                return;
            }
            case 4: {
                // Index 4 goes from the eye-colour preview to eye positioning.
                FragmentModuleCydaBexPreview preview = (FragmentModuleCydaBexPreview) this.target;
                int defaultPosition = FragmentModuleCydaBexPreview.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EyePositionFragment));
                return;
            }
            case 7: {
                // Index 7 goes from the preview to the edge screen.
                FragmentModuleTorviMexPreview preview = (FragmentModuleTorviMexPreview) this.target;
                int defaultPosition = FragmentModuleTorviMexPreview.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EdgeFragment));
                return;
            }
        }
    }
}
