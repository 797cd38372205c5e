package f8;

/** Stand-in for Google Mobile Ads' service initialization listener (not served here). */
public final class o2_2 {
    public final p2_2 settings;

    public o2_2(p2_2 settings) {
        this.settings = settings;
    }
}
