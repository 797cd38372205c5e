/*
 * Reads the MediaStoreFile parcelable stored under "photoCaptureMSF" from a bundle.
 */
package app.navigation;

import android.os.Bundle;

import app.imageutil.MediaStoreFile;

public final class PhotoCaptureArgs {
	public static Object getPhotoCapture(Bundle bundle) {
		return bundle.getParcelable("photoCaptureMSF", MediaStoreFile.class);
	}
}
