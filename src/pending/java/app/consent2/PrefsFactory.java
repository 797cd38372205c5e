/*
 * Parses a configured string into a v41 holding a preferences file name and a key. A bare key uses
 * the package's default file; for example, key in package com.example gives
 * com.example_preferences.
 */
package app.consent2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.v41;

public final class PrefsFactory {

    public static v41 parsePrefs(Context context, String configuredPrefs) {
        if (TextUtils.isEmpty(configuredPrefs)) {
            return null;
        }

        // The -1 limit keeps empty parts, so "a/" returns null because its key is empty, and
        // "a/b/c" returns null because it has three parts.
        String[] parts = configuredPrefs.split("/", -1);
        String prefsName;
        String key;
        if (parts.length == 1) {
            prefsName = String.valueOf(context.getPackageName()) + "_preferences";
            key = parts[0];
        } else if (parts.length == 2) {
            prefsName = parts[0];
            key = parts[1];
        } else {
            return null;
        }

        if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
            return null;
        }

        return new v41(prefsName, key);
    }
}
