/*
 * Lazily makes one shared SingletonHolder; synchronization stops concurrent first calls from
 * creating two.
 */
package app.encoding;

public final class SingletonHolder {
    public static SingletonHolder instance;

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
    }
}
