/*
 * Positive-button handler of the delete-selfie dialog. It passes a new DeleteFileSetCoroutine for
 * its fragment and file to a0.f_2.K, together with ab_2.b(fragment) and dl.n_2.a.
 */
package app.navigation;

import android.content.DialogInterface;

import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.io.File;

import p9.ab_2;

import yk.m0_2;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final FragmentChooseSelfie fragment;
	public final File file;

	public DeleteConfirmListener(FragmentChooseSelfie fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		int stability = FragmentChooseSelfie.STABILITY;
		FragmentChooseSelfie fragment = this.fragment;
		File file = this.file;
		gi.j_2.f("this$0", fragment);
		gi.j_2.f("$selfieFile", file);
		el.c_2 dispatcher = m0_2.a;
		// The button index i is not used, and onClick returns once a0.f_2.K returns.
		a0.f_2.K(ab_2.b(fragment), dl.n_2.a, 0, new DeleteFileSetCoroutine(fragment, file, null), 2);
	}
}
