/*
 * Wraps a chosen SelfieFileSet as NavDirections for the move from the selfie chooser to the
 * GalraRelPro destination. Navigation uses actionId to resolve the action and copies arguments
 * into that destination's arguments.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

data class ActionChooseSelfieToGalraRelPro(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentGalraRelPro
    /**
     * A new Bundle per access; the key "selfieFileSet" must match the argument name the
     * GalraRelPro destination reads back.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToGalraRelPro.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                // This branch runs only when SelfieFileSet is not Parcelable; the value is then
                // written through Java serialization under the same key.
                putSerializable("selfieFileSet", this@ActionChooseSelfieToGalraRelPro.selfieFileSet as Serializable)
            } else {
                // Raised from the arguments getter, so navigating with this action fails if
                // SelfieFileSet implements neither interface.
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentGalraRelPro(selfieFileSet=$selfieFileSet)"
}
