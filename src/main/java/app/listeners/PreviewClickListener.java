package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop;
import app.galrarel.GalraRelParamStore;
import util.KotlinIntrinsics;

/**
 * One click listener shared by several screens. `kind` picks the branch and the type `fragment` is
 * cast to, so pairing a kind with the wrong fragment class fails with ClassCastException on the
 * first click. Any kind outside 0 to 9 is treated as the selfie tip dialog.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public PreviewClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment target = this.fragment;
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            // This case stays on the current screen. Crop mode in the shared param store goes back
            // to 0, and the buttons and preview are redrawn after that write.
            case 8:
                FragmentModuleGalraRelCrop fragmentModuleGalraRelCrop = (FragmentModuleGalraRelCrop) target;
                int cropIndex = FragmentModuleGalraRelCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleGalraRelCrop);
                GalraRelParamStore params = fragmentModuleGalraRelCrop.getParams();
                params.setParam(params.cropModeKey, 0);
                fragmentModuleGalraRelCrop.updateButtonColors();
                fragmentModuleGalraRelCrop.refreshPreview();
                return;
        }
    }
}
