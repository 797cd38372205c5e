/*
 * Rebuilds these arguments from a navigation Bundle, reading the parcelable under "selfieFileSet"
 * and throwing IllegalArgumentException when it is absent or null.
 */
package moduleconfig;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

/** Navigation arguments of the tri-tone preview: the selfie set, required and never null. */
public final class ModuleViewModel implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public ModuleViewModel(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static ModuleViewModel fromBundle(Bundle bundle) {
        // Set before reading so the bundle can unparcel SelfieFileSet with this app's class
        // loader.
        bundle.setClassLoader(ModuleViewModel.class.getClassLoader());
        SelfieFileSet selfieFileSet = bundle.getParcelable("selfieFileSet");
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing or null.");
        }
        return new ModuleViewModel(selfieFileSet);
    }
}
