/*
 * One click listener class serving ten different screens. kind picks a branch, and host is cast to
 * the fragment type that branch expects, so pairing a host with the wrong kind fails with a
 * ClassCastException at click time. Kinds 1, 2, 6, 7 and any unlisted value navigate forward with
 * fixed actions. Kind 4 navigates up, and kind 5 opens settings with a built title. Kinds 0, 3 and
 * 8 work in place: a 5:4 crop, a slider reset, and a colour profile change.
 */
package app.listeners;

import com.brirato.evvania.modules.lanririx.ParamStoreLanriRix;
import android.view.View;
import android.widget.SeekBar;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewbinding.ViewBinding;

import app.databinding.SettingsBinding;
import app.imageutil.NavigationHelper;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings;
import com.brirato.evvania.modules.neonlight.FragmentModuleNeonLightPreview;
import base.BaseFragment;
import gi.j_2;
import com.brirato.evvania.modules.prilara.FragmentModulePrilaRaPreview;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import androidx.navigation.fragment.NavHostFragment;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionEye;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixSettings;
import com.brirato.evvania.modules.lanririx.ParamStoreLanriRix;

public final class PreviewClickListener3 implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> host;

    /**
     * Arguments come as host then kind, the reverse of IndexClickListener's kind, owner order.
     */
    public PreviewClickListener3(BaseFragment<?> host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment<?> baseChooserFragment = this.host;
        switch (i) {
            case 0:
                // The clicked view is passed on so applyAspectRatio can highlight it as the 5:4
                // button.
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                j_2.f("this$0", cropModuleFragment);
                j_2.c(view);
                cropModuleFragment.applyAspectRatio(view, 5, 4);
                return;
            case 1:
                FragmentModulePrilaRaPreview fragmentModulePrilaRaPreview = (FragmentModulePrilaRaPreview) baseChooserFragment;
                int i2 = FragmentModulePrilaRaPreview.defaultValue;
                j_2.f("this$0", fragmentModulePrilaRaPreview);
                // Moves from the preview to the FXChooserFragment destination through an action
                // with no arguments.
                NavigationHelper.navigate(fragmentModulePrilaRaPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooserFragment));
                return;
            case 2:
                FragmentModuleDuoToneBasicPreview fragmentModuleDuoToneBasicPreview = (FragmentModuleDuoToneBasicPreview) baseChooserFragment;
                int i3 = FragmentModuleDuoToneBasicPreview.DEFAULT_POSITION;
                j_2.f("this$0", fragmentModuleDuoToneBasicPreview);
                // Same pattern as kind 1, but uses the BGChooserFragment action.
                NavigationHelper.navigate(fragmentModuleDuoToneBasicPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooserFragment));
                return;
            case 3:
                FragmentModulePelviLiaSettings fragmentModulePelviLiaSettings = (FragmentModulePelviLiaSettings) baseChooserFragment;
                int i4 = FragmentModulePelviLiaSettings.DEFAULT_VALUE;
                j_2.f("this$0", fragmentModulePelviLiaSettings);
                // Passes 0.6 to the brightness bar and 0.3 to the contrast bar through
                // setBarProgress. The preview is refreshed once, after both are set.
                ViewBinding viewBinding = fragmentModulePelviLiaSettings.binding;
                j_2.c(viewBinding);
                SeekBar seekBar = ((SettingsBinding) viewBinding).seekBarBrightness;
                j_2.e("seekBarBrightness", seekBar);
                fragmentModulePelviLiaSettings.setBarProgress(seekBar, 0.6f);
                ViewBinding viewBinding2 = fragmentModulePelviLiaSettings.binding;
                j_2.c(viewBinding2);
                SeekBar seekBar2 = ((SettingsBinding) viewBinding2).seekBarContrast;
                j_2.e("seekBarContrast", seekBar2);
                fragmentModulePelviLiaSettings.setBarProgress(seekBar2, 0.3f);
                fragmentModulePelviLiaSettings.refreshPreview();
                return;
            case 4:
                FragmentModuleCydaBexPositionEye fragmentModuleCydaBexPositionEye = (FragmentModuleCydaBexPositionEye) baseChooserFragment;
                int i5 = FragmentModuleCydaBexPositionEye.DEFAULT_INDEX;
                j_2.f("this$0", fragmentModuleCydaBexPositionEye);
                // Goes back up the navigation stack instead of using a named action.
                NavHostFragment.findNavController(fragmentModuleCydaBexPositionEye).navigateUp();
                return;
            case 5:
                FragmentModuleGalbeRioPreview fragmentModuleGalbeRioPreview = (FragmentModuleGalbeRioPreview) baseChooserFragment;
                int i6 = FragmentModuleGalbeRioPreview.DEFAULT_INDEX;
                j_2.f("this$0", fragmentModuleGalbeRioPreview);
                // Builds the settings title from this fragment with the value 4, then passes the
                // same 4 and that title to the settings destination.
                String strBuildSettingsLabel = FragmentModuleGalbeRioPreview.buildSettingsLabel(fragmentModuleGalbeRioPreview, 4);
                j_2.f("title", strBuildSettingsLabel);
                NavigationHelper.navigate(fragmentModuleGalbeRioPreview, new ActionPreviewFragmentToSettingsFragment(4, strBuildSettingsLabel));
                return;
            case 6:
                FragmentModuleNeonLightPreview fragmentModuleNeonLightPreview = (FragmentModuleNeonLightPreview) baseChooserFragment;
                int i7 = FragmentModuleNeonLightPreview.DEFAULT_VALUE;
                j_2.f("this$0", fragmentModuleNeonLightPreview);
                // Fixed action to the BCFragment destination, with no arguments.
                NavigationHelper.navigate(fragmentModuleNeonLightPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BCFragment));
                return;
            case 7:
                FragmentModulePencilSketchProPreview fragmentModulePencilSketchProPreview = (FragmentModulePencilSketchProPreview) baseChooserFragment;
                int i8 = FragmentModulePencilSketchProPreview.DEFAULT_VALUE;
                j_2.f("this$0", fragmentModulePencilSketchProPreview);
                // Fixed action to the PenFragment destination, with no arguments.
                NavigationHelper.navigate(fragmentModulePencilSketchProPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_PenFragment));
                return;
            case 8:
                FragmentModuleLanriRixSettings fragmentModuleLanriRixSettings = (FragmentModuleLanriRixSettings) baseChooserFragment;
                int i9 = FragmentModuleLanriRixSettings.ZERO;
                j_2.f("this$0", fragmentModuleLanriRixSettings);
                // The fragment's store is cast to ParamStoreLanriRix and its colourProfileKey
                // entry is set to 2. The buttons are then recoloured and the preview redrawn, in
                // that order.
                ParamStoreLanriRix paramStore = (ParamStoreLanriRix) fragmentModuleLanriRixSettings.getParamStore();
                paramStore.setParam(paramStore.colourProfileKey, 2);
                fragmentModuleLanriRixSettings.updateButtonColours();
                fragmentModuleLanriRixSettings.refreshPreview();
                return;
            default:
                // Any kind not listed above, including 9 and negative values, opens FXChooser from
                // the GalraRel preview. This action ID is a different one from the one kind 1
                // uses.
                FragmentModuleGalraRelPreview fragmentModuleGalraRelPreview = (FragmentModuleGalraRelPreview) baseChooserFragment;
                int i10 = FragmentModuleGalraRelPreview.DEFAULT_INDEX;
                j_2.f("this$0", fragmentModuleGalraRelPreview);
                NavigationHelper.navigate(fragmentModuleGalraRelPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FXChooser));
                return;
        }
    }
}
