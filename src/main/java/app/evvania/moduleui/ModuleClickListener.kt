package app.evvania.moduleui

import android.view.View
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings
import app.listeners.CropModuleFragment
import app.databinding.SettingsBinding
import base.BaseFragment
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import com.brirato.galberio.R
import com.brirato.evvania.modules.backgroundfx.FragmentModuleBackgroundFXPreview
import app.imageutil.NavigationHelper
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview

// Click handler shared by several fragments; the type selects the action to run
class ModuleClickListener(owner: BaseFragment<*>, id: Int): View.OnClickListener {
    private val owner = owner
    private val type = id

    override fun onClick(v: View?) {
        // Type chooses which fragment owner is cast to; a mismatched owner throws
        // ClassCastException.
        // i6: the cases of other modules are left out in this branch; the lead restores them at merge
        when(type) {
            0 -> {
                val preview = owner as FragmentModuleBackgroundFXPreview
                NavigationHelper.navigate(preview, NavigationAction(R.id.action_PreviewFragment_to_CropFragment))
            }
            1 -> (owner as CropModuleFragment).applyAspectRatio(v!!, 4, 5)
            3 -> {
                val preview = owner as FragmentModuleDuoToneBasicPreview
                NavigationHelper.navigate(preview, NavigationAction(R.id.action_PreviewFragment_to_CropFragment))
            }
            4 -> {
                val settings = owner as FragmentModulePelviLiaSettings
                // Preset brightness 0.4 and contrast 0.7, applied at once.
                settings.setBarProgress((settings.binding!! as SettingsBinding).seekBarBrightness, 0.4f)
                settings.setBarProgress((settings.binding!! as SettingsBinding).seekBarContrast, 0.7f)
                settings.refreshPreview()
            }
            8 -> {
                val preview = owner as FragmentModuleTormelinPreview
                NavigationHelper.navigate(preview, NavigationAction(R.id.action_PreviewFragment_to_BGFragment))
            }
        }
    }
}
