/*
 * Lets Android rebuild ParcelableNumber objects from a Parcel through its Parcel constructor, and
 * allocates arrays of them.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableNumberCreator implements Parcelable.Creator<ParcelableNumber> {
    @Override
    public final ParcelableNumber createFromParcel(Parcel p) {
        return new ParcelableNumber(p);
    }

    @Override
    public final ParcelableNumber[] newArray(int size) {
        return new ParcelableNumber[size];
    }
}
