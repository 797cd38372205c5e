/*
 * Holds the navigation arguments of the background FX preview screen, a single SelfieFileSet.
 * fromBundle rebuilds them from a Bundle under the key "selfieFileSet". It throws if the argument
 * check fails, if the class can't be stored in a Bundle, or if the stored value is null, so an
 * instance it returns always carries a non-null set. equals and hashCode use only that field.
 */
package app.evvania.moduleui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class BackgroundFXPreviewArgs implements NavArgs {

    public final SelfieFileSet selfieFileSet;

    public BackgroundFXPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static BackgroundFXPreviewArgs fromBundle(Bundle bundle) {
        BackgroundFXPreviewArgs action;
        if (oi1.e("bundle", bundle, BackgroundFXPreviewArgs.class, "selfieFileSet")) {
            // This test depends only on the SelfieFileSet class, so for a given build it either
            // always passes or always leads to UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) ||
                    Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
                SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
                // Bundle.get returns null both for an explicit null and for an absent key, and
                // either case ends in IllegalArgumentException here.
                if (selfieFileSet != null) {
                    action = new BackgroundFXPreviewArgs(selfieFileSet);
                } else {
                    throw new IllegalArgumentException(
                            "Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(
                        SelfieFileSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return action;
        } else {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BackgroundFXPreviewArgs that = (BackgroundFXPreviewArgs) object;
        return KotlinIntrinsics.areEqual(this.selfieFileSet, that.selfieFileSet);
    }

    @Override
    public int hashCode() {
        int result = selfieFileSet.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return a1_2.d(new StringBuilder("FragmentModuleBackgroundFXPreviewArgs(selfieFileSet="), selfieFileSet, ")");
    }

}
