/*
 * Shows a yes/no exit confirmation for the home fragment when a() runs. Choosing yes passes
 * control to FinishActivityListener, which finishes the activity.
 */
package homeui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brirato.galberio.R;
import com.brirato.evvania.home.FragmentHome;

import d.q_2;

public final class BackExitCallback extends q_2 {
   public final FragmentHome home;

   public BackExitCallback(FragmentHome home) {
      super(true);
      this.home = home;
   }

   // Asks for confirmation before the activity is closed.
   @Override
   public void a() {
      FragmentHome fragmentHome = home;
      int i = FragmentHome.defaultIndex;
      fragmentHome.getClass();
      Context context = fragmentHome.requireContext();
      // With setCancelable(false), neither back nor a tap outside dismisses the dialog, so a
      // button must be chosen. The no button has a null listener and only closes the dialog.
      new AlertDialog.Builder(context).setMessage(R.string.are_you_sure_exit).setCancelable(false).setPositiveButton(R.string.button_yes, new FinishActivityListener(fragmentHome)).setNegativeButton(R.string.button_no, (DialogInterface.OnClickListener)null).show();
   }
}
