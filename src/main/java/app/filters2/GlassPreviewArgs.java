/*
 * Holds the single SelfieFileSet navigation argument for the glass preview screen and rebuilds it
 * from a Bundle. fromBundle checks in order that the key passes oi1.e, that SelfieFileSet is
 * Parcelable or Serializable, and that the stored value is non-null, throwing on the first
 * failure. Equality and hash code depend only on the wrapped SelfieFileSet.
 */
package app.filters2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class GlassPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public GlassPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final GlassPreviewArgs fromBundle(Bundle bundle) {
        if (!oi1.e("bundle", bundle, GlassPreviewArgs.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // This depends only on the SelfieFileSet class, never on the bundle contents, so it throws
        // UnsupportedOperationException rather than IllegalArgumentException.
        if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class)
                && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The cast is unchecked, so a value of another type under this key throws
        // ClassCastException before the null check is reached.
        SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
        return new GlassPreviewArgs(selfieFileSet);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlassPreviewArgs)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.selfieFileSet, ((GlassPreviewArgs) obj).selfieFileSet)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.selfieFileSet.hashCode();
    }

    @Override
    public String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleGlassPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
    }
}
