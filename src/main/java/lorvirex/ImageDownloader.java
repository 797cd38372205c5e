/*
 * Starts a copy of an image source into app storage as a coroutine tied to a lifecycle owner, and
 * keeps success and error callbacks on this object, which DownloadToAppStorage receives.
 */
package lorvirex;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ImageDownloader {
    public Job job;
    public final LifecycleOwner lifecycleOwner;
    public final Function1<Exception, Unit> onError;
    public final Function0<Unit> onSuccess;
    public final String tag;

    public ImageDownloader(LifecycleOwner owner, Function0<Unit> successCallback, Function1<Exception, Unit> errorCallback) {
        gi.j_2.f("lifecycleOwner", owner);
        this.lifecycleOwner = owner;
        this.onSuccess = successCallback;
        this.onError = errorCallback;
        this.tag = "ImageDownloader";
    }

    /** Copies the source (asset path, URL, Uri or File) into dstFilePath in the owner's scope. */
    public final void downloadToAppStorage(Object source, String dstFilePath, Context context) {
        DownloadToAppStorage download = new DownloadToAppStorage(this, source, dstFilePath, context);
        // Runs in the owner's lifecycleScope on the main dispatcher, so it is cancelled when the
        // owner is destroyed; job holds only the latest launch, and an earlier one is not
        // cancelled here. The lambda adapts DownloadToAppStorage to the suspend block launch
        // expects.
        job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, (scope, continuation) -> download.invoke(continuation));
    }
}
