/*
 * Bundles the image, mask and points files of one selfie, and can write them to a Parcel and read
 * them back in the same order. The companion's create reuses fixed file names under
 * filesDir/selfie and deletes any earlier files there first. The recent-selfie helpers share a
 * pool of ten numbered files under filesDir/recent: one hands out a free or emptied slot, and the
 * other lists the slots whose files exist.
 */
package com.brirato.evvania.lorvirex

import android.os.Parcel
import android.os.Parcelable
import android.content.Context
import androidx.annotation.Keep
import java.io.File
import lorvirex.NewestFirstComparator
import lorvirex.OldestFirstComparator

@Keep
class SelfieFileSet(val imageFile: File, val maskFile: File, val ptsFile: File) : Parcelable {

    fun containsImg(): Boolean {
        return imageFile.exists()
    }

    fun containsSeg(): Boolean {
        return maskFile.exists()
    }

    fun containsPts(): Boolean {
        return ptsFile.exists()
    }

    fun isEmpty(): Boolean {
        // True only when none of the three files exists, so a set holding just a mask is not
        // empty.
        return !(containsImg() || containsPts() || containsSeg())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order image, mask, points must match the three reads in createFromParcel.
        out.writeSerializable(imageFile)
        out.writeSerializable(maskFile)
        out.writeSerializable(ptsFile)
    }

    fun deleteAll() {
        // The results of delete are ignored, so missing files cause no error.
        imageFile.delete()
        maskFile.delete()
        ptsFile.delete()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelfieFileSet> = SelfieFileSetCreator()

        /** Number of recent selfies kept; the oldest one makes room for a new one. */
        private const val RECENT_SLOTS = 10

        /** An empty set in app storage; files of an earlier set there are removed. */
        fun create(context: Context): SelfieFileSet {
            val dir = File(context.filesDir, "selfie")
            dir.mkdirs()
            val set = SelfieFileSet(File(dir, "image.jpg"), File(dir, "mask.bin"), File(dir, "points.bin"))
            set.deleteAll()
            return set
        }

        /** The first free recent-selfie slot, or the oldest one, emptied. */
        fun newRecentSelfieFile(context: Context): File {
            val slots = recentSlots(context)
            // The lowest-numbered missing slot wins; for example, with selfie_0 to selfie_3
            // present this returns selfie_4.jpg.
            val free = slots.firstOrNull { !it.exists() }
            if (free != null) return free
            // Every slot exists at this point, so the list is full and first() always has an
            // element.
            val oldest = slots.sortedWith(OldestFirstComparator<File>()).first()
            oldest.delete()
            return oldest
        }

        /** Recent selfies, newest first. */
        fun getRecentSelfies(context: Context): List<File> {
            return recentSlots(context).filter { it.exists() }.sortedWith(NewestFirstComparator<File>())
        }

        private fun recentSlots(context: Context): List<File> {
            val dir = File(context.filesDir, "recent")
            dir.mkdirs()
            // Gives the same ten paths on each call, selfie_0.jpg through selfie_9.jpg, and mkdirs
            // makes sure the folder exists.
            return (0 until RECENT_SLOTS).map { File(dir, "selfie_$it.jpg") }
        }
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
