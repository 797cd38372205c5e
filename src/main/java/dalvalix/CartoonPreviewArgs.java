/*
 * Carries the single selfieFileSet navigation argument of the cartoon preview screen. fromBundle
 * rebuilds it from a Bundle and rejects a missing or null value, while equals, hashCode and
 * toString all go through that one field.
 */
package dalvalix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import gi.j_2;

import java.io.Serializable;

// class CartoonPreviewArgs implements NavArgs
public final class CartoonPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public CartoonPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final CartoonPreviewArgs fromBundle(Bundle bundle) {
        j_2.f("bundle", bundle);
        // Setting the class loader lets the bundle unmarshal the app's SelfieFileSet class when
        // get reads it.
        bundle.setClassLoader(CartoonPreviewArgs.class.getClassLoader());
        if (bundle.containsKey("selfieFileSet")) {
        // This type check depends only on the SelfieFileSet class, so it passes or fails the same
        // way for every bundle.
        if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class) && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
        throw new UnsupportedOperationException(SelfieFileSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
        SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
        if (selfieFileSet == null) {
        throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        } else {
            return new CartoonPreviewArgs( selfieFileSet );
        }
        }
        } else {
        // An absent key and a key mapped to null fail with different messages, since the argument
        // has no default.
        throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CartoonPreviewArgs)) {
            return false;
        } else {
            return j_2.a(this.selfieFileSet, ((CartoonPreviewArgs) obj).selfieFileSet);
        }
    }

    public final int hashCode() {
        return this.selfieFileSet.hashCode();
    }

    public final String toString() {
        return "FragmentModuleCartoonPreviewArgs(selfieFileSet=" + this.selfieFileSet + ")";
    }
}
