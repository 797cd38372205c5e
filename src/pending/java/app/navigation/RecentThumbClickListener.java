/*
 * Click handler for a recent-selfie thumbnail. It logs "recent_thumb", then loads the bound file
 * into the fragment with false as the second argument.
 */
package app.navigation;

import android.view.View;

import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.io.File;

public final class RecentThumbClickListener implements View.OnClickListener {
	public final FragmentChooseSelfie fragment;
	public final File file;

	public RecentThumbClickListener(FragmentChooseSelfie fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public final void onClick(View view) {
		int stability = FragmentChooseSelfie.STABILITY;
		FragmentChooseSelfie fragment = this.fragment;
		File file = this.file;
		gi.j_2.f("this$0", fragment);
		gi.j_2.f("$file", file);
		fragment.logEvent("recent_thumb");
		// The File overload of loadSelfie is used here, while the example handler passes a String
		// or URL.
		fragment.loadSelfie(file, false);
	}
}
