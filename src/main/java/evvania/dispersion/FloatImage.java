/*
 * Pairs a float pixel array with its width and height as a value object. The constructor rejects a
 * null array but does not check that the array's length equals width times height.
 */
package evvania.dispersion;

import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.measurement.x2_2;

import util.KotlinIntrinsics;

import java.util.Arrays;

public final class FloatImage {
    public final float[] array;
    public final int height;
    public final int width;

    public FloatImage(float[] array, int width, int height) {
        KotlinIntrinsics.checkNotNullParameter("array", array);
        this.array = array;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatImage)) {
            return false;
        }
        FloatImage floatImage = (FloatImage) obj;
        if (!KotlinIntrinsics.areEqual(this.array, floatImage.array) || this.width != floatImage.width || this.height != floatImage.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines a content hash of the array with the width and the height.
        return Integer.hashCode(this.height) + ia_2.e(this.width, Arrays.hashCode(this.array) * 31, 31);
    }

    @Override
    public final String toString() {
        // The string lists every element, so a 256x256 image prints 65536 numbers.
        StringBuilder builder = androidx.datastore.preferences.protobuf.e_2.g("FloatImage(array=", Arrays.toString(this.array), ", W=");
        builder.append(this.width);
        builder.append(", H=");
        return x2_2.c(builder, this.height, ")");
    }
}
