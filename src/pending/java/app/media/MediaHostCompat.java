/*
 * Subclass of android.support.v4.media.a_2 that adds no members.
 */
package app.media;

public final class MediaHostCompat extends android.support.v4.media.a_2 {
}
