package kb;

/** Stand-in for UMP's consent-info-updated listener (not served here). */
public interface d_2 {
    void a();
}
