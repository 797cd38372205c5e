package app.click;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;
import app.listeners.CropModuleFragment;

import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionEye;
import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateEyes;
import com.brirato.galberio.R;

import databinding.FragmentModuleEyeColourPositionEyeBinding;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen. Kind 1 serves the crop screen.
 */
public final class Crop169Click implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public Crop169Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 5: {
                // The eye step's next button: the iris step, with both eye centres as fractions of the selfie.
                FragmentModuleCydaBexPositionEye eyeStep = (FragmentModuleCydaBexPositionEye) owner;
                ImageViewLocateEyes eyes = ((FragmentModuleEyeColourPositionEyeBinding) eyeStep.binding).eyes;
                Bundle args = new Bundle();
                args.putParcelableArray("eyeCenters", new PointF[]{eyes.getLeye_rel(), eyes.getReye_rel()});
                NavHostFragment.findNavController(eyeStep).navigate(R.id.action_EyePositionFragment_to_IrisPositionFragment, args);
                return;
            }
            default:
                // kind 1: the crop screen's 16:9 button.
                ((CropModuleFragment) owner).applyAspectRatio(view, 16, 9);
        }
    }
}
