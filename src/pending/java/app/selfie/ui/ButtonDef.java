/*
 * Value class pairing a text with a drawable resource id; the only constructor always sets
 * drawableRes to R.drawable.ic_settings, so instances differ only by text.
 */
package app.selfie.ui;

import com.brirato.galberio.R;

public final class ButtonDef {
    public final String text;

    public final int drawableRes;

    public ButtonDef(String text) {
        this.text = text;
        this.drawableRes = R.drawable.ic_settings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ButtonDef)) {
            return false;
        }
        ButtonDef other = (ButtonDef) o;
        if (!gi.j_2.a(this.text, other.text)) {
            return false;
        }
        return this.drawableRes == other.drawableRes;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, as text.hashCode() * 31 plus
        // Integer.hashCode(drawableRes); a null text throws NullPointerException here.
        int result = this.text.hashCode() * 31;
        return Integer.hashCode(this.drawableRes) + result;
    }

    @Override
    public final String toString() {
        return "ButtonDef(text=" + this.text + ", drawableRes=" + this.drawableRes + ")";
    }
}
