/*
 * Parcelable record of four ints and a long, written into the parcel by id inside an object
 * header.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import common.ViewFinder;
import safeparcel.ParcelableBase;

public final class ParcelableRecord extends ParcelableBase {
    /**
     * Parcelable requires this static CREATOR for reading records back.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public final int firstValue;
    public final long longValue;
    public final int secondValue;
    public final int fourthValue;
    public final int thirdValue;

    /**
     * Arguments run first, second, third, fourth, long. Parcel ids 1 to 5 follow that order, not
     * the field declaration order.
     */
    public ParcelableRecord(int firstValue, int secondValue, int thirdValue, int fourthValue, long longValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.longValue = longValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned start position is passed to finishObjectHeader after all five fields.
        int headerStart = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeInt(parcel, 1, firstValue);
        ViewFinder.writeInt(parcel, 2, secondValue);
        ViewFinder.writeInt(parcel, 3, thirdValue);
        ViewFinder.writeInt(parcel, 4, fourthValue);
        ViewFinder.writeLong(parcel, 5, longValue);
        ViewFinder.finishObjectHeader(parcel, headerStart);
    }
}
