/*
 * Parcelable creator that rebuilds LineEquation objects through their Parcel constructor and
 * allocates typed arrays of them.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Parcel;
import android.os.Parcelable;

final class LineEquationCreator implements Parcelable.Creator<LineEquation> {

    @Override
    public final LineEquation createFromParcel(Parcel parcel) {
        return new LineEquation(parcel);
    }

    @Override
    public final LineEquation[] newArray(int size) {
        return new LineEquation[size];
    }
}
