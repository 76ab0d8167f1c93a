/*
 * Makes an ExactNumber parcelable by copying its fields and writing two flag bytes, then
 * numerator, denominator and sign, plus the decimal value as a string only when the number is not
 * rational. The Parcel constructor reads in the same order, so the two methods must change
 * together.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ParcelableNumber extends ExactNumber implements Parcelable {
	public static final Parcelable.Creator<ParcelableNumber> CREATOR = new ParcelableNumberCreator();

	/**
	 * Copies fields directly, so the decimal reference is shared with the source number.
	 */
	public ParcelableNumber(ExactNumber number) {
		this.fraction = number.fraction;
		this.rational = number.rational;
		this.numerator = number.numerator;
		this.denominator = number.denominator;
		this.sign = number.sign;
		this.decimal = number.decimal;
	}

	public ParcelableNumber(Parcel p) {
		this.fraction = p.readByte() == 1;
		this.rational = p.readByte() == 1;
		this.numerator = p.readInt();
		this.denominator = p.readInt();
		this.sign = p.readInt();
		if (!this.rational) {
			// BigDecimal's string form parses back to the same value and scale.
			this.decimal = new BigDecimal(p.readString());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeByte((byte) (fraction ? 1 : 0));
		parcel.writeByte((byte) (rational ? 1 : 0));
		parcel.writeInt(numerator);
		parcel.writeInt(denominator);
		parcel.writeInt(sign);
		if (!rational) {
			parcel.writeString(decimal.toString());
		}
	}
}
