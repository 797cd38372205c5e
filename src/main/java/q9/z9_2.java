/*
 * Builds a plain-text ACTION_SEND intent and wraps it in a chooser titled invite_friends_title
 * before starting it. The intent's text is invite_friends_message formatted with a Play Store
 * details address for this app's own package.
 */
package q9;

import android.content.Context;
import android.content.Intent;

import com.brirato.galberio.R;

/** Invites friends: shares the app's store link through the share sheet. */
public final class z9_2 {
    private z9_2() {
    }

    public static void w(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friends_message,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        // The chooser shows the app picker on each share instead of a remembered default app.
        Intent chooser = Intent.createChooser(send, context.getString(R.string.invite_friends_title));
        context.startActivity(chooser);
    }
}
