package app.palette;

import app.imageutil.Rgb;

/** A solid colour setting. */
public final class ColorParam extends ParamValue {
    public final Rgb color;

    public ColorParam(Rgb color) {
        this.color = color;
    }
}
