/*
 * Routes a click to one of ten fixed responses chosen by the integer kind given at construction,
 * each of which casts the stored fragment to the one type that kind expects. Kinds 0 and 1 move an
 * editing screen's seek bars to preset fractions and redraw its preview. Kind 8 resets the crop
 * mode in a parameter store and repaints buttons and preview. Kinds 2 to 7 and 9 leave through a
 * navigation action. The pairing of kind and fragment type is checked only by those casts, so a
 * mismatch fails with ClassCastException on the click, not at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaPreview;
import com.brirato.evvania.modules.tritone.FragmentModuleTriTonePreview;
import app.databinding.ControlsBinding;
import app.imageutil.NavigationHelper;
import androidx.navigation.ActionOnlyNavDirections;
import util.KotlinIntrinsics;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTexturePreview;
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecPreview;
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview;
import app.databinding.FragmentGlShadowsHighlightsBinding;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop;
import app.galrarel.GalraRelParamStore;
import android.widget.ImageView;
import app.click.ClickDispatcher;
import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixPreview;

/**
 * One listener class serves many buttons, with each instance bound to a single kind and fragment.
 * The view holding this listener also keeps a strong reference to that fragment.
 */
public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: values 0 to 9 have a branch, and any other value makes
     * a click return with no effect.
     */
    public final int kind;
    /**
     * Typed only as Fragment here, and onClick narrows it with a cast whose target depends on
     * kind, for example ShadowsHighlightsFragment for kind 1.
     */
    public final Fragment fragment;

    /**
     * Nothing here checks that fragment fits kind, so callers must pass the pair a screen expects,
     * as ShadowsHighlightsFragment does with new PreviewClickListener(1, this) for its bright
     * button.
     */
    public PreviewClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never consulted, so the outcome depends only on these two fields.
        int kind = this.kind;
        Fragment target = this.fragment;
        switch (kind) {
            // Kind 0 expects a GLBrightnessContrastFragment whose binding field holds a
            // ControlsBinding, cast again at every access below.
            case 0:
                GLBrightnessContrastFragment fragment = (GLBrightnessContrastFragment) target;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment);
                SeekBar seekBarBrightness = ((ControlsBinding) fragment.binding).getSeekBarBrightness();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBrightness", seekBarBrightness);
                // Brightness goes to 0.4 of its range, and below, contrast and blend both go to
                // 1.0.
                fragment.setSeekBarFraction(seekBarBrightness, 0.4f);
                SeekBar seekBarContrast = ((ControlsBinding) fragment.binding).getSeekBarContrast();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarContrast", seekBarContrast);
                fragment.setSeekBarFraction(seekBarContrast, 1.0f);
                SeekBar seekBarBlend = ((ControlsBinding) fragment.binding).getSeekBarBlend();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBlend", seekBarBlend);
                fragment.setSeekBarFraction(seekBarBlend, 1.0f);
                // Requested once, after all three bars are set, so the redraw sees the whole
                // preset. HighlightsSeekBarListener and ShadowsSeekBarListener redraw only when
                // fromUser is true, which code-driven changes never report.
                fragment.refreshPreview();
                return;
            case 1:
                // Kind 1 expects a ShadowsHighlightsFragment, the screen that attaches this
                // listener to its bright button.
                ShadowsHighlightsFragment fragment2 = (ShadowsHighlightsFragment) target;
                int shadowsMode = ShadowsHighlightsFragment.SHADOWS_MODE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment2);
                SeekBar seekBarShadows = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarShadows;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBarShadows);
                // setSeekBarValue scales by the bar's max and truncates, so with max 255, 0.4
                // gives progress 102, and with max 7 it gives 2.
                fragment2.setSeekBarValue(seekBarShadows, 0.4f);
                SeekBar seekBarHighlights = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarHighlights;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighlights", seekBarHighlights);
                // Highlights go to 0.9 of their range while shadows stay at the 0.4 just set.
                fragment2.setSeekBarValue(seekBarHighlights, 0.9f);
                // Android reports a code-driven setProgress with fromUser false, so the redraw is
                // requested here explicitly once both bars hold their new values.
                fragment2.refreshPreview();
                return;
            // Kinds 2 to 7 and 9 share one shape: cast to the expected preview fragment, then
            // navigate by a fixed action id. ActionOnlyNavDirections carries only that id with an
            // empty argument bundle, so the destination gets nothing about the source screen from
            // the navigation itself.
            case 2:
                FragmentModuleBravoTecPreview fragmentModuleBravoTecPreview = (FragmentModuleBravoTecPreview) target;
                int mirrorFlags = FragmentModuleBravoTecPreview.DEFAULT_FLAGS;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleBravoTecPreview);
                // Leads to the colour chooser, the same action kind 5 takes from the glass
                // preview.
                NavigationHelper.navigate(fragmentModuleBravoTecPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
            case 3:
                FragmentModulePelviLiaPreview fragmentModulePelviLiaPreview = (FragmentModulePelviLiaPreview) target;
                int shapesDefault = FragmentModulePelviLiaPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModulePelviLiaPreview);
                // Uses the Colour1ChooserFragment action, a different id from the
                // ColourChooserFragment one taken by kinds 2 and 5.
                NavigationHelper.navigate(fragmentModulePelviLiaPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_Colour1ChooserFragment));
                return;
            case 4:
                FragmentModuleDuoToneTexturePreview fragmentModuleDuoToneTexturePreview = (FragmentModuleDuoToneTexturePreview) target;
                int textureIndex = FragmentModuleDuoToneTexturePreview.defaultIndex;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleDuoToneTexturePreview);
                // Goes to the crop screen, the action kind 9 also uses from the tri-tone preview.
                NavigationHelper.navigate(fragmentModuleDuoToneTexturePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
            case 5:
                FragmentModuleGlassPreview fragmentModuleGlassPreview = (FragmentModuleGlassPreview) target;
                int glassOffset = FragmentModuleGlassPreview.DEFAULT_OFFSET;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleGlassPreview);
                // Same destination as kind 2, reached from the glass preview instead.
                NavigationHelper.navigate(fragmentModuleGlassPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
            case 6:
                FragmentModulePencilSketchPreview fragmentModulePencilSketchPreview = (FragmentModulePencilSketchPreview) target;
                int sketchDefault = FragmentModulePencilSketchPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModulePencilSketchPreview);
                // The only kind whose action opens the settings screen.
                NavigationHelper.navigate(fragmentModulePencilSketchPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 7:
                FragmentModuleLanriRixPreview fragmentModuleLanriRixPreview = (FragmentModuleLanriRixPreview) target;
                int stretchZero = FragmentModuleLanriRixPreview.ZERO;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleLanriRixPreview);
                // The only kind whose action opens the shape screen.
                NavigationHelper.navigate(fragmentModuleLanriRixPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ShapeFragment));
                return;
            // This case stays on the current screen. Crop mode in the shared param store goes back
            case 8:
                // Kind 8 expects a FragmentModuleGalraRelCrop, and unlike the neighbouring kinds
                // it changes state instead of navigating.
                FragmentModuleGalraRelCrop fragmentModuleGalraRelCrop = (FragmentModuleGalraRelCrop) target;
                int cropIndex = FragmentModuleGalraRelCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleGalraRelCrop);
                GalraRelParamStore params = fragmentModuleGalraRelCrop.getParams();
                // The store is written before the two calls below, so the button colours and the
                // preview both run after crop mode already holds 0.
                params.setParam(params.cropModeKey, 0);
                fragmentModuleGalraRelCrop.updateButtonColors();
                fragmentModuleGalraRelCrop.refreshPreview();
                return;
            case 9:
                FragmentModuleTriTonePreview fragmentModuleTriTonePreview = (FragmentModuleTriTonePreview) target;
                int triToneDefault = FragmentModuleTriTonePreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleTriTonePreview);
                // Shares its crop action id with kind 4, and ends the switch, which has no default
                // branch.
                NavigationHelper.navigate(fragmentModuleTriTonePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;

            // The older selfie chooser's tip dialog, its next page (app/navigation/SelfieTipDialog, not built: see README).
            /*
            // every use, so a null binding throws at the first access.
            default:
                SelfieTipDialog selfieTipDialog = (SelfieTipDialog) target;
                int tipRequest = SelfieTipDialog.NO_REQUEST;
                KotlinIntrinsics.checkNotNullParameter("this$0", selfieTipDialog);
                EditorBinding leftBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(leftBinding);
                ImageView imageViewLeft = leftBinding.imageViewLeft;
                KotlinIntrinsics.checkNotNullExpressionValue("imageViewLeft", imageViewLeft);
                selfieTipDialog.showAssetImage("tips/front.jpg", imageViewLeft);
                EditorBinding rightBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(rightBinding);
                ImageView imageViewRight = rightBinding.imageViewRight;
                KotlinIntrinsics.checkNotNullExpressionValue("imageViewRight", imageViewRight);
                selfieTipDialog.showAssetImage("tips/side.jpg", imageViewRight);
                EditorBinding leftTickBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(leftTickBinding);
                leftTickBinding.imageThree.setImageResource(R.drawable.ic_tick);
                EditorBinding rightTickBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(rightTickBinding);
                rightTickBinding.imageFour.setImageResource(R.drawable.ic_tick);
                EditorBinding titleBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(titleBinding);
                String string = selfieTipDialog.getResources().getString(R.string.selfie_tip_2_title);
                titleBinding.subtitleText.setText(string);
                EditorBinding tipBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(tipBinding);
                String string2 = selfieTipDialog.getResources().getString(R.string.selfie_tip_2);
                tipBinding.titleText.setText(string2);
                EditorBinding visibilityBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(visibilityBinding);
                // The primary button is made visible and relabelled Previous. Clicking it goes
                // through ClickDispatcher kind 11 with this dialog.
                visibilityBinding.primaryButton.setVisibility(View.VISIBLE);
                EditorBinding previousTextBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(previousTextBinding);
                String string3 = selfieTipDialog.getResources().getString(R.string.previous);
                previousTextBinding.primaryButton.setText(string3);
                EditorBinding previousClickBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(previousClickBinding);
                // setOnClickListener replaces whatever listener was there before, so both buttons
                // act for page two each time this branch runs.
                previousClickBinding.primaryButton.setOnClickListener(new ClickDispatcher(11, selfieTipDialog));
                EditorBinding closeTextBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(closeTextBinding);
                String string4 = selfieTipDialog.getResources().getString(R.string.button_close);
                closeTextBinding.secondaryButton.setText(string4);
                EditorBinding closeClickBinding = selfieTipDialog.tipsBinding;
                KotlinIntrinsics.checkNotNull(closeClickBinding);
                closeClickBinding.secondaryButton.setOnClickListener(new FragmentClickListener(11, selfieTipDialog));
                return;

            */
        }
    }
}
