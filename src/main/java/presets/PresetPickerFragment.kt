package presets

import androidx.fragment.app.Fragment

/**
 * A picker of presets in pages; ClickSwitchListener's last case turns to a page of it. No screen of this tree
 * extends it yet.
 */
abstract class PresetPickerFragment : Fragment() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    abstract fun selectPage(page: Int, flags: Int)
}
