/*
 * Routes clicks from buttons across several effect modules to one handler. The constructor pairs a
 * fragment with an index, and onClick casts the fragment to the type that index expects and runs
 * that module's action. The actions fall into three kinds: writing a parameter and redrawing,
 * moving to another destination in the fragment's navigation graph, or putting settings seek bars
 * back to fixed fractions. The index and the fragment must be chosen together, because a
 * mismatched pair is not caught at construction and only fails with ClassCastException at the cast
 * on the first click.
 */
package app.bravotec;

import android.view.View;
import android.widget.SeekBar;

import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureCrop;

import base.BaseFragment;
import app.databinding.DuoToneBasicBinding;
import androidx.navigation.NavController;
import util.KotlinIntrinsics;
import app.resolve.binding.Utils;
import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings;
import app.databinding.GlassColourBinding;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop;
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPreview;
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview;
import androidx.navigation.ActionOnlyNavDirections;
import app.imageutil.NavigationHelper;
import com.brirato.evvania.modules.painting.FragmentModulePaintingSettings;
import com.brirato.evvania.modules.popposter.FragmentModulePopPosterPreview;
import app.databinding.PaintingSettingsLayoutBinding;
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview;
import android.app.AlertDialog;
import android.app.Dialog;
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoPreview;
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

