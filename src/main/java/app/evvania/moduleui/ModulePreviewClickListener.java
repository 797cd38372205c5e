/*
 * One click listener class serves many module fragments. The constructor pairs a fragment with an
 * integer index, and onClick switches on that index, casts the stored fragment to the matching
 * concrete class and runs that module's action. Most branches navigate from one screen to another
 * through NavigationHelper. Case 1 hands the clicked view to an aspect-ratio call, case 4 resets
 * two seek bars and refreshes, and case 5 maps four eye points and passes them on. Index and
 * fragment must be created as a matching pair, because a mismatch fails only when the cast runs at
 * click time.
 */
package app.evvania.moduleui;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings;
import com.brirato.evvania.modules.neonlight.FragmentModuleNeonLightPreview;

import app.listeners.CropModuleFragment;

import app.databinding.SettingsBinding;


import app.imageutil.NavigationHelper;

import androidx.viewbinding.ViewBinding;

import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;

import util.KotlinIntrinsics;
import com.brirato.evvania.modules.backgroundfx.FragmentModuleBackgroundFXPreview;
import com.brirato.evvania.modules.prilara.FragmentModulePrilaRaPreview;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionIris;
import app.databinding.CydaBexBinding;
import cydabex.IrisPositionDirections;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;

/** Click handler shared by several module fragments; {@code action} selects which one it serves. */
public final class ModulePreviewClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick: 0 to 8 each have their own case, and any other value,
     * negative ones included, falls to the Tormelin default.
     */
    public final int action;
    /**
     * Typed loosely so one listener class fits every module; onClick casts it to the concrete
     * fragment the index names, and a fragment of another class fails with ClassCastException on
     * the first click, not at construction.
     */
    public final BaseFragment<?> fragment;

    /**
     * The fragment comes first and the index second, the reverse of the field order.
     */
    public ModulePreviewClickListener(BaseFragment<?> baseChooserFragment, int i_pos) {
        this.action = i_pos;
        this.fragment = baseChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final and set once, so each instance always takes the same branch.
        int selected = this.action;
        BaseFragment<?> baseChooserFragment = this.fragment;
        switch(selected) {
            case 0:
                // Case 0, background FX, opens the settings screen through an action-only
                // direction that carries no arguments.
                FragmentModuleBackgroundFXPreview fragmentModuleBackgroundFXPreview = (FragmentModuleBackgroundFXPreview) baseChooserFragment;
                int backgroundFxDefault = FragmentModuleBackgroundFXPreview.defaultIndex;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleBackgroundFXPreview);
                NavigationHelper.navigate(fragmentModuleBackgroundFXPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 1:
                // Case 1 is the only branch that uses the clicked view, so it alone checks the
                // view; the view and the numbers 3 and 2 go to applyAspectRatio.
                CropModuleFragment cropModuleFragment = (CropModuleFragment) baseChooserFragment;
                int cropInitialSelection = CropModuleFragment.INITIAL_SELECTION;
                KotlinIntrinsics.checkParameter("this$0", cropModuleFragment);
                KotlinIntrinsics.checkNotNull(view);
                cropModuleFragment.applyAspectRatio(view, 3, 2);
                return;
            case 2:
                // Case 2, PrilaRa, and case 3, DuoToneBasic, take the same preview-to-settings
                // action id as case 0, each navigating from its own fragment.
                FragmentModulePrilaRaPreview fragmentModulePrilaRaPreview = (FragmentModulePrilaRaPreview) baseChooserFragment;
                int prilaRaDefault = FragmentModulePrilaRaPreview.defaultValue;
                KotlinIntrinsics.checkParameter("this$0", fragmentModulePrilaRaPreview);
                NavigationHelper.navigate(fragmentModulePrilaRaPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 3:
                FragmentModuleDuoToneBasicPreview fragmentModuleDuoToneBasicPreview = (FragmentModuleDuoToneBasicPreview) baseChooserFragment;
                int duoToneBasicDefault = FragmentModuleDuoToneBasicPreview.DEFAULT_POSITION;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleDuoToneBasicPreview);
                NavigationHelper.navigate(fragmentModuleDuoToneBasicPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 4:
                // Case 4 sets both the brightness and the contrast bar of the settings binding to
                // 0.5 and then refreshes the preview.
                FragmentModulePelviLiaSettings fragmentModulePelviLiaSettings = (FragmentModulePelviLiaSettings) baseChooserFragment;
                int pelviLiaDefault = FragmentModulePelviLiaSettings.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameter("this$0", fragmentModulePelviLiaSettings);
                // The binding is re-read and checked before each bar, so a binding that is null at
                // click time stops the branch before any bar changes.
                ViewBinding viewBinding = fragmentModulePelviLiaSettings.binding;
                KotlinIntrinsics.checkNotNull(viewBinding);
                SeekBar seekBar = ((SettingsBinding) viewBinding).seekBarBrightness;
                KotlinIntrinsics.checkExpression("seekBarBrightness", seekBar);
                fragmentModulePelviLiaSettings.setBarProgress(seekBar, 0.5f);
                ViewBinding viewBinding2 = fragmentModulePelviLiaSettings.binding;
                KotlinIntrinsics.checkNotNull(viewBinding2);
                SeekBar seekBar2 = ((SettingsBinding) viewBinding2).seekBarContrast;
                KotlinIntrinsics.checkExpression("seekBarContrast", seekBar2);
                fragmentModulePelviLiaSettings.setBarProgress(seekBar2, 0.5f);
                // One refresh after both bars are set, so the refresh sees both new values rather
                // than running once per bar.
                fragmentModulePelviLiaSettings.refreshPreview();
                return;
            case 5:
                // Case 5 gathers the C and R points of the left canvas, then of the right, maps
                // each with toNormalized, and navigates with all four.
                FragmentModuleCydaBexPositionIris fragmentModuleCydaBexPositionIris = (FragmentModuleCydaBexPositionIris) baseChooserFragment;
                int irisInitialIndex = FragmentModuleCydaBexPositionIris.INITIAL_INDEX;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleCydaBexPositionIris);
                // Each iris point is mapped with its own eye's bounding box and the image size.
                ViewBinding irisBinding = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding);
                PointF leftCentre = ((CydaBexBinding) irisBinding).canvasLeft.getEyeC_rel();
                KotlinIntrinsics.checkNotNull(leftCentre);
                Rect leftBBox = fragmentModuleCydaBexPositionIris.getLeftCropRect();
                // A null crop rect or image size stops the branch here with an exception, before
                // navigation, so the next screen is reached only once all four points are mapped.
                if (leftBBox == null) {
                    KotlinIntrinsics.throwUninitialized("leftBBoxAbs");
                    throw null;
                }
                Size imSize = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF leftCentreMapped = fragmentModuleCydaBexPositionIris.toNormalized(leftCentre, leftBBox, imSize);
                ViewBinding irisBinding2 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding2);
                PointF leftEdge = ((CydaBexBinding) irisBinding2).canvasLeft.getEyeR_rel();
                KotlinIntrinsics.checkNotNull(leftEdge);
                // Crop rect and image size are fetched again for each point rather than reused, so
                // every one of the four mappings passes the same null checks.
                Rect leftBBox2 = fragmentModuleCydaBexPositionIris.getLeftCropRect();
                if (leftBBox2 == null) {
                    KotlinIntrinsics.throwUninitialized("leftBBoxAbs");
                    throw null;
                }
                Size imSize2 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize2 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF leftEdgeMapped = fragmentModuleCydaBexPositionIris.toNormalized(leftEdge, leftBBox2, imSize2);
                ViewBinding irisBinding3 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding3);
                PointF rightCentre = ((CydaBexBinding) irisBinding3).canvasRight.getEyeC_rel();
                KotlinIntrinsics.checkNotNull(rightCentre);
                Rect rightBBox = fragmentModuleCydaBexPositionIris.getRightCropRect();
                if (rightBBox == null) {
                    KotlinIntrinsics.throwUninitialized("rightBBoxAbs");
                    throw null;
                }
                Size imSize3 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize3 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                PointF rightCentreMapped = fragmentModuleCydaBexPositionIris.toNormalized(rightCentre, rightBBox, imSize3);
                ViewBinding irisBinding4 = fragmentModuleCydaBexPositionIris.binding;
                KotlinIntrinsics.checkNotNull(irisBinding4);
                PointF rightEdge = ((CydaBexBinding) irisBinding4).canvasRight.getEyeR_rel();
                KotlinIntrinsics.checkNotNull(rightEdge);
                Rect rightBBox2 = fragmentModuleCydaBexPositionIris.getRightCropRect();
                if (rightBBox2 == null) {
                    KotlinIntrinsics.throwUninitialized("rightBBoxAbs");
                    throw null;
                }
                Size imSize4 = fragmentModuleCydaBexPositionIris.getImageSize();
                if (imSize4 == null) {
                    KotlinIntrinsics.throwUninitialized("imSize");
                    throw null;
                }
                // The array order, left C, left R, right C, right R, is the order
                // IrisPositionDirections receives; the last point is mapped inline.
                PointF[] irisPoints = {leftCentreMapped, leftEdgeMapped, rightCentreMapped, fragmentModuleCydaBexPositionIris.toNormalized(rightEdge, rightBBox2, imSize4)};
                NavigationHelper.navigate(fragmentModuleCydaBexPositionIris, new IrisPositionDirections(irisPoints));
                return;
            case 6:
                FragmentModuleGalbeRioPreview fragmentModuleGalbeRioPreview = (FragmentModuleGalbeRioPreview) baseChooserFragment;
                int galbeRioDefault = FragmentModuleGalbeRioPreview.DEFAULT_INDEX;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleGalbeRioPreview);
                // The same value 5 goes to buildSettingsLabel and to the action, so the title and
                // the action argument come from one number.
                String buildSettingsLabel = FragmentModuleGalbeRioPreview.buildSettingsLabel(fragmentModuleGalbeRioPreview, 5);
                KotlinIntrinsics.checkParameter("title", buildSettingsLabel);
                NavigationHelper.navigate(fragmentModuleGalbeRioPreview, new ActionPreviewFragmentToSettingsFragment(5, buildSettingsLabel));
                return;
            case 7:
                FragmentModuleNeonLightPreview fragmentModuleNeonLightPreview = (FragmentModuleNeonLightPreview) baseChooserFragment;
                int neonLightDefault = FragmentModuleNeonLightPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleNeonLightPreview);
                // Case 7, NeonLight, goes to the position screen, and case 8, PencilSketchPro,
                // goes to the crop screen; neither passes arguments.
                NavigationHelper.navigate(fragmentModuleNeonLightPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_PositionFragment));
                return;
            case 8:
                FragmentModulePencilSketchProPreview fragmentModulePencilSketchProPreview = (FragmentModulePencilSketchProPreview) baseChooserFragment;
                int pencilSketchDefault = FragmentModulePencilSketchProPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameter("this$0", fragmentModulePencilSketchProPreview);
                NavigationHelper.navigate(fragmentModulePencilSketchProPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
            default:
                // Because default catches every unlisted index, a listener built with a bad index
                // and a non-Tormelin fragment fails here with ClassCastException.
                FragmentModuleTormelinPreview fragmentModuleTormelinPreview = (FragmentModuleTormelinPreview) baseChooserFragment;
                int tormelinRequestCode = FragmentModuleTormelinPreview.REQUEST_CODE;
                KotlinIntrinsics.checkParameter("this$0", fragmentModuleTormelinPreview);
                // Tormelin goes to the layout screen.
                NavigationHelper.navigate(fragmentModuleTormelinPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_LayoutFragment));
                return;
        }
    }
}
