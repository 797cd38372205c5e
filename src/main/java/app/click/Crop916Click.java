package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import com.brirato.galberio.R;

import app.imageutil.NavigationHelper;
import base.BaseFragment;
import app.listeners.CropModuleFragment;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen.
 * Kind 2 serves the crop screen, kind 4 DuoTone Basic's preview.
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
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 2:
                // the crop screen's 9:16 button
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
                return;
            case 4:
                // DuoTone Basic's preview: the recommended colour combos
                FragmentModuleDuoToneBasicPreview preview = (FragmentModuleDuoToneBasicPreview) owner;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_RecommendedFragment));
                return;
        }
    }
}
