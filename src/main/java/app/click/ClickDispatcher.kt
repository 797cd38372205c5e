package app.click

import android.view.View
import app.databinding.DuoToneTextureSettingsBinding
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureSettings

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * kind picks the action and target must be the type that branch casts to, or the click throws
     * ClassCastException. Any kind outside 0..10 falls to the last branch.
     */
    override fun onClick(view: View) {
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        when (kind) {
            5 -> {
                val settings = target as FragmentModuleDuoToneTextureSettings
                val ignored = FragmentModuleDuoToneTextureSettings.INITIAL_PROGRESS
                // Brightness goes to 0.6 and contrast to 0.3, and only then is the preview
                // refreshed.
                settings.setSeekBarFraction(
                    (settings.binding as DuoToneTextureSettingsBinding).seekBarBrightness, 0.6f
                )
                settings.setSeekBarFraction(
                    (settings.binding as DuoToneTextureSettingsBinding).seekBarContrast,
                    0.3f
                )
                settings.refreshPreview()
            }
        }
    }
}
