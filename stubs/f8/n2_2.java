package f8;

import android.content.Context;

/** Stand-in for Google Mobile Ads' initialization task (not served here): finishes initializing. */
public final class n2_2 implements Runnable {
    private final p2_2 settings;
    private final Context context;

    public n2_2(p2_2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.e(context);
    }
}
