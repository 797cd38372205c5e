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
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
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
        }
    }
}
