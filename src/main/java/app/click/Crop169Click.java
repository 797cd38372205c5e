/*
 * Runs one screen's action per kind. Most kinds navigate from a preview screen with a fixed action
 * id through NavigationHelper, kind 1 sets a 16:9 crop, and kind 5 hands the located eye centres
 * to the iris step. The owner is cast only inside the matching case, so an owner of the wrong type
 * for its kind is not caught when the listener is built: it throws ClassCastException at the first
 * click. Kind 9, and any kind outside 1 to 10, matches no case and the click does nothing.
 */
package app.click;

import android.view.View;

import base.BaseFragment;
import com.brirato.galberio.R;
import androidx.navigation.ActionOnlyNavDirections;
import app.imageutil.NavigationHelper;

import app.listeners.CropModuleFragment;
import com.brirato.evvania.modules.prilara.FragmentModulePrilaRaPreview;
import android.graphics.PointF;
import android.os.Bundle;
import androidx.navigation.fragment.NavHostFragment;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionEye;
import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateEyes;
import databinding.FragmentModuleEyeColourPositionEyeBinding;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
 */
public final class Crop169Click implements View.OnClickListener {
    public final int kind;
    /**
     * Cases 4 and 7 use this fragment uncast, so any BaseFragment works for them; every other case
     * casts it to one screen type.
     */
    public final BaseFragment<?> owner;

    public Crop169Click(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Passes the clicked view and the ratio 16:9 to the crop screen's handler.
            case 1:
                ((CropModuleFragment) owner).applyAspectRatio(view, 16, 9);
                break;
            case 2:
                // PrilaRa's preview: the colour options of its style
                NavigationHelper.navigate((FragmentModulePrilaRaPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
            case 3:
                // DuoTone Basic's preview: the dark colours
                NavigationHelper.navigate((FragmentModuleDuoToneBasicPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooseDark));
                return;
            case 4:
                // No cast here, so kind 4 serves any preview screen whose navigation graph has
                // this action id.
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                break;
            case 5: {
                // The eye step's next button: the iris step, with both eye centres as fractions of the selfie.
                FragmentModuleCydaBexPositionEye eyeStep = (FragmentModuleCydaBexPositionEye) owner;
                // The eye step's binding is cast to the eye-position layout's binding to reach its
                // eye locator view.
                ImageViewLocateEyes eyes = ((FragmentModuleEyeColourPositionEyeBinding) eyeStep.binding).eyes;
                Bundle args = new Bundle();
                // The array order is what the iris step receives: getLeye_rel at index 0, then
                // getReye_rel at index 1.
                args.putParcelableArray("eyeCenters", new PointF[]{eyes.getLeye_rel(), eyes.getReye_rel()});
                // The bundle goes straight to the fragment's own NavController together with the
                // action id.
                NavHostFragment.findNavController(eyeStep).navigate(R.id.action_EyePositionFragment_to_IrisPositionFragment, args);
                return;
            }
            case 6: {
                FragmentModuleGalbeRioPreview preview = (FragmentModuleGalbeRioPreview) owner;
                // The number 3 appears twice, in the direction and in the label builder, so the
                // two must change together.
                NavigationHelper.navigate(preview, new ActionPreviewFragmentToSettingsFragment(3, FragmentModuleGalbeRioPreview.buildSettingsLabel(preview, 3)));
                break;
            }
            case 7:
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeChooserFragment));
                break;
            case 8:
                NavigationHelper.navigate((FragmentModulePencilSketchProPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_PaperFragment));
                return;
            case 10:
                NavigationHelper.navigate((FragmentModuleGalraRelPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooser));
                break;
        }
    }
}
