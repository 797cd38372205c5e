/*
 * Click handler for example thumbnails. It logs "example_thumb", then loads the image into the
 * fragment with false as the second argument. An asset path is passed as a String, and any other
 * string is passed as a URL.
 */
package app.navigation;

import android.view.View;

import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.net.URL;

public final class ExampleThumbClickListener implements View.OnClickListener {
	public final FragmentChooseSelfie fragment;
	public final String fullImage;

	public ExampleThumbClickListener(FragmentChooseSelfie fragment, String fullImage) {
		this.fragment = fragment;
		this.fullImage = fullImage;
	}

	@Override
	public final void onClick(View view) {
		try {
			int stability = FragmentChooseSelfie.STABILITY;
			FragmentChooseSelfie fragment = this.fragment;
			String fullImage = this.fullImage;
			gi.j_2.f("this$0", fragment);
			gi.j_2.f("$fullImage", fullImage);
			fragment.logEvent("example_thumb");
			// The string is tested against the Android asset prefix with wk.i_2.c1. A match goes
			// to the String overload of loadSelfie, since such paths stay as plain strings.
			if (wk.i_2.c1(fullImage, "file:///android_asset/")) {
				fragment.loadSelfie(fullImage, false);
			} else {
				// new URL throws MalformedURLException for a string with no known protocol. The
				// catch below passes that checked exception out of onClick unchanged.
				fragment.loadSelfie(new URL(fullImage), false);
			}
		} catch (Throwable th) {
			// sneakyThrow always throws, so this throw statement is never reached.
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable unchanged, checked or not, without wrapping it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
