/*
 * Rebuilds the pencil-sketch-pro preview's arguments from a navigation Bundle and fails at once
 * when the selfie set is absent.
 */
package app.pencilsketch;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

/** The pencil-sketch-pro preview's navigation arguments: the selfie set, required. */
public final class FragmentModulePencilSketchProPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public FragmentModulePencilSketchProPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static FragmentModulePencilSketchProPreviewArgs fromBundle(Bundle bundle) {
        // Sets the class loader so that the Bundle can find SelfieFileSet's class when it reads
        // the Parcelable back.
        bundle.setClassLoader(FragmentModulePencilSketchProPreviewArgs.class.getClassLoader());
        SelfieFileSet selfieFileSet = bundle.getParcelable("selfieFileSet");
        // A missing key and a stored null both end here, so no args object is ever built with a
        // null set.
        if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is missing or null.");
        }
        return new FragmentModulePencilSketchProPreviewArgs(selfieFileSet);
    }
}
