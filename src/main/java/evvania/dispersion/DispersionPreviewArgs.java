/*
 * Holds the single required navigation argument for the dispersion preview destination, a
 * SelfieFileSet. fromBundle rebuilds it from a navigation Bundle and rejects a missing key or a
 * null value with IllegalArgumentException. equals, hashCode and toString make it behave as a
 * value compared by that file set.
 */
package evvania.dispersion;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class DispersionPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public DispersionPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final DispersionPreviewArgs fromBundle(Bundle bundle) {
        SelfieFileSet selfieFileSet;
        if (!oi1.e("bundle", bundle, DispersionPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            // bundle.get returns whatever object is stored under the key, so the cast throws
            // ClassCastException if the key holds a different type.
            selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
            if (selfieFileSet == null) {
                throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
            }
            return new DispersionPreviewArgs(selfieFileSet);
        } else {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DispersionPreviewArgs)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.selfieFileSet, ((DispersionPreviewArgs) obj).selfieFileSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on the field, which relies on selfieFileSet being non-null;
        // fromBundle guarantees this for the instances it creates.
        return this.selfieFileSet.hashCode();
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleDispersionPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
    }
}
