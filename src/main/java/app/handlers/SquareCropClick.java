/*
 * Dispatches a click to one of several screens' actions, chosen by an integer kind. Each case
 * casts owner to the screen type it needs, then applies an aspect ratio, navigates to another
 * destination, or sets a preset on two sliders and refreshes. Kind and owner are fixed at
 * construction, so the pair must match: a mismatched owner throws ClassCastException at click
 * time, and a kind with no case does nothing.
 */
package app.handlers;

import android.view.View;

import base.BaseFragment;
import com.brirato.galberio.R;
import androidx.navigation.ActionOnlyNavDirections;
import app.imageutil.NavigationHelper;

import app.listeners.CropModuleFragment;
import android.widget.SeekBar;
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings;
import app.databinding.DuoToneTextureSettingsBinding;
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProPreview;
import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioPreview;
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview;
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview;
import app.galberio.ActionPreviewFragmentToSettingsFragment;

/**
 * A click listener that several screens share (the shrinker merged their lambdas into one class): the kind picks
 * the case, and the owner must be the screen that case casts to.
 */
public final class SquareCropClick implements View.OnClickListener {
    public final int kind;
    public final BaseFragment<?> owner;

    public SquareCropClick(int kind, BaseFragment<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((CropModuleFragment) owner).applyAspectRatio(view, 1, 1);
                break;
            case 2:
                // DuoTone Basic's preview: the light colours
                NavigationHelper.navigate((FragmentModuleDuoToneBasicPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooseLight));
                return;
            case 3:
                // Kinds 3 and 6 pass owner without a cast, so they are the only cases that do not
                // tie the listener to one screen class.
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                break;
            case 4:
                // DuoTone Texture's Vivid preset: brightness 0.4 and full contrast, then one redraw
                FragmentModuleDuoToneTextureSettings settings = (FragmentModuleDuoToneTextureSettings) owner;
                SeekBar seekBar = ((DuoToneTextureSettingsBinding) settings.binding).seekBarBrightness;
                settings.setSeekBarFraction(seekBar, 0.4F);
                seekBar = ((DuoToneTextureSettingsBinding) settings.binding).seekBarContrast;
                settings.setSeekBarFraction(seekBar, 1.0F);
                settings.refreshPreview();
                return;
            case 5: {
                FragmentModuleGalbeRioPreview preview = (FragmentModuleGalbeRioPreview) owner;
                // Kind 5 opens the settings destination with index 2 and a label built for that
                // same index, so both arguments must change together if another index is wanted.
                NavigationHelper.navigate(preview, new ActionPreviewFragmentToSettingsFragment(2, FragmentModuleGalbeRioPreview.buildSettingsLabel(preview, 2)));
                break;
            }
            case 6:
                NavigationHelper.navigate(owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooserFragment));
                break;
            case 7:
                NavigationHelper.navigate((FragmentModulePencilSketchProPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment));
                return;
            case 9:
                // Kind 9 is the only case using the FGChooser action, and it requires a
                // FragmentModuleGalraRelPreview owner.
                NavigationHelper.navigate((FragmentModuleGalraRelPreview) owner, new ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGChooser));
                break;
        }
    }
}
