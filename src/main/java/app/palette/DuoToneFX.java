package app.palette;

/** A duotone: the colour the light tones take and the colour the dark tones take. */
public final class DuoToneFX {
    public final ParamValue lightProfile;
    public final ParamValue darkProfile;

    public DuoToneFX(ParamValue lightProfile, ParamValue darkProfile) {
        this.lightProfile = lightProfile;
        this.darkProfile = darkProfile;
    }
}
