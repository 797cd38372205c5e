/*
 * Carries a SelfieFileSet from the selfie chooser to the Painting destination as NavDirections.
 * The navigation controller uses actionId to find the action and arguments to supply the
 * destination's inputs.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToPainting(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentPainting
    /**
     * Computed into a new Bundle on each read, with the value stored under "selfieFileSet", the
     * name the Painting destination must use to read it back.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                // The cast is needed because selfieFileSet is typed as SelfieFileSet, and the
                // class check above does not smart-cast it to Parcelable.
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToPainting.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToPainting.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentPainting(selfieFileSet=$selfieFileSet)"
}
