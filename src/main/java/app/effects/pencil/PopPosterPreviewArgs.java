/*
 * Carries the one required navigation argument for the pop poster preview, a SelfieFileSet, and
 * rebuilds it from a Bundle. fromBundle rejects both a missing key and a null value, so any
 * instance it returns holds a non-null set. Equality, hashing and text use only that argument.
 */
package app.effects.pencil;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brirato.evvania.lorvirex.SelfieFileSet;

import gi.j_2;

import java.io.Serializable;

public final class PopPosterPreviewArgs implements NavArgs {
   public final SelfieFileSet selfieFileSet;

   public PopPosterPreviewArgs(SelfieFileSet selfieFileSet) {
      this.selfieFileSet = selfieFileSet;
   }

   public static final PopPosterPreviewArgs fromBundle(Bundle bundle) {
      j_2.f("bundle", bundle);
      // The class loader is set before any read so the bundle can unparcel SelfieFileSet, a class
      // from the app rather than the platform.
      bundle.setClassLoader(PopPosterPreviewArgs.class.getClassLoader());
      if (!bundle.containsKey("selfieFileSet")) {
         throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
      }
      // The check tests the class, not the value, so it gives the same answer on every call. If
      // SelfieFileSet were neither Parcelable nor Serializable, every call would reach the
      // UnsupportedOperationException below.
      if (Parcelable.class.isAssignableFrom(SelfieFileSet.class) || Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
         // get returns null when the key exists but holds null. That case is rejected next,
         // separately from the missing-key case above.
         SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
         if (selfieFileSet == null) {
            throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
         }
         return new PopPosterPreviewArgs(selfieFileSet);
      }
      throw new UnsupportedOperationException(SelfieFileSet.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof PopPosterPreviewArgs)) {
         return false;
      }
      if (j_2.a(this.selfieFileSet, ((PopPosterPreviewArgs) obj).selfieFileSet)) {
         return true;
      }
      return false;
   }

   @Override
   public int hashCode() {
      // fromBundle never yields a null selfieFileSet, so hashCode calls it directly. An instance
      // built through the constructor with null would throw here.
      return this.selfieFileSet.hashCode();
   }

   @Override
   public String toString() {
      return "FragmentModulePopPosterPreviewArgs(selfieFileSet=" + this.selfieFileSet + ")";
   }
}
