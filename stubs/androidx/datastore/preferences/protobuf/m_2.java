package androidx.datastore.preferences.protobuf;

/**
 * Stand-in for Google Mobile Ads' full-screen content callback (not served here; the shrunk build placed it in
 * this package): dismissed, failed to show, showed.
 */
public abstract class m_2 {
    public void j() {
    }

    public void l(y7.a_2 adError) {
    }

    public void n() {
    }
}
