/*
 * Holds the one navigation argument the preview screen receives, a non-null SelfieFileSet, and
 * rebuilds it from a Bundle. fromBundle rejects, in this order, a missing key, a type that a
 * Bundle cannot carry and a null value. Equality and hashing depend only on the held file set.
 */
package app.galrarel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class FragmentModuleGalraRelPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public FragmentModuleGalraRelPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final FragmentModuleGalraRelPreviewArgs fromBundle(Bundle bundle) {
        // When this check on the bundle and the "selfieFileSet" key fails, the argument counts as
        // missing, and there is no default to fall back on.
        if (!oi1.e("bundle", bundle, FragmentModuleGalraRelPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // The check is on the class rather than on the value, so it gives the same result on every
        // call.
        if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class) && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
        if (selfieFileSet != null) {
            return new FragmentModuleGalraRelPreviewArgs(selfieFileSet);
        }
        // A key that is present but holds null is rejected as well, which keeps selfieFileSet
        // non-null for hashCode.
        throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentModuleGalraRelPreviewArgs)) {
            return false;
        }
        // Two args objects are equal exactly when their file sets are equal, which matches
        // hashCode hashing only that field.
        if (KotlinIntrinsics.areEqual(this.selfieFileSet, ((FragmentModuleGalraRelPreviewArgs) obj).selfieFileSet)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.selfieFileSet.hashCode();
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleGalraRelPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
    }
}
