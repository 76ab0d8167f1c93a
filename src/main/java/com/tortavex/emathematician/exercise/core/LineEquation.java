/*
 * Holds a straight line as y=ax+b (form 1, from the two-argument constructor) or as ax+by+c=0
 * (form 0, from three arguments), with ExactNumber coefficients. The predicates classify the line
 * from coefficient signs. add builds a new line, while multiply and the setters change this object
 * in place. Parcelling writes form, then a and b, then c only for form 0, each wrapped in
 * ParcelableNumber, and the Parcel constructor reads them back in that order.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortavex.emathematician.core.MathFormatter;

import java.security.InvalidParameterException;

public class LineEquation implements Parcelable {
	public static final Parcelable.Creator<LineEquation> CREATOR = new LineEquationCreator();
	private int form;
	private ExactNumber a, b, c;

	public LineEquation(ExactNumber a, ExactNumber b) {
		this.a = a;
		this.b = b;
		this.c = null;
		form = 1;
	}

	public LineEquation(ExactNumber a, ExactNumber b, ExactNumber c) {
		this.a = a;
		this.b = b;
		this.c = c;
		form = 0;
	}

	/**
	 * Must mirror writeToParcel: c is read only when form is 0 and otherwise stays null.
	 */
	public LineEquation(Parcel p) {
		form = p.readInt();
		a = (ExactNumber) p.readParcelable(ParcelableNumber.class.getClassLoader());
		b = (ExactNumber) p.readParcelable(ParcelableNumber.class.getClassLoader());
		if (form == 0) {
			c = (ExactNumber) p.readParcelable(ExactNumber.class.getClassLoader());
		}
	}

	/**
	 * Adds coefficient by coefficient into a new equation; mixing forms throws
	 * InvalidParameterException, and neither operand is changed.
	 */
	public LineEquation add(LineEquation le) {
		if (form != le.form) {
			throw new InvalidParameterException(
					"Nie mo\ufffdna dodawa\ufffd r\ufffdwna\ufffd r\ufffdnych typ\ufffdw");
		}
		return form == 1 ? new LineEquation(a.add(le.getA()), b.add(le.getB()))
				: new LineEquation(a.add(le.getA()), b.add(le.getB()),
						c.add(le.getC()));
	}

	@Override
	public LineEquation clone() {
		return form == 1 ? new LineEquation(a, b) : new LineEquation(a, b, c);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ExactNumber getA() {
		return a;
	}

	public ExactNumber getB() {
		return b;
	}

	public ExactNumber getC() {
		return c;
	}

	public int getForm() {
		return form;
	}

	/**
	 * For y=ax+b a zero slope means a constant function; only a is checked.
	 */
	public boolean isContant() {
		return form != 0 && a.getSignum() == 0;
	}

	public boolean isContradiction() {
		return form != 1 && a.getSignum() == 0 && b.getSignum() == 0
				&& c.getSignum() != 0;
	}

	public boolean isHorizontal() {
		return form != 1 && a.getSignum() == 0;
	}

	public boolean isR2() {
		return form != 1 && a.getSignum() == 0 && b.getSignum() == 0
				&& c.getSignum() == 0;
	}

	/**
	 * For y=ax+b this means a non-zero slope; for the general form it means a line that is neither
	 * vertical (b zero) nor horizontal (a zero).
	 */
	public boolean isSkew() {
		return form == 1 ? getA().getSignum() != 0 : !isVertical()
				&& !isHorizontal();
	}

	public boolean isValid() {
		return form == 1 ? true : a.getSignum() != 0 || b.getSignum() != 0;
	}

	public boolean isVertical() {
		return form != 1 && b.getSignum() == 0;
	}

	/**
	 * Scales each non-null coefficient in place; for the general form a non-zero m leaves the same
	 * line.
	 */
	public void multiply(ExactNumber m) {
		if (a != null) {
			a = a.multiply(m);
		}
		if (b != null) {
			b = b.multiply(m);
		}
		if (c != null) {
			c = c.multiply(m);
		}
	}

	public void setA(ExactNumber a) {
		this.a = a;
	}

	public void setB(ExactNumber b) {
		this.b = b;
	}

	public void setC(ExactNumber c) {
		this.c = c;
	}

	/**
	 * Switching from form 1 to 0 fills c with 1, every other change clears c, and setting the
	 * current form keeps c.
	 */
	public void setForm(int form) {
		if (this.form != form) {
			if (this.form == 1 && form == 0) {
				c = ExactNumber.getFromInt(1);
			} else {
				c = null;
			}
			this.form = form;
		}
	}

	@Override
	public String toString() {
		String aString, bString, cString;
		if (form == 1) {
			return "y=" + MathFormatter.linearFormula(a, b);
		}
		aString = a.getSignum() != 0 ? a + "x" : "";
		aString = aString.replaceAll("-1x", "-x").replaceAll("^1x", "x");
		bString = "";
		if (b.getSignum() != 0) {
			bString = b + "y";
		}
		if (a.getSignum() != 0 && b.getSignum() > 0) {
			bString = "+" + bString;
		}
		bString = bString.replaceAll("-1y", "-y").replaceAll("\\+1y", "+y");
		if (a.getSignum() == 0) {
			bString = bString.replaceAll("^1y", "y");
		}
		cString = "";
		if (c != null) {
			if (c.getSignum() != 0) {
				cString = c.toString();
			}
			if (a.getSignum() != 0 || b.getSignum() != 0) {
				if (c.getSignum() > 0) {
					cString = "+" + cString;
				}
			}
		} else {
			// A null c is printed as the literal placeholder "+c".
			cString = "+c";
		}
		String eq = aString + bString + cString;
		// With all coefficients zero the left side is empty, so the output is "0=0".
		if (eq.length() == 0)
			eq = "0";
		eq += "=0";
		return eq;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(form);
		parcel.writeParcelable(new ParcelableNumber(a), flags);
		parcel.writeParcelable(new ParcelableNumber(b), flags);
		if (form == 0) {
			parcel.writeParcelable(new ParcelableNumber(c), flags);
		}
	}
}
