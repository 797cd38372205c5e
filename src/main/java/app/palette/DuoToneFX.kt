package app.palette

/** A duotone: the profile that light tones take and the one that dark tones take. */
data class DuoToneFX(@JvmField val lightProfile: ParamValue, @JvmField val darkProfile: ParamValue)
