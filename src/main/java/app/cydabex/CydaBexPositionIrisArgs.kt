/*
 * Carries the eyeCenters navigation argument as a PointF array and rebuilds it from a Bundle.
 * fromBundle needs the key to be present with a non-null array, casts each element to PointF, and
 * otherwise throws IllegalArgumentException. equals and hashCode use the array contents, so two
 * instances holding equal points match even when the arrays are separate objects.
 */
package app.cydabex

import android.graphics.PointF
import android.os.Bundle
import androidx.navigation.NavArgs

class CydaBexPositionIrisArgs(
    val eyeCenters: Array<PointF>,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CydaBexPositionIrisArgs {
            // The class loader must be set before reading, so that the Parcelable PointF entries
            // in the bundle can be unmarshalled.
            bundle.setClassLoader(CydaBexPositionIrisArgs::class.java.classLoader)
            if (!bundle.containsKey("eyeCenters")) {
                throw IllegalArgumentException("Required argument \"eyeCenters\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val _eyeCenters = bundle.getParcelableArray("eyeCenters")?.map{it as PointF}?.toTypedArray()
            return CydaBexPositionIrisArgs(_eyeCenters ?: throw IllegalArgumentException(
                    "Argument \"eyeCenters\" is marked as non-null but was passed a null value."))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CydaBexPositionIrisArgs

        if (!eyeCenters.contentEquals(other.eyeCenters)) return false

        return true
    }

    override fun hashCode(): Int {
        return eyeCenters.contentHashCode()
    }

    override public fun toString(): String =
        "FragmentModuleCydaBexPositionIrisArgs(eyeCenters=${eyeCenters.contentToString()})"
}
