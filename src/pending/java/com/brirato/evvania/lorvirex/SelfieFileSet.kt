package com.brirato.evvania.lorvirex

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

@Keep
class SelfieFileSet(val imageFile: File, val maskFile: File, val ptsFile: File) : Parcelable {

    /**
     * Each contains check hits the file system at call time and is not cached.
     */
    fun containsImg(): Boolean {
        return imageFile.exists()
    }

    fun containsSeg(): Boolean {
        return maskFile.exists()
    }

    fun containsPts(): Boolean {
        return ptsFile.exists()
    }

    /**
     * True only when none of the three files exists.
     */
    fun isEmpty(): Boolean {
        return !(containsImg() || containsPts() || containsSeg())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (image, mask, pts) must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(imageFile)
        out.writeSerializable(maskFile)
        out.writeSerializable(ptsFile)
    }

    /**
     * File.delete failures are ignored; a file that cannot be deleted stays without an error.
     */
    fun deleteAll() {
        imageFile.delete()
        maskFile.delete()
        ptsFile.delete()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelfieFileSet> = SelfieFileSetCreator()
    }

    class SelfieFileSetCreator : Parcelable.Creator<SelfieFileSet> {
        override fun createFromParcel(parcel: Parcel): SelfieFileSet {
            return SelfieFileSet(
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<SelfieFileSet?> {
            return arrayOfNulls(size)
        }
    }
}
