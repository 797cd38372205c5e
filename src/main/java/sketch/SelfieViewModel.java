/*
 * Holds the single navigation argument of the pencil-sketch preview. fromBundle reads it back from
 * the argument Bundle under the key selfieFileSet.
 */
package sketch;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

/** The pencil-sketch preview's navigation arguments: the selfie set, required. */
public final class SelfieViewModel implements NavArgs {
    public final SelfieFileSet fileSet;

    public SelfieViewModel(SelfieFileSet fileSet) {
        this.fileSet = fileSet;
    }

    public static SelfieViewModel fromBundle(Bundle bundle) {
        // Sets the class loader so the Parcelable SelfieFileSet class can be found when the bundle
        // is unparcelled.
        bundle.setClassLoader(SelfieViewModel.class.getClassLoader());
        SelfieFileSet fileSet = bundle.getParcelable("selfieFileSet");
        // A missing key and a stored null both end here.
        if (fileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is missing or null.");
        }
        return new SelfieViewModel(fileSet);
    }
}
