/*
 * Carries the eyeCentersAndEdges navigation argument as a PointF array and restores it from a
 * Bundle. fromBundle sets the class loader, requires the key, and converts the parcelable array to
 * PointF one element at a time. A missing key or a null value is rejected with
 * IllegalArgumentException.
 */
package app.cydabex

import android.graphics.PointF
import android.os.Bundle
import androidx.navigation.NavArgs

class EyeCentersAndEdgesArgs(
    val eyeCentersAndEdges: Array<PointF>,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EyeCentersAndEdgesArgs {
            bundle.setClassLoader(EyeCentersAndEdgesArgs::class.java.classLoader)
            if (!bundle.containsKey("eyeCentersAndEdges")) {
                throw IllegalArgumentException("Required argument \"eyeCentersAndEdges\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // An element that is not a PointF fails this cast with ClassCastException rather than
            // IllegalArgumentException.
            val _eyeCentersAndEdges = bundle.getParcelableArray("eyeCentersAndEdges")?.map{
                it as PointF
            }?.toTypedArray()
            return EyeCentersAndEdgesArgs(_eyeCentersAndEdges ?: throw IllegalArgumentException(
                    "Argument \"eyeCentersAndEdges\" is marked as non-null but was passed a null" +
                    " value."))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EyeCentersAndEdgesArgs

        // contentEquals compares the points pair by pair, so separate arrays with equal
        // coordinates count as equal, and hashCode agrees through contentHashCode.
        if (!eyeCentersAndEdges.contentEquals(other.eyeCentersAndEdges)) return false

        return true
    }

    override fun hashCode(): Int {
        return eyeCentersAndEdges.contentHashCode()
    }

    override public fun toString(): String {
       return "FragmentModuleCydaBexPositionLidsArgs(eyeCentersAndEdges=" +
               "${eyeCentersAndEdges.contentToString()})"
    }
}
