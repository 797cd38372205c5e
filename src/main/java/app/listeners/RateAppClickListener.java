/*
 * Dialog button handler that opens the app's store listing through a market: link. When no
 * activity can take that intent, it opens the same listing as a web page instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final BaseGlPreviewFragment owner;

    public RateAppClickListener(BaseGlPreviewFragment baseGlPreviewFragment) {
        this.owner = baseGlPreviewFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseGlPreviewFragment baseGlPreviewFragment = this.owner;
        gi.j_2.f("this$0", baseGlPreviewFragment);
        // requireContext throws IllegalStateException if the fragment is no longer attached to a
        // context when the button is pressed.
        Context context = baseGlPreviewFragment.requireContext();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // No store app installed, fall back to the web page
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
    }
}
