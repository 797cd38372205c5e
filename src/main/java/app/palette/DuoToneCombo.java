package app.palette;

/** Two or three colour pairs; c3 is null in a two-pair combo. */
public final class DuoToneCombo {
    public final DuoToneColour c1;
    public final DuoToneColour c2;
    public final DuoToneColour c3;

    public DuoToneCombo(DuoToneColour c1, DuoToneColour c2, DuoToneColour c3) {
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
    }
}
