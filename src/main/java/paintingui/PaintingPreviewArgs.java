/*
 * Rebuilds the painting preview's arguments from a Bundle, rejecting a missing or null
 * "selfieFileSet" with IllegalArgumentException.
 */
package paintingui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

/** The painting preview's navigation arguments: the selfie set, required. */
public final class PaintingPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public PaintingPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static PaintingPreviewArgs fromBundle(Bundle bundle) {
        // Done before getParcelable so the bundle unparcels SelfieFileSet with the app's own class
        // loader.
        bundle.setClassLoader(PaintingPreviewArgs.class.getClassLoader());
        SelfieFileSet selfieFileSet = bundle.getParcelable("selfieFileSet");
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is missing or null.");
        }
        return new PaintingPreviewArgs(selfieFileSet);
    }
}
