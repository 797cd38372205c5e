/*
 * Rebuilds ImageWithFaces objects from a Parcel through their Parcel constructor, and supplies the
 * typed arrays Android's Parcelable machinery requests.
 */
package com.brirato.galberio;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of ImageWithFaces. */
public class ImageWithFacesCreator implements Parcelable.Creator<ImageWithFaces> {
    @Override
    public ImageWithFaces createFromParcel(Parcel in) {
        return new ImageWithFaces(in);
    }

    @Override
    public ImageWithFaces[] newArray(int size) {
        return new ImageWithFaces[size];
    }
}
