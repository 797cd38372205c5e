package lorvirex;

import androidx.lifecycle.s_2;

import yk.q1_2;

/**
 * Holds a lifecycle owner, the success and error callbacks and a job reference. Of these, only job
 * can change after construction.
 */
public final class ImageDownloader {
    public q1_2 job;
    public final s_2 lifecycleOwner;
    public final fi.l_2<Exception, th.m_2> onError;
    public final fi.a_2<th.m_2> onSuccess;
    public final String tag;

    public ImageDownloader(s_2 owner, fi.a_2<th.m_2> successCallback, fi.l_2<Exception, th.m_2> errorCallback) {
        gi.j_2.f("lifecycleOwner", owner);
        this.lifecycleOwner = owner;
        this.onSuccess = successCallback;
        this.onError = errorCallback;
        this.tag = "ImageDownloader";
    }
}
