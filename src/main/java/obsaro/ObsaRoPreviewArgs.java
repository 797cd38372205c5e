/*
 * Navigation arguments for the ObsaRo preview screen, carrying one required SelfieFileSet read
 * from a Bundle under the key "selfieFileSet", with equality and hashing based on that value
 * alone.
 */
package obsaro;

import android.os.Bundle;
import android.os.Parcelable;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import gi.j_2;

import java.io.Serializable;

public final class ObsaRoPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public ObsaRoPreviewArgs(SelfieFileSet aSelfieFileSet) {
        this.selfieFileSet = aSelfieFileSet;
    }

    public static final ObsaRoPreviewArgs fromBundle(Bundle bundle) {
        j_2.f("bundle", bundle);
        // The class loader lets the Bundle unparcel or deserialize SelfieFileSet, which is an app
        // class.
        bundle.setClassLoader(ObsaRoPreviewArgs.class.getClassLoader());
        // A missing key, a null value and a type that is neither Parcelable nor Serializable each
        // raise their own exception.
        if (!bundle.containsKey("selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            SelfieFileSet arg = (SelfieFileSet) bundle.get("selfieFileSet");
            if (arg != null) {
                return new ObsaRoPreviewArgs(arg);
            }
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObsaRoPreviewArgs)) {
            return false;
        }
        return j_2.a(this.selfieFileSet, ((ObsaRoPreviewArgs) other).selfieFileSet);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only selfieFileSet.
        return this.selfieFileSet.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label in the text is FragmentModuleObsaRoPreviewArgs, not this class's name.
        sb.append("FragmentModuleObsaRoPreviewArgs(selfieFileSet=");
        sb.append(this.selfieFileSet);
        sb.append(")");
        return sb.toString();
    }
}
