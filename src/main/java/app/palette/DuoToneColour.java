package app.palette;

import app.imageutil.Rgb;

/** A pair of colours: light, then dark. */
public final class DuoToneColour {
    public final Rgb c1;
    public final Rgb c2;

    public DuoToneColour(Rgb c1, Rgb c2) {
        this.c1 = c1;
        this.c2 = c2;
    }
}
