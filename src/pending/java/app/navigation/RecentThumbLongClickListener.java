/*
 * Long-press handler for a recent-selfie thumbnail. It shows a cancelable yes/no dialog asking
 * whether to delete that selfie. Only the yes button gets a DeleteConfirmListener for this
 * fragment and file. The no button has a null listener, so it only closes the dialog.
 */
package app.navigation;

import android.app.AlertDialog;
import android.view.View;

import com.brirato.galberio.R;
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.io.File;

public final class RecentThumbLongClickListener implements View.OnLongClickListener {
	public final FragmentChooseSelfie fragment;
	public final File file;

	public RecentThumbLongClickListener(FragmentChooseSelfie fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public final boolean onLongClick(View view) {
		int stability = FragmentChooseSelfie.STABILITY;
		FragmentChooseSelfie fragment = this.fragment;
		File file = this.file;
		gi.j_2.f("this$0", fragment);
		gi.j_2.f("$file", file);
		new AlertDialog.Builder(fragment.g0())
				.setMessage(R.string.are_you_sure_delete_recent_selfie)
				.setCancelable(true)
				.setPositiveButton(R.string.button_yes, new DeleteConfirmListener(fragment, file))
				.setNegativeButton(R.string.button_no, null)
				.show();
		// Returning true marks the long press as consumed, so the normal click listener does not
		// also fire.
		return true;
	}
}
