/*
 * Carries the one required navigation argument, a SelfieFileSet, into the duotone-texture preview
 * screen. It rebuilds that argument from a Bundle and gives value equality over it.
 */
package app.duotone2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import java.io.Serializable;
import java.util.Objects;

public final class DuoToneTexturePreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public DuoToneTexturePreviewArgs(
            @NonNull SelfieFileSet selfieFileSet
    ) {
        this.selfieFileSet = selfieFileSet;
    }

    @NonNull
    public static DuoToneTexturePreviewArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader must be set before reading so the bundle can unmarshal the custom
        // Parcelable or Serializable type.
        bundle.setClassLoader(DuoToneTexturePreviewArgs.class.getClassLoader());
        if (!bundle.containsKey("selfieFileSet")) { throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue"); }
        SelfieFileSet selfieFileSet;
        // The check is made against the class itself, not the value; a type that implements
        // neither interface is rejected with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
        } else { throw new UnsupportedOperationException(SelfieFileSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum."); }
        // A key that is present but maps to null is also rejected, so every object built here
        // holds a non-null set.
        if (selfieFileSet == null) { throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value."); }
        return new DuoToneTexturePreviewArgs(selfieFileSet);
    }

    @Override
    public final boolean equals(@Nullable Object p0) {
        if (this == p0) { return true; }
        if (!(p0 instanceof  DuoToneTexturePreviewArgs)) { return false; }
        DuoToneTexturePreviewArgs obj = (DuoToneTexturePreviewArgs) p0;
        if (!Objects.equals(selfieFileSet, obj.selfieFileSet)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the set, which matches equals comparing only that field.
        return selfieFileSet.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentModuleDuoToneTexturePreviewArgs(selfieFileSet=");
        sb.append(selfieFileSet);
        sb.append(")");

        return sb.toString();
    }
}
