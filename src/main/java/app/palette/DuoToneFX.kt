package app.palette

/** A duotone as two colour values: light and dark. */
data class DuoToneFX(val lightProfile: ParamValue, val darkProfile: ParamValue)
