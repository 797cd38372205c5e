/*
 * Keeps one Android Context in a final public field set once at construction.
 */
package app.context;

import android.content.Context;

import gi.j_2;

/**
 * Holds a {@link Context}.
 **/
public final class ContextHolder {
    public ContextHolder(Context context) {
        j_2.f("context", context);
        this.context = context;
    }

    public final Context context;
}
