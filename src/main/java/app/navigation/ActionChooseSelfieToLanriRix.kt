/*
 * Describes the navigation step from the selfie chooser to the LanriRix destination, carrying one
 * SelfieFileSet. When a NavController navigates with this object, it takes the destination from
 * actionId and the argument from the Bundle that arguments builds.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import java.io.Serializable

/**
 * As a data class, two instances with equal selfieFileSet values compare equal and share a hash
 * code.
 */
data class ActionChooseSelfieToLanriRix(val selfieFileSet: SelfieFileSet) : NavDirections {
    override val actionId = R.id.action_ChooseSelfieFragment_to_FragmentLanriRix
    /**
     * Each access builds a new Bundle; the key "selfieFileSet" must match the argument name the
     * LanriRix destination reads back.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                @Suppress("UNCHECKED_CAST")
                putParcelable("selfieFileSet", this@ActionChooseSelfieToLanriRix.selfieFileSet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelfieFileSet::class.java)) {
                putSerializable("selfieFileSet", this@ActionChooseSelfieToLanriRix.selfieFileSet as Serializable)
            } else {
                throw UnsupportedOperationException(SelfieFileSet::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }

    /**
     * Replaces the default data-class text, so logs show this longer chooser-to-fragment name
     * instead of the class name.
     */
    override fun toString(): String =
        "ActionChooseSelfieFragmentToFragmentLanriRix(selfieFileSet=$selfieFileSet)"
}
