/*
 * Navigation argument holder that carries one SelfieFileSet. fromBundle builds it from a Bundle,
 * and equals and hashCode compare and hash by that single field.
 */
package app.prilara;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.a1_2;
import androidx.navigation.NavArgs;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.evvania.lorvirex.SelfieFileSet;

import gi.j_2;

import java.io.Serializable;

public final class PrilaRaPreviewArgs implements NavArgs {
	public final SelfieFileSet selfieFileSet;

	public PrilaRaPreviewArgs(SelfieFileSet selfieFileSet) {
		this.selfieFileSet = selfieFileSet;
	}

	/**
	 * Three checks run in order. A false result from oi1.e throws IllegalArgumentException, a
	 * SelfieFileSet class that is neither Parcelable nor Serializable throws
	 * UnsupportedOperationException, and a null value under "selfieFileSet" throws
	 * IllegalArgumentException.
	 */
	public static final PrilaRaPreviewArgs fromBundle(Bundle bundle) {
		if (!oi1.e("bundle", bundle, PrilaRaPreviewArgs.class, "selfieFileSet")) {
			throw new IllegalArgumentException("Required argument \"selfieFileSet\" is missing and does not have an android:defaultValue");
		}
		// This check depends only on the class, so within one build it either fails on every call
		// or on none.
		if (!Parcelable.class.isAssignableFrom(SelfieFileSet.class) && !Serializable.class.isAssignableFrom(SelfieFileSet.class)) {
			throw new UnsupportedOperationException(SelfieFileSet.class.getName()
					.concat(" must implement Parcelable or Serializable or must be an Enum."));
		}
		SelfieFileSet selfieFileSet = (SelfieFileSet) bundle.get("selfieFileSet");
		if (selfieFileSet == null) {
			throw new IllegalArgumentException("Argument \"selfieFileSet\" is marked as non-null but was passed a null value.");
		}
		return new PrilaRaPreviewArgs(selfieFileSet);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PrilaRaPreviewArgs)) {
			return false;
		}
		PrilaRaPreviewArgs prilaRaPreviewArgs = (PrilaRaPreviewArgs) obj;
		if (!j_2.a(this.selfieFileSet, prilaRaPreviewArgs.selfieFileSet)) {
			return false;
		}
		return true;
	}

	/**
	 * Delegates to the field. The constructor accepts null, and an instance built that way would
	 * throw NullPointerException here; fromBundle never produces one.
	 */
	@Override
	public final int hashCode() {
		return this.selfieFileSet.hashCode();
	}

	@Override
	public final String toString() {
		return a1_2.d(new StringBuilder("FragmentModulePrilaRaPreviewArgs(selfieFileSet="), this.selfieFileSet, ")");
	}
}
