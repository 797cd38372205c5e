package app.imageutil;

import android.media.MediaScannerConnection;
import android.net.Uri;

import helpers.MediaStoreImageFile;

/** Below API 29: the scanned file's entry takes the Uri that the media scanner gives it. */
public final class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MediaStoreImageFile file;

    public MediaScanCompleteListener(MediaStoreImageFile file) {
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            file.setUri(uri);
        }
    }
}
