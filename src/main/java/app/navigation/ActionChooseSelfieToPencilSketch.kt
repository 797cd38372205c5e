/*
 * Builds the navigation request from the selfie chooser to the PencilSketch destination and holds
 * the chosen SelfieFileSet. Navigating with it supplies actionId as the action and the arguments
 * Bundle as the destination's arguments.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToPencilSketch(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentPencilSketch
    /**
     * A new Bundle is made on every access, and its single entry uses the key "selfieFileSet",
     * which the PencilSketch side has to read with the same key.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToPencilSketch.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToPencilSketch.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentPencilSketch(selfieFileSet=$selfieFileSet)"
}
