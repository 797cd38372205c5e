/*
 * Holds two strings, four flags and two lists as an immutable Parcelable, with reading handled by
 * the p00 creator. writeToParcel writes each field under a fixed id, from 2 to 9 in declaration
 * order.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class o00 extends z8.a_2 {
  public static final Parcelable.Creator<o00> CREATOR = new p00();
  public final String B;
  public final String C;
  public final boolean D;
  public final boolean E;
  public final List F;
  public final boolean G;
  public final boolean H;
  public final List I;

  public o00(String firstText, String secondText, boolean firstFlag, boolean secondFlag,
             List firstList, boolean thirdFlag, boolean fourthFlag, List secondList) {
    this.B = firstText;
    this.C = secondText;
    this.D = firstFlag;
    this.E = secondFlag;
    this.F = firstList;
    this.G = thirdFlag;
    this.H = fourthFlag;
    this.I = secondList != null ? secondList : new ArrayList();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned by r0 is passed back to D0 after all fields are written, which
    // brackets the field writes between the two calls.
    int start = a0.f_2.r0(parcel, 20293);
    a0.f_2.k0(parcel, 2, this.B);
    a0.f_2.k0(parcel, 3, this.C);
    a0.f_2.b0(parcel, 4, this.D);
    a0.f_2.b0(parcel, 5, this.E);
    a0.f_2.m0(parcel, 6, this.F);
    a0.f_2.b0(parcel, 7, this.G);
    a0.f_2.b0(parcel, 8, this.H);
    a0.f_2.m0(parcel, 9, this.I);
    a0.f_2.D0(parcel, start);
  }
}
