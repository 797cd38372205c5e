/*
 * Wraps the selected SelfieFileSet for the navigation action from the selfie chooser to the
 * TorviMex destination. The controller follows actionId and hands the destination the Bundle
 * produced by arguments.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToTorviMex(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentTorviMex
    /**
     * Built anew on each read; the key "selfieFileSet" must match the argument name the TorviMex
     * destination reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToTorviMex.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                // This branch is chosen only when SelfieFileSet is not Parcelable; the object and
                // everything it references must then be serializable.
                putSerializable("selfieFileSet", this@ActionChooseSelfieToTorviMex.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    /**
     * Overrides the data-class toString so the text uses the longer chooser-to-fragment name.
     */
    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentTorviMex(selfieFileSet=$selfieFileSet)"
}
