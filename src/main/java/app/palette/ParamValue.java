package app.palette;

/** A colour value of a duotone combo, as the palette tables hold it. */
public interface ParamValue {
}
