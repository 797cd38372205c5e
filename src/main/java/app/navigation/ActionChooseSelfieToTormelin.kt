/*
 * Passes a chosen SelfieFileSet from the selfie chooser to the Tormelin destination as
 * NavDirections. actionId tells the navigation controller which graph action to follow, and
 * arguments supplies the value the destination receives.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToTormelin(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentTormelin
    /**
     * A fresh Bundle per read; the key "selfieFileSet" must match the argument name the Tormelin
     * destination reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked first, so if SelfieFileSet implements both interfaces it
            // travels as a Parcelable. The check is made on the class, so the outcome is the same
            // for every instance.
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToTormelin.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToTormelin.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentTormelin(selfieFileSet=$selfieFileSet)"
}
