package app.click;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;
import app.listeners.CropModuleFragment;

import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionIris;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 2 serves the crop screen.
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
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 6:
                // The iris step's back button: the eye step.
                NavHostFragment.findNavController((FragmentModuleCydaBexPositionIris) owner).navigateUp();
                return;
            default:
                // kind 2: the crop screen's 9:16 button.
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
        }
    }
}
