/*
 * Builds a single-choice list dialog from the arguments sizeList, checkedIdx, titleText, btnText
 * and share. Both listeners hold the same IntRef for the checked index, so a change that one makes
 * is seen by the other.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

class SizePickerDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_CHECKED = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var result: AlertDialog? = null
        activity?.run {
            val sizeList = arguments?.getStringArray("sizeList")
            val checkedItem =
                Ref.IntRef().apply { element = arguments?.getInt("checkedIdx") ?: DEFAULT_CHECKED }
            val title = arguments?.getString("titleText")
            val buttonText = arguments?.getString("btnText")
            val share = arguments?.getBoolean("share") ?: false

            val pickerListener = CheckedItemListener(checkedItem)
            val dialogClickListener = ResolutionSaveListener(checkedItem, share, this@SizePickerDialogFragment)

            result = AlertDialog.Builder(this).apply {
                    setTitle(title)

                    setSingleChoiceItems(
                        sizeList,
                        checkedItem.element,
                        pickerListener)

                    setPositiveButton(buttonText ?: null, dialogClickListener)
            }.create()
        }
        // result stays null only when the fragment has no activity.
        return result ?: throw IllegalStateException("Activity cannot be null")
    }
}
