/*
 * Carries the single required navigation argument of the LanriRix preview screen, a SelfieFileSet.
 * fromBundle reads it from a Bundle, and equals, hashCode and toString all work from that one
 * value.
 */
package lanririx;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class LanriRixPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public LanriRixPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final LanriRixPreviewArgs fromBundle(Bundle bundle) {
        // A false result here is reported as a missing argument with no default value.
        if (!oi1.e("bundle", bundle, LanriRixPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // This tests the class rather than the bundle, so it either passes on every call or fails
        // on every call.
        if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class)
                && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
        // A key that is present but mapped to null is rejected too, so instances built here always
        // hold a non-null set.
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
        return new LanriRixPreviewArgs(selfieFileSet);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal when their sets are equal, which matches hashCode below.
        return (obj instanceof LanriRixPreviewArgs) && KotlinIntrinsics.areEqual((Object) this.selfieFileSet, (Object) ((LanriRixPreviewArgs) obj).selfieFileSet);
    }

    @Override
    public final int hashCode() {
        // Dereferences the set directly, so an instance built through the constructor with null
        // throws here.
        return this.selfieFileSet.hashCode();
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleLanriRixPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
    }
}
