package app.palette;

/** A colour setting as the parameter stores keep it; ColorParam is the one kind. */
public abstract class ParamValue {
}
