/*
 * Packages one SelfieFileSet as navigation arguments for the action that leads from the selfie
 * chooser to the GalraRel destination. A NavController reads actionId to pick the action and reads
 * arguments to fill that destination's argument Bundle.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToGalraRel(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentGalraRel
    /**
     * Each read yields a new Bundle; the key "selfieFileSet" must match the argument name the
     * GalraRel destination looks up.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The test checks the declared class, not the runtime object, so the same branch runs
            // on every call. Parcelable is tried first, so a type implementing both interfaces is
            // stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToGalraRel.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToGalraRel.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentGalraRel(selfieFileSet=$selfieFileSet)"
}
