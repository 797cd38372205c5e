/*
 * Describes the move from the selfie chooser to the TriTone destination with one SelfieFileSet.
 * Navigation reads actionId to choose the action and arguments to get the values the destination
 * receives.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToTriTone(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentTriTone
    /**
     * Each read yields a new Bundle whose only entry is keyed "selfieFileSet", matching the name
     * TriTone must use to fetch it.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToTriTone.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToTriTone.selfieFileSet as Serializable)
            } else {
                // Raised at read time, so using this action fails when SelfieFileSet implements
                // neither interface.
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentTriTone(selfieFileSet=$selfieFileSet)"
}