// Shared click handler; index selects which fragment's action runs.
public final class BravoTecClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime; each case casts it to exactly one concrete fragment type.
     */
    public final BaseFragment<?> target;
    /**
     * Fixed at construction. Values 0 to 9 have actions; any other value matches no case, so the
     * click does nothing.
     */
    public final int index;


    public BravoTecClickListener(BaseFragment<?> target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so one click runs exactly one module's action and never falls
        // through into the next case.
        switch (index) {
            case 0: {
                // Index 0 (the Crop Selfie button) sets crop mode 1. Button colours update before
                // the preview redraws with the new mode.
                FragmentModuleBravoTecCrop crop = (FragmentModuleBravoTecCrop) target;
                int defaultIndex = FragmentModuleBravoTecCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", crop);
                BravoTecParamStore store = crop.getParamStore();
                store.setParam(store.cropMode, 1);
                crop.updateButtonColours();
                crop.refreshPreview();
                return;
            }
            // Index 1 opens the background chooser from the ObsaRo preview. An
            // ActionOnlyNavDirections carries an empty argument bundle, so nothing is passed to
            // the destination.
            case 1:{
                FragmentModuleObsaRoPreview preview = (FragmentModuleObsaRoPreview) this.target;
                int defaultValue = FragmentModuleObsaRoPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BgChooserFragment));
                return;
            }
            // Index 2 puts the DuoTone basic brightness bar at 0.4 and the contrast bar at 0.6 of
            // their ranges, then redraws the preview once after both bars are set.
            case 2: {
                FragmentModuleDuoToneBasicSettings settings = (FragmentModuleDuoToneBasicSettings) this.target;
                int defaultPosition = FragmentModuleDuoToneBasicSettings.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter("this$0", settings);
                // The binding is read again from the fragment before each seek bar and checked as
                // non-null, so a null binding fails here before any bar is changed.
                DuoToneBasicBinding binding = (DuoToneBasicBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                SeekBar seekBar = binding.seekBarBrightness;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBrightness", seekBar);
                settings.setSeekBarProgress(seekBar, 0.4F);
                binding = (DuoToneBasicBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarContrast;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarContrast", seekBar);
                settings.setSeekBarProgress(seekBar, 0.6F);
                settings.refreshPreview();
                return;
            }
            // Index 3 leaves the DuoTone texture crop screen by navigating up through its nav
            // controller, without changing any parameter.
            case 3: {
                FragmentModuleDuoToneTextureCrop crop = (FragmentModuleDuoToneTextureCrop) this.target;
                int defaultIndex = FragmentModuleDuoToneTextureCrop.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", crop);
                NavController navController = Utils.findNavController(crop);
                
                navController.navigateUp();
                return;
            }
            // Index 4 goes from the CydaBex preview to the eye position screen, again with no
            // arguments attached.
            case 4: {
                FragmentModuleCydaBexPreview preview = (FragmentModuleCydaBexPreview) this.target;
                int defaultPosition = FragmentModuleCydaBexPreview.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EyePositionFragment));
                return;
            }
            // Index 5 sets the glass colour brightness, contrast and blend bars to 0.4, 0.6 and
            // 0.75 of their ranges, in that order. Each bar is looked up through a freshly read
            // binding.
            case 5: {
                FragmentModuleGlassColourSettings settings = (FragmentModuleGlassColourSettings) this.target;
                int defaultValue = FragmentModuleGlassColourSettings.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", settings);
                GlassColourBinding binding = (GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                SeekBar seekBar = binding.seekBarBrightness;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBrightness", seekBar);
                settings.setProgressFraction(seekBar,0.4F);
                binding =(GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarContrast;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarContrast", seekBar);
                settings.setProgressFraction(seekBar,0.6F);
                binding = (GlassColourBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarBlend;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarBlend", seekBar);
                settings.setProgressFraction(seekBar,0.75F);
                return;
            }
            // Index 6 puts the painting highlights bar at 0.5 and the shadows bar at 0.9, then
            // redraws the preview once after both are set.
            case 6: {
                FragmentModulePaintingSettings settings = (FragmentModulePaintingSettings) this.target;
                int defaultIndex = FragmentModulePaintingSettings.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter("this$0", settings);
                PaintingSettingsLayoutBinding binding = (PaintingSettingsLayoutBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                SeekBar seekBar = binding.seekBarHighLights;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarHighLights", seekBar);
                settings.setSeekBarValue(seekBar, 0.5F);
                binding = (PaintingSettingsLayoutBinding) settings.binding;
                KotlinIntrinsics.checkNotNull(binding);
                seekBar = binding.seekBarShadows;
                KotlinIntrinsics.checkNotNullExpressionValue("seekBarShadows", seekBar);
                settings.setSeekBarValue(seekBar, 0.9F);
                settings.refreshPreview();
                return;
            }
            // Index 7 moves from the TorviMex preview to the edge screen.
            case 7: {
                FragmentModuleTorviMexPreview preview = (FragmentModuleTorviMexPreview) this.target;
                int defaultPosition = FragmentModuleTorviMexPreview.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_EdgeFragment));
                return;
            }
            // Index 8 moves from the PopPoster preview to its crop screen.
            case 8: {
                FragmentModulePopPosterPreview preview = (FragmentModulePopPosterPreview) this.target;
                int initialFlag = FragmentModulePopPosterPreview.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment));
                return;
            }
            // Index 9 moves from the GalraRel pro preview to the background chooser.
            case 9: {
                FragmentModuleGalraRelProPreview preview = (FragmentModuleGalraRelProPreview) this.target;
                int defaultIndex = FragmentModuleGalraRelProPreview.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", preview);
                NavigationHelper.navigate(preview, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGChooser));
                return;
            }
            // The older selfie chooser's inspiration button; that version of the chooser is not built (see README).
            /*
            default:{
                // Every other index, negatives included, lands here, so target must then be the
                // selfie chooser.
                final FragmentChooseSelfie selfieChooser = (FragmentChooseSelfie) target;
                final int defaultIndex = FragmentChooseSelfie.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter("this$0", selfieChooser);
                selfieChooser.logButtonClick("btn_inspiration");

                // Any dialog already showing is dismissed before a new one replaces it, so
                // activeDialog holds at most the one on screen.
                final Dialog dia = selfieChooser.activeDialog;
                if (dia != null) {
                    dia.dismiss();
                }

                selfieChooser.activeDialog = null;
                final AlertDialog.Builder builder = new AlertDialog.Builder(selfieChooser.u());
                // The prompt can be cancelled. The negative button has no listener, so it only
                // closes the dialog.
                builder.setTitle(R.string.dialog_goto_pinterest_title).setMessage(R.string.dialog_goto_pinterest_msg).setCancelable(true).setPositiveButton(R.string.dialog_goto_pinterest_posbtn, new PinterestDialogListener(1, selfieChooser)).setNegativeButton(R.string.dialog_goto_pinterest_negbtn, null);
                selfieChooser.activeDialog = builder.show();
            }
            */
        }
    }
}
