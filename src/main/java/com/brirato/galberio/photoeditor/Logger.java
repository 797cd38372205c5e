/*
 * Static wrappers over android.util.Log. Plain messages go out at warning level, errors at error
 * level, and events and timings at info level, each as colon-joined text. The private constructor
 * keeps the class from being instantiated.
 */
package com.brirato.galberio.photoeditor;

import android.util.Log;

/** The Galbe Rio screens' log of errors, events and timings (the system log). */
public final class Logger {

    private Logger() {}

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, int code) {
        // Example: message "load" with code 3 is logged as "load:3".
        Log.e(tag, message + ":" + code);
    }

    public static void logEvent(String tag, String category, String label) {
        Log.i(tag, category + ":" + label);
    }

    public static void logTiming(String tag, String name, int millis) {
        // Example: name "decode" with 120 is logged as "decode:120ms".
        Log.i(tag, name + ":" + millis + "ms");
    }
}
