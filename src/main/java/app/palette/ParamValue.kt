package app.palette

/** A value a duotone parameter holds: a colour profile of the light or dark tone. */
abstract class ParamValue
