/*
 * Typed navigation arguments for the pelvilia preview screen, holding one required SelfieFileSet
 * that fromBundle reads back from a Bundle; equality, hashing and the string form all come from
 * that single value.
 */
package app.pelvilia.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import androidx.navigation.NavArgs;

import gi.j_2;

import java.io.Serializable;

public final class PelviLiaPreviewArgs implements NavArgs {
    public final SelfieFileSet selfieFileSet;

    public PelviLiaPreviewArgs(SelfieFileSet selfieFileSet) {
        this.selfieFileSet = selfieFileSet;
    }

    public static final PelviLiaPreviewArgs fromBundle(Bundle bundle) {
        SelfieFileSet selfieFileSet;
        j_2.f("bundle", bundle);
        // The class loader has to be set before the get call below, so that the bundle can rebuild
        // the stored SelfieFileSet when it unmarshals its contents.
        bundle.setClassLoader(PelviLiaPreviewArgs.class.getClassLoader());
        if (!bundle.containsKey("selfieFileSet")) {
            throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
        }
        // SelfieFileSet is a fixed type, so this test gives the same answer on every call; the
        // UnsupportedOperationException branch only matters if that type stops being Parcelable or
        // Serializable.
        if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
            selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
            if (selfieFileSet == null) {
                throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(SelfieFileSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new PelviLiaPreviewArgs(selfieFileSet);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PelviLiaPreviewArgs)) {
            return false;
        }
        PelviLiaPreviewArgs other = (PelviLiaPreviewArgs) o;
        if (!j_2.a(this.selfieFileSet, other.selfieFileSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the field directly and so relies on the non-null value that fromBundle
        // enforces; an instance built with a null set through the constructor throws
        // NullPointerException here.
        return this.selfieFileSet.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentModulePelviLiaPreviewArgs(selfieFileSet=");
        sb.append(this.selfieFileSet);
        sb.append(")");
        return sb.toString();
    }
}
