/*
 * Holds the SelfieFileSet passed when moving from the selfie chooser to the PencilSketchPro
 * destination. actionId selects the graph action, and arguments provides the Bundle that
 * destination receives.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToPencilSketchPro(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentPencilSketchPro
    /**
     * Built afresh on each read and holding one entry keyed "selfieFileSet"; the receiving side
     * must look up that exact key.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToPencilSketchPro.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                // This Java serialization path is used only when SelfieFileSet is not Parcelable.
                putSerializable("selfieFileSet", this@ActionChooseSelfieToPencilSketchPro.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentPencilSketchPro(selfieFileSet=$selfieFileSet)"
}
