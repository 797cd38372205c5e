/*
 * Opens the private SharedPreferences file and holds three key names: a client public key, a URL
 * endpoint and a transformation position.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import util.KotlinIntrinsics;

public final class ImageKitPrefs {
    public final SharedPreferences sharedPreferences;
    public final String publicKeyKey;
    public final String urlEndpointKey;
    public final String transformationPositionKey;

    public ImageKitPrefs(Context context) {
        KotlinIntrinsics.checkNotNullParameter("context", context);
        publicKeyKey = "Client Public Key";
        urlEndpointKey = "ImageKit Url Endpoint";
        transformationPositionKey = "Transformation Position Endpoint";
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPref File", 0);
        KotlinIntrinsics.checkNotNullExpressionValue("context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)", sharedPreferences);
        this.sharedPreferences = sharedPreferences;
    }
}
