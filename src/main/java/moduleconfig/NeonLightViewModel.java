/*
 * Rebuilds the neon-light arguments from a Bundle; a missing or null "selfieFileSet" entry ends in
 * IllegalArgumentException instead of a half-built object.
 */
package moduleconfig;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

/** Navigation arguments of the neon-light preview: the selfie set, required and never null. */
public final class NeonLightViewModel implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public NeonLightViewModel(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static NeonLightViewModel fromBundle(Bundle bundle) {
        // The class loader goes in first, so that getParcelable can recreate the app's
        // SelfieFileSet class.
        bundle.setClassLoader(NeonLightViewModel.class.getClassLoader());
        SelfieFileSet selfieFileSet = bundle.getParcelable("selfieFileSet");
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing or null.");
        }
        return new NeonLightViewModel(selfieFileSet);
    }
}
