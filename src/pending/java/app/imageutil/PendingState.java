package app.imageutil;

import requests.Request;
import requests.RequestInfo;

/**
 * Static state shared across the whole process. TaskResultListener resets the start time and
 * pending fields when a task completes.
 */
public final class PendingState {

    public static long lastStartMillis;

    public static long lastEndMillis;

    public static long lastDurationMillis;

    public static Request pendingRequest;

    public static RequestInfo pendingInfo;

    public interface ResultListener {
        void onFailure(int requestCode, int statusCode);

        void onSuccess(int requestCode);
    }
}
