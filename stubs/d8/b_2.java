package d8;

/** Stand-in for Google Mobile Ads' initialization-complete listener (not served here). */
public interface b_2 {
    void a(a_2 initializationStatus);
}
