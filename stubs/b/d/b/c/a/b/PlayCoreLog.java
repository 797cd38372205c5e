package b.d.b.c.a.b;

import android.util.Log;

/** Stand-in for the old Play Core logger (not served here): writes to the Android log. */
public final class PlayCoreLog {
    private final String tag;

    public PlayCoreLog(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.i(tag, message);
    }

    public void a(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
