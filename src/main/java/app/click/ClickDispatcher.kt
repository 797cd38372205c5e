/*
 * Routes one click to one of eleven actions chosen by an integer code fixed at construction. Each
 * branch casts the shared target to the type its code expects. Code 0 toggles password masking on
 * a text field. Codes 1 and 5 set two seek bars to preset values and then redraw a preview once.
 * Code 6 navigates only when a colour scheme is set and shows a snackbar otherwise, and code 9
 * navigates up. The other codes navigate by a fixed action id. A kind outside 0 to 10 does
 * nothing, and a target of the wrong type throws ClassCastException at its cast.
 */
package app.click

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaPreview
import com.brirato.evvania.modules.tritone.FragmentModuleTriTonePreview
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview
import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionPreview
import app.databinding.DuoToneTextureSettingsBinding
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings
import app.databinding.GlassPreviewBinding
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview
import app.filters2.GlassColourFilter as ParamStoreGlass
import app.databinding.FragmentGlShadowsHighlightsBinding
import app.listeners.ShadowsHighlightsFragment
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview
import app.resolve.binding.Utils
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop
import android.text.method.PasswordTransformationMethod
import com.brirato.evvania.modules.lanririx.FragmentModuleLanriRixPreview

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is not used, so the result depends only on kind and target; the caller must
     * pair each kind with the target type its branch casts to.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 requires a PasswordFieldHolder, otherwise this cast throws.
                val holder = target as PasswordFieldHolder
                val textView = holder.textView
                // With no text view the click does nothing, and onVisibilityToggled is not called
                // either.
                if (textView != null) {
                    // The cursor position is captured before the transformation changes so it can
                    // be put back afterwards.
                    val selectionEnd = textView.getSelectionEnd()
                    // A masked field is switched to plain text by clearing the transformation; any
                    // other state, including no transformation at all, becomes masked.
                    if (textView.getTransformationMethod() is PasswordTransformationMethod) {
                        textView.setTransformationMethod(null)
                    } else {
                        textView.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // getSelectionEnd gives -1 when there is no selection, and in that case
                    // nothing is restored.
                    if (selectionEnd >= 0) {
                        textView.setSelection(selectionEnd)
                    }
                    // The holder is notified only after the masking and the cursor are both
                    // settled.
                    holder.onVisibilityToggled()
                }
            }
            1 -> {
                val fragment = target as ShadowsHighlightsFragment
                val ignored = ShadowsHighlightsFragment.SHADOWS_MODE
                // Both shadows and highlights bars are set to 0.9f; binding must be a
                // FragmentGlShadowsHighlightsBinding or the cast throws.
                fragment.setSeekBarValue(
                    (fragment.binding as FragmentGlShadowsHighlightsBinding).seekBarShadows,
                    0.9f
                )
                fragment.setSeekBarValue(
                    (fragment.binding as FragmentGlShadowsHighlightsBinding).seekBarHighlights,
                    0.9f
                )
                // The preview is refreshed once after both bars change, not after each one.
                fragment.refreshPreview()
            }
            2 -> {
                val preview = target as FragmentModuleCartoonPreview
                val ignored = FragmentModuleCartoonPreview.DEFAULT_FLAGS
                // Kinds 2, 3, 4, 7, 8 and 10 each navigate from their preview by one fixed action
                // id that carries no arguments.
                NavigationHelper.navigate(
                    preview,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BackgroundFragment)
                )
            }
            3 -> {
                val clickDispatcher = target as FragmentModuleDispersionPreview
                val ignored = FragmentModuleDispersionPreview.defaultValue
                NavigationHelper.navigate(
                    clickDispatcher,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment)
                )
            }
            4 -> {
                val preview = target as FragmentModulePelviLiaPreview
                val ignored = FragmentModulePelviLiaPreview.DEFAULT_VALUE
                NavigationHelper.navigate(
                    preview,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_Colour2ChooserFragment)
                )
            }
            5 -> {
                val settings = target as FragmentModuleDuoToneTextureSettings
                val ignored = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS
                // Brightness is set to 0.6f and contrast to 0.3f before a single refresh.
                settings.setSeekBarFraction(
                    (settings.binding as DuoToneTextureSettingsBinding).seekBarBrightness, 0.6f
                )
                settings.setSeekBarFraction(
                    (settings.binding as DuoToneTextureSettingsBinding).seekBarContrast,
                    0.3f
                )
                settings.refreshPreview()
            }
            6 -> {
                val preview = target as FragmentModuleGlassPreview
                val ignored = FragmentModuleGlassPreview.DEFAULT_OFFSET
                // getAssetStore must return a GlassColourFilter, otherwise the cast throws; the
                // colour settings screen opens only once its colour scheme is non-null.
                if ((preview.getAssetStore() as ParamStoreGlass).getColourScheme() != null) {
                    NavigationHelper.navigate(
                        preview,
                        ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourSettingsFragment)
                    )
                } else {
                    // With no scheme chosen, a msg_choose_colour_first snackbar is shown on the
                    // binding root instead of navigating.
                    NavigationHelper.showSnackbar(
                        (preview.binding as GlassPreviewBinding).root,
                        preview.getString(R.string.msg_choose_colour_first),
                        0
                    )
                }
            }
            7 -> {
                val preview = target as FragmentModulePencilSketchPreview
                val ignored = FragmentModulePencilSketchPreview.DEFAULT_VALUE
                NavigationHelper.navigate(
                    preview,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BgFragment)
                )
            }
            8 -> {
                val preview = target as FragmentModuleLanriRixPreview
                val ignored = FragmentModuleLanriRixPreview.ZERO
                NavigationHelper.navigate(
                    preview,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment)
                )
            }
            9 -> {
                val crop = target as FragmentModuleGalraRelCrop
                val ignored = FragmentModuleGalraRelCrop.DEFAULT_INDEX
                // Kind 9 goes back up the navigation stack instead of following an action id.
                Utils.findNavController(crop).navigateUp()
            }
            10 -> {
                val preview = target as FragmentModuleTriTonePreview
                val ignored = FragmentModuleTriTonePreview.DEFAULT_VALUE
                NavigationHelper.navigate(
                    preview,
                    ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ColourChooseLight)
                )
            }
            // The older selfie chooser's tip dialog (app/navigation/SelfieTipDialog, not built: see README).
            /*
            else -> {
                val dialog = target as SelfieTipDialog
                val ignored = SelfieTipDialog.NO_REQUEST
                dialog.bindContent()
            }
            */
        }
    }
}
