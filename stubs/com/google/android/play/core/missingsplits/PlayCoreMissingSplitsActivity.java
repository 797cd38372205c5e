package com.google.android.play.core.missingsplits;

import android.app.Activity;

/**
 * Stand-in for the old Play Core screen shown when required splits are missing (not served here). With the
 * splits stand-in answering from this install it is never started; it is not in the manifest.
 */
public class PlayCoreMissingSplitsActivity extends Activity {
}
