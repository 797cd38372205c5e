package app.palette;

import app.imageutil.Rgb;

/** One solid colour of the palette tables. */
public final class ColorParam implements ColourProfileSolid {
    public final Rgb color;

    public ColorParam(Rgb color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorParam && color.equals(((ColorParam) other).color);
    }

    @Override
    public int hashCode() {
        return color.hashCode();
    }
}
