/*
 * Rebuilds a preview screen's navigation arguments from a Bundle. fromBundle throws
 * IllegalArgumentException first for a missing "selfieFileSet" entry, then for a null one.
 * Otherwise it wraps the value in a new instance whose field holds it.
 */
package blendpro;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import com.google.android.gms.internal.ads.oi1;

/** Navigation arguments of the scene blend pro preview: the one required SelfieFileSet. */
public final class GalraRelProViewModel implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public GalraRelProViewModel(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    /** Throws IllegalArgumentException when the argument is absent or null. */
    public static GalraRelProViewModel fromBundle(Bundle bundle) {
        if (!oi1.e("bundle", bundle, GalraRelProViewModel.class, "selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // A key that is present but mapped to null reads back as null here, which is why the
        // second check below exists apart from the presence check.
        SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.getParcelable("selfieFileSet");
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        }
        return new GalraRelProViewModel(selfieFileSet);
    }
}
