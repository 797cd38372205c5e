package app.encoding;

public @interface Marker {
}
