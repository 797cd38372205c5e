/*
 * Immutable holder for a light, mid and dark Rgb, with equality and hashing over all three
 * colours.
 */
package app.palette;

import app.imageutil.Rgb;

public final class TriToneColours {
	public final Rgb darkColour;
	public final Rgb lightColour;
	public final Rgb midColour;

	/**
	 * Argument order is light, mid, dark. Each argument goes to gi.j_2.f with its field name
	 * before it is stored.
	 */
	public TriToneColours(Rgb light, Rgb mid, Rgb dark) {
		gi.j_2.f("lightColour", light);
		gi.j_2.f("midColour", mid);
		gi.j_2.f("darkColour", dark);
		this.lightColour = light;
		this.midColour = mid;
		this.darkColour = dark;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TriToneColours)) {
			return false;
		}
		TriToneColours otherFX = (TriToneColours) other;
		if (!gi.j_2.a(this.lightColour, otherFX.lightColour) || !gi.j_2.a(this.midColour, otherFX.midColour) || !gi.j_2.a(this.darkColour, otherFX.darkColour)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Computes (light·31 + mid)·31 + dark. For example, hashes 1, 2 and 3 give (31 + 2)·31 + 3
		// = 1026.
		return this.darkColour.hashCode() + ((this.midColour.hashCode() + (this.lightColour.hashCode() * 31)) * 31);
	}

	@Override
	public final String toString() {
		// The text is labelled TriToneFX rather than the class name.
		return "TriToneFX(lightColour=" + this.lightColour + ", midColour=" + this.midColour + ", darkColour=" + this.darkColour + ")";
	}
}
