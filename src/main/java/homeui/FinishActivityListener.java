/*
 * Finishes the home fragment's host activity when the exit dialog's positive button is clicked,
 * and does not check which button fired.
 */
package homeui;

import android.app.Activity;
import android.content.DialogInterface;

import com.brirato.evvania.home.FragmentHome;

import gi.j_2;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
   public final FragmentHome home;

   public FinishActivityListener(FragmentHome home) {
      this.home = home;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      FragmentHome fragmentHome = home;
      int i = FragmentHome.defaultIndex;
      j_2.f("this$0", fragmentHome);
      Activity activity = fragmentHome.getActivity();
      // getActivity is null once the fragment is detached, and then the click does nothing.
      if (activity != null) {
         activity.finish();
      }
   }
}
