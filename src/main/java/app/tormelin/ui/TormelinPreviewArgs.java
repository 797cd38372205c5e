/*
 * Holds the one navigation argument, a SelfieFileSet. fromBundle checks the bundle and key first,
 * then checks the argument's type, then reads the value and rejects null, and only then builds the
 * object. equals, hashCode and toString all work from that single field.
 */
package app.tormelin.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;
import androidx.navigation.NavArgs;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import util.KotlinIntrinsics;

import java.io.Serializable;

/**
 * Navigation arguments for the tormelin preview. selfieFileSet is required, has no default value
 * and is non-null whenever it comes from fromBundle.
 */
public final class TormelinPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public TormelinPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final TormelinPreviewArgs fromBundle(Bundle bundle) {
        // When this check on the bundle and key fails, the argument is reported as missing before
        // any value is read.
        if (!oi1.e("bundle", bundle, TormelinPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // The check is on the class rather than on the value, so it gives the same result on every
        // call.
        if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class)
                && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A cast of null succeeds, so the test below is what rejects a stored null. A stored value
        // of another type fails here with ClassCastException.
        SelfieFileSet set = (SelfieFileSet) bundle.get("selfieFileSet");
        if (set == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
        return new TormelinPreviewArgs(set);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TormelinPreviewArgs)) {
            return false;
        }
        TormelinPreviewArgs other = (TormelinPreviewArgs) o;
        return KotlinIntrinsics.areEqual(selfieFileSet, other.selfieFileSet);
    }

    @Override
    public final int hashCode() {
        // The constructor does not check for null, so only an instance built by fromBundle is sure
        // to hash without a NullPointerException.
        return selfieFileSet.hashCode();
    }

    @Override
    public final String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleTormelinPreviewArgs(selfieFileSet="), selfieFileSet, ")");
    }
}
