package app.selection;

/** Kotlin's Pair under its shrunk name: two values, as the colour and parameter tables pair names with values. */
public final class ImageSelection<A, B> {
    public final A first;
    public final B second;

    public ImageSelection(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
