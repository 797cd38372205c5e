/*
 * Carries the single navigation argument of the BravoTec preview screen, a SelfieFileSet, and
 * rebuilds it from the argument Bundle. Equality, hashing and the string form all depend on that
 * one field only.
 */
package app.bravotec;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;
import util.KotlinIntrinsics;

import java.io.Serializable;

public final class BravoTecPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public BravoTecPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    @Override
    public final int hashCode() {
        // A null selfieFileSet, which the constructor accepts, makes hashCode throw
        // NullPointerException.
        return selfieFileSet.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BravoTecPreviewArgs)) {
            return false;
        }
        BravoTecPreviewArgs other = (BravoTecPreviewArgs)obj;
        if (!KotlinIntrinsics.areEqual(selfieFileSet, other.selfieFileSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleBravoTecPreviewArgs(selfieFileSet="), selfieFileSet, ")");
    }

    public static final BravoTecPreviewArgs fromBundle(Bundle bundle) {
        boolean hasArgument = oi1.e("bundle", bundle, BravoTecPreviewArgs.class, "selfieFileSet");
        // A missing key is rejected first, because this argument has no default to fall back on.
        if (!hasArgument) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // The type check runs before the value is read. A SelfieFileSet that is neither Parcelable
        // nor Serializable therefore fails with UnsupportedOperationException even when the key is
        // present.
        if (!(Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class))) {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Object value = bundle.get("selfieFileSet");
        // A key that is present but holds null is also rejected, so fromBundle only returns args
        // holding a non-null set.
        if (value == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
        SelfieFileSet fileSet = (SelfieFileSet)value;
        return new BravoTecPreviewArgs(fileSet);
    }
}
