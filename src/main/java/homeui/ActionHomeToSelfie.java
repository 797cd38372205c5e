/*
 * Describes the navigation action from the home screen to selfie selection, carrying a module id
 * as its one argument. c() packs that id into a Bundle and d() returns the fixed action id.
 * Equality and hashing ignore the action id, since every instance gets the same one.
 */
package homeui;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.x2_2;
import com.brirato.galberio.R;

import f4.e0_2;

public final class ActionHomeToSelfie implements e0_2 {
   public final int actionId;
   public final int moduleId;

   public ActionHomeToSelfie() {
      // The no-argument form uses module id 0.
      this(0);
   }

   @Override
   public Bundle c() {
      Bundle bundle = new Bundle();
      // The bundle key is frameworkId, not moduleId, so whatever reads this bundle must look up
      // frameworkId.
      bundle.putInt("frameworkId", this.moduleId);
      return bundle;
   }

   @Override
   public int d() {
      return this.actionId;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof ActionHomeToSelfie)) {
         return false;
      }
      ActionHomeToSelfie actionHomeToSelfie = (ActionHomeToSelfie) obj;
      if (this.moduleId != actionHomeToSelfie.moduleId) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.moduleId);
   }

   @Override
   public String toString() {
      return x2_2.c(new StringBuilder("ActionHomeFragmentToChooseSelfieFragment(moduleId="), this.moduleId, ")");
   }

   public ActionHomeToSelfie(int moduleId) {
      this.moduleId = moduleId;
      this.actionId = R.id.action_HomeFragment_to_ChooseSelfieFragment;
   }
}
