package d8;

/** Stand-in for Google Mobile Ads' initialization status (not served here). */
public final class a_2 {
}
