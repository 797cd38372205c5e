package app.click;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.imageutil.NavigationHelper;
import base.BaseFragment;
import com.brirato.galberio.R;
import app.databinding.SettingsBinding;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings;

import app.listeners.CropModuleFragment;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import androidx.navigation.fragment.NavHostFragment;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionIris;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;

/**
 * Click listener shared by several screens, as the code hands it a kind and its screen: kind 1 opens Background FX's
 * effect chooser, 2 is the crop screen's 9:16 button, 5 PelviLia's Bright preset and 8 opens NeonLight's background
 * chooser.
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
        switch (kind) {
            case 1:
                // Background FX's preview opens its effect chooser.
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                break;
            case 2:
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
                break;
            case 4:
                // DuoTone Basic's preview: the recommended colour combos
                FragmentModuleDuoToneBasicPreview preview = (FragmentModuleDuoToneBasicPreview) owner;
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_RecommendedFragment));
                return;
            case 5:
                // PelviLia's Bright preset: the bars move, then one redraw.
                FragmentModulePelviLiaSettings settings = (FragmentModulePelviLiaSettings) owner;
                settings.setBarProgress(((SettingsBinding) settings.binding).seekBarBrightness, 0.4f);
                settings.setBarProgress(((SettingsBinding) settings.binding).seekBarContrast, 0.6f);
                settings.refreshPreview();
                break;
            case 6:
                // The iris step's back button: the eye step.
                NavHostFragment.findNavController((FragmentModuleCydaBexPositionIris) owner).navigateUp();
                return;
            case 7:
                NavigationHelper.navigate((FragmentModuleGalbeRioPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_NewFaceChooser));
                break;
            case 8:
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BgChooserFragment));
                break;
            case 9:
                // Tormelin's preview opens the chooser of the frames' style.
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGFragment));
                return;
            case 10:
                NavigationHelper.navigate((FragmentModuleGalraRelProPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SceneChooser));
                break;
            default:
                // kind 2: the crop screen's 9:16 button.
                ((CropModuleFragment) owner).applyAspectRatio(view, 9, 16);
        }
    }
}
