/*
 * Represents navigation from the selfie chooser to the PopPoster destination with one
 * SelfieFileSet argument. actionId names the action, and arguments delivers the value to the
 * destination.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToPopPoster(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentPopPoster
    /**
     * Every read returns a newly built Bundle holding the value under "selfieFileSet", which must
     * equal the argument name PopPoster reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToPopPoster.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToPopPoster.selfieFileSet as Serializable)
            } else {
                // The exception is thrown inside the getter, so the failure shows up at navigation
                // time rather than when the object is constructed.
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentPopPoster(selfieFileSet=$selfieFileSet)"
}
