package app.galberio;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

/**
 * Arguments for FragmentModuleGalbeRioPreview
 */
public final class GalbeRioPreviewArgs implements NavArgs {

    /**
     Selfie file set passed to the fragment
     */
    public final SelfieFileSet selfieFileSet;

    public GalbeRioPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    /**
     Builds the arguments from a bundle
     @param bundle Bundle with a set of args for this fragment as key-value pairs.
     @return an instance of the present object
     @throws IllegalArgumentException when the argument is missing or null
     */
    public static GalbeRioPreviewArgs fromBundle(Bundle bundle) {
        // Presence is checked apart from the null check below, so a missing key and an explicit
        // null raise different IllegalArgumentException messages.
        if (oi1.e("bundle", bundle, GalbeRioPreviewArgs.class, "selfieFileSet")) {
            // Guards the cast that follows. If SelfieFileSet is neither Parcelable nor
            // Serializable, this throws UnsupportedOperationException instead of
            // IllegalArgumentException.
            if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class) && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) throw new UnsupportedOperationException(SelfieFileSet.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
            if (selfieFileSet != null) {
                return new GalbeRioPreviewArgs(selfieFileSet);
            } else {
                throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
    }

    @Override public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof GalbeRioPreviewArgs)) return false;
        GalbeRioPreviewArgs that = (GalbeRioPreviewArgs) object;
        if (!KotlinIntrinsics.areEqual(selfieFileSet, that.selfieFileSet)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Dereferences selfieFileSet, so an instance built directly must not be given null.
        // fromBundle never produces one with null.
        int result = selfieFileSet.hashCode();
        return result;
    }

    @Override public String toString() {
        return "FragmentModuleGalbeRioPreviewArgs(selfieFileSet=" + selfieFileSet + ")";
    }
}
