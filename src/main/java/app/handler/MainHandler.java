/*
 * A Handler subclass adding no members, so it behaves as Handler.
 */
package app.handler;

import android.os.Handler;

public final class MainHandler extends Handler {
}
