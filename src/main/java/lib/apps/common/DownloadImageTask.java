package lib.apps.common;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;

import lib.tools.shared.base.image.util.Utils;

/** Copies the picture behind a content Uri into a file; the status is 0 when done, -1 when it can't be read. */
public class DownloadImageTask extends AsyncTask<Void, Void, Integer> {

    public interface DownloadListener {
        void onDownloadComplete(int status, int requestCode, Uri imageUri, String imagePath);
    }

    public final Context context;
    public final Uri imageUri;
    public final String destinationPath;
    public final DownloadListener listener;
    public final int requestCode;

    public DownloadImageTask(Context context, Uri imageUri, String destinationPath, DownloadListener listener, int requestCode) {
        this.context = context.getApplicationContext();
        this.imageUri = imageUri;
        this.destinationPath = destinationPath;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public Integer doInBackground(Void... nothing) {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            return in == null ? -1 : Utils.copyStream(in, new File(destinationPath));
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onPostExecute(Integer status) {
        listener.onDownloadComplete(status, requestCode, imageUri, destinationPath);
    }
}
