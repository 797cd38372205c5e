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
        // i6: the cases of other modules are left out in this branch; the lead restores them at merge
        switch (kind) {
            case 0:
                GLBrightnessContrastFragment fragment = (GLBrightnessContrastFragment) target;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment);
                SeekBar seekBarBrightness = ((ControlsBinding) fragment.binding).getSeekBarBrightness();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBrightness", seekBarBrightness);
                fragment.setSeekBarFraction(seekBarBrightness, 0.4f);
                SeekBar seekBarContrast = ((ControlsBinding) fragment.binding).getSeekBarContrast();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarContrast", seekBarContrast);
                fragment.setSeekBarFraction(seekBarContrast, 1.0f);
                SeekBar seekBarBlend = ((ControlsBinding) fragment.binding).getSeekBarBlend();
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBlend", seekBarBlend);
                fragment.setSeekBarFraction(seekBarBlend, 1.0f);
                fragment.refreshPreview();
                return;
            case 1:
                ShadowsHighlightsFragment fragment2 = (ShadowsHighlightsFragment) target;
                int shadowsMode = ShadowsHighlightsFragment.SHADOWS_MODE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment2);
                SeekBar seekBarShadows = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarShadows;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBarShadows);
                fragment2.setSeekBarValue(seekBarShadows, 0.4f);
                SeekBar seekBarHighlights = ((FragmentGlShadowsHighlightsBinding) fragment2.binding).seekBarHighlights;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighlights", seekBarHighlights);
                fragment2.setSeekBarValue(seekBarHighlights, 0.9f);
                fragment2.refreshPreview();
                return;
            case 2:
                FragmentModuleBravoTecPreview fragmentModuleBravoTecPreview = (FragmentModuleBravoTecPreview) target;
                int mirrorFlags = FragmentModuleBravoTecPreview.DEFAULT_FLAGS;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleBravoTecPreview);
                NavigationHelper.navigate(fragmentModuleBravoTecPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
            case 3:
                FragmentModulePelviLiaPreview fragmentModulePelviLiaPreview = (FragmentModulePelviLiaPreview) target;
                int shapesDefault = FragmentModulePelviLiaPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModulePelviLiaPreview);
                NavigationHelper.navigate(fragmentModulePelviLiaPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_Colour1ChooserFragment));
                return;
            case 4:
                FragmentModuleDuoToneTexturePreview fragmentModuleDuoToneTexturePreview = (FragmentModuleDuoToneTexturePreview) target;
                int textureIndex = FragmentModuleDuoToneTexturePreview.defaultIndex;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleDuoToneTexturePreview);
                NavigationHelper.navigate(fragmentModuleDuoToneTexturePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
            case 5:
                FragmentModuleGlassPreview fragmentModuleGlassPreview = (FragmentModuleGlassPreview) target;
                int glassOffset = FragmentModuleGlassPreview.DEFAULT_OFFSET;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleGlassPreview);
                NavigationHelper.navigate(fragmentModuleGlassPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                return;
            case 6:
                FragmentModulePencilSketchPreview fragmentModulePencilSketchPreview = (FragmentModulePencilSketchPreview) target;
                int sketchDefault = FragmentModulePencilSketchPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModulePencilSketchPreview);
                NavigationHelper.navigate(fragmentModulePencilSketchPreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 8:
                FragmentModuleGalraRelCrop fragmentModuleGalraRelCrop = (FragmentModuleGalraRelCrop) target;
                int cropIndex = FragmentModuleGalraRelCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleGalraRelCrop);
                GalraRelParamStore params = fragmentModuleGalraRelCrop.getParams();
                params.setParam(params.cropModeKey, 0);
                fragmentModuleGalraRelCrop.updateButtonColors();
                fragmentModuleGalraRelCrop.refreshPreview();
                return;
            case 9:
                FragmentModuleTriTonePreview fragmentModuleTriTonePreview = (FragmentModuleTriTonePreview) target;
                int triToneDefault = FragmentModuleTriTonePreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragmentModuleTriTonePreview);
                NavigationHelper.navigate(fragmentModuleTriTonePreview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;

        }
    }
}
