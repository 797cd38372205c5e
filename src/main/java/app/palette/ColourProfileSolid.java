package app.palette;

/** A profile of one solid colour. */
public interface ColourProfileSolid extends ParamValue {
}
