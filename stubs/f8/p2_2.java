package f8;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for Google Mobile Ads' settings manager behind MobileAds.initialize (not served here). Initializing
 * completes at once and tells the queued listeners; no ad ever loads here.
 */
public final class p2_2 {
    private static final p2_2 instance = new p2_2();
    public final Object a = new Object();
    public final ArrayList<d8.b_2> b = new ArrayList<>();
    /** Initializing, initialized. */
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Service f = new Service();
    public final Object g = new Object();

    public static p2_2 c() {
        return instance;
    }

    /** The initialization status. */
    public d8.a_2 b() {
        return new d8.a_2();
    }

    /** Binds the ads service: nothing to bind here. */
    public void a(Context context) {
    }

    /** Finishes initializing and tells the queued listeners. */
    public void e(Context context) {
        ArrayList<d8.b_2> listeners;
        synchronized (a) {
            d = true;
            c = false;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (d8.b_2 listener : listeners) {
            listener.a(b());
        }
    }

    /** The ads service: takes the initialization listener and the adapter settings. */
    public static final class Service {
        public void U0(o2_2 listener) throws RemoteException {
        }

        public void w2(Object adapterSettings) throws RemoteException {
        }
    }
}
