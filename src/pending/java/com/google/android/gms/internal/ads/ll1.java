package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ll1 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    var end = SafeParcelReader.r(parcel);
    int firstInt = 0;
    byte[] bytes = null;
    int secondInt = 0;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        case '\u0001':
          firstInt = SafeParcelReader.m(parcel, header);
          break;
        case '\u0002':
          bytes = SafeParcelReader.b(parcel, header);
          break;
        case '\u0003':
          secondInt = SafeParcelReader.m(parcel, header);
          break;
        default:
          SafeParcelReader.q(parcel, header);
      }
    }

    SafeParcelReader.i(parcel, end);
    return new kl1(bytes, firstInt, secondInt);
  }

  @Override
  public final Object[] newArray(int size) {
    return new kl1[size];
  }
}
