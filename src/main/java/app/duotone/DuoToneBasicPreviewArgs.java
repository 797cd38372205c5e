/*
 * Holds the navigation arguments for the duotone preview screen, which carry one required,
 * non-null selfie file set. fromBundle validates and unpacks a Bundle in three steps. Equality and
 * hashing depend only on that file set.
 */
package app.duotone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;
import androidx.navigation.NavArgs;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class DuoToneBasicPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public DuoToneBasicPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final DuoToneBasicPreviewArgs fromBundle(Bundle bundle) {
        // This is the first failure point: when the bundle check rejects the selfieFileSet entry,
        // it throws with a message that treats it as a missing argument with no default.
        if (!oi1.e("bundle", bundle, DuoToneBasicPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class) && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            throw new UnsupportedOperationException(((Object) SelfieFileSet.class.getName()) + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
            // A key that is present but holds null is rejected, so args built here never hold a
            // null file set for hashCode to dereference.
            if (selfieFileSet != null) {
                return new DuoToneBasicPreviewArgs(selfieFileSet);
            }

            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleDuoToneBasicPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DuoToneBasicPreviewArgs)) {
            return false;
        }
        DuoToneBasicPreviewArgs duoToneBasicPreviewArgs = (DuoToneBasicPreviewArgs) obj;
        return KotlinIntrinsics.areEqual(this.selfieFileSet, duoToneBasicPreviewArgs.selfieFileSet);
    }

    @Override
    public final int hashCode() {
        return this.selfieFileSet.hashCode();
    }
}
