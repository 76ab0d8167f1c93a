/*
 * Holds a number either exactly, as an int or a fraction of two int magnitudes with a separate
 * sign, or as a BigDecimal when it is not kept in that form. The arithmetic methods handle mixed
 * operands in one of two ways. If the rational side is a fraction, the decimal side is turned into
 * a fraction through toFraction. If the rational side is a whole number, the result stays decimal.
 * When an int overflows or a conversion throws, the method falls back to a double result built by
 * getFromDouble. Arithmetic returns new instances and leaves its operands alone; simplify is the
 * only public method that changes a value in place.
 */
package com.tortavex.emathematician.exercise.core;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExactNumber {

    /**
     * True for a rational whose denominator is not 1; simplify clears it once a fraction reduces
     * to n/1.
     */
    protected boolean fraction;
    /**
     * False means the value lives in decimal, while numerator and denominator stay at 0 and 1.
     */
    protected boolean rational;
    protected int numerator;
    protected int denominator;
    protected BigDecimal decimal;
    /**
     * Always -1, 0 or 1, so a sign of 0 marks zero; numerator and denominator hold only
     * magnitudes.
     */
    protected int sign;
    /**
     * Flags that let cos, sin and ln return exact results; values built by the constructors or
     * factories start with both flags false.
     */
    private boolean pi;
    private boolean euler;

    /**
     * Leaves the denominator at 0, a state that clone overwrites field by field.
     */
    public ExactNumber() {
        pi = false;
        euler = false;
        numerator = 0;
        denominator = 0;
        fraction = false;
        rational = true;
        sign = 1;
    }

    /**
     * Takes the sign from both arguments and does not reduce: (2,-4) gives 2/4 with sign -1, and a
     * zero numerator gives sign 0.
     */
    public ExactNumber(int n, int d) {
        pi = false;
        euler = false;
        numerator = Math.abs(n);
        denominator = Math.abs(d);
        if(d == 0) throw new NumberFormatException("Denominator equals zero!");
        else fraction = (denominator != 1);
        rational = true;
        sign = (int) (Math.signum(n)*Math.signum(d));
    }

    private String getSignPrefix() {
        return sign < 0 ? "-" : "";
    }

    public static ExactNumber getE() {
        // The double approximation of e becomes a decimal; the flag lets ln return exactly 1.
        ExactNumber result = getFromDouble(Math.E);
        result.euler = true;

        return result;
    }

    public static ExactNumber getFromBigDecimal(BigDecimal n) {
        ExactNumber result = new ExactNumber(0,1);
        result.fraction = false;
        result.rational = false;
        result.decimal = n;
        result.sign = n.signum();

        return result;
    }

    public static ExactNumber getFromDouble(double n) {
        int intValue = (int)n;
        // Whole doubles within int range become ints; other values go through Double.toString, so
        // 0.1 becomes the BigDecimal 0.1 rather than its binary expansion.
        return (n == intValue) ? getFromInt(intValue) : getFromBigDecimal(new BigDecimal(Double.toString(n)));
    }

    public static ExactNumber getFromInt(int n) {
        return new ExactNumber(n,1);
    }

    public static ExactNumber parse(String string) {
        String s = string.replace(",",".");
        // Covers integers of two or more digits, and the length limits keep them inside int range.
        // Single digits such as 7 match neither pattern and reach the double branch below.
        if(s.matches("-(0|[1-9]\\d+)")) {
            if(s.length() > 10) {
                throw new NumberFormatException("tooLong");
            }
            return getFromInt(Integer.parseInt(s));
        } else if(s.matches("0|[1-9]\\d+")) {
            if(s.length() > 9) {
                throw new NumberFormatException("tooLong");
            }
            return getFromInt(Integer.parseInt(s));
        } else {
            // Fractions take an optional minus, a numerator of up to 9 digits and a denominator of
            // 1 to 8 digits; -6/8 stays unreduced, and a denominator of 0 makes the constructor
            // throw.
            Matcher m = Pattern.compile("^(-?)(0|[1-9]\\d{0,8})/(\\d{1,8})$").matcher(s);
            if(m.find()) {
                if(m.group(2).equals("0")) {
                    return getFromInt(0);
                } if(m.group(3).equals("1")) {
                    return getFromInt(Integer.parseInt(m.group(1)+m.group(2)));
                }
                return new ExactNumber(Integer.parseInt(m.group(1)+m.group(2)),Integer.parseInt(m.group(3)));
            } else {
                // Whole values such as 3.0 become ints. Values that are not whole, or too big for
                // int, fall through to BigDecimal, whose constructor throws NumberFormatException
                // for unreadable text.
                try {
                    double d = Double.parseDouble(s);
                    if(d == (int)d) {
                        return getFromInt((int)d);
                    }
                } catch(NumberFormatException nfe) {

                }
                return getFromBigDecimal(new BigDecimal(s));
            }
        }
    }

    public ExactNumber abs() {
        ExactNumber result = clone();
        result.sign = Math.abs(result.sign);
        result.numerator = Math.abs(result.numerator);
        result.denominator = Math.abs(result.denominator);
        if(result.decimal != null) result.decimal = result.decimal.abs();
        return result;
    }

    public ExactNumber add(int n) {
        return add(getFromInt(n));
    }

    public ExactNumber add(ExactNumber n) {
        ExactNumber result;
        // Two decimals add exactly as BigDecimals.
        if(!rational && !n.rational) {
            result = getFromBigDecimal(decimal.add(n.decimal));
        } else {
            ExactNumber v1 = this;
            ExactNumber v2 = n;
            boolean fractionMode = true;

            // If the fraction side cannot take the decimal as a fraction (toFraction throws, for
            // example on int overflow), the sum is retried with the fraction turned into a decimal
            // through its double value.
            if(!rational) {
                if(n.fraction) {
                    try {
                        v1 = this.toFraction();
                    } catch(Exception e) {
                        return add(getFromDouble(n.getDouble()));
                    }
                } else fractionMode = false;
            } else if(!n.rational) {
                if(fraction) {
                    try {
                        v2 = n.toFraction();
                    } catch(Exception e) {
                        return n.add(getFromDouble(getDouble()));
                    }
                } else {
                    // the decimal operand goes first
                    v1 = n;
                    v2 = this;
                    fractionMode = false;
                }
            }

            if(fractionMode) {
                // Uses the least common denominator: 1/6 + -1/4 gives lcm 12 and 1*2 + (-1)*3 =
                // -1, so the result is -1/12. Whole numbers take part with denominator 1, and
                // overflow switches to a double sum.
                int lcm = MathUtils.lcm(v1.denominator,v2.denominator);
                try {
                    result = new ExactNumber(Math.addExact(Math.multiplyExact(v1.sign*v1.numerator,lcm/v1.denominator),Math.multiplyExact(v2.sign*v2.numerator,lcm/v2.denominator)),lcm);
                } catch(ArithmeticException e) {
                    return getFromDouble(getDouble()+n.getDouble());
                }
                result.simplify();
            } else {
                // The whole number's signed numerator is added to the decimal as an exact
                // BigDecimal.
                result = getFromBigDecimal(v1.decimal.add(new BigDecimal(v2.numerator*v2.sign)));
            }
        }
        return result;
    }

    /**
     * True for an unreduced fraction such as 6/8, or one whose denominator is still 1.
     */
    public boolean canSimplify() {
        return fraction && (denominator != 0) && (numerator != 0)
                && ((denominator == 1) || (MathUtils.gcd(numerator,denominator) > 1));
    }

    @Override
    public ExactNumber clone() {
        // Shares the decimal reference; BigDecimal is immutable, so neither copy can change it.
        ExactNumber result = new ExactNumber();
        result.numerator = numerator;
        result.denominator = denominator;
        result.sign = sign;
        result.fraction = fraction;
        result.rational = rational;
        result.decimal = decimal;
        result.pi = pi;
        result.euler = euler;

        return result;
    }

    public ExactNumber cos() {
        ExactNumber result;
        // Exact only for the pi flag (-1) and zero (1).
        if(isPI()) {
            result = getFromInt(-1);
        } else if(getSignum() == 0) {
            result = getFromInt(1);
        } else result = getFromDouble(Math.cos(this.getDouble()));

        return result;
    }

    /**
     * Cube root.
     * @return Cube root of this value.
     */
    public ExactNumber cubeRoot() {
        ExactNumber result;
        if(!rational) {
            result = getFromDouble(Math.cbrt(decimal.doubleValue()));
        } else if(fraction) {
            // Exact only when both parts are perfect cubes: -8/27 gives -2/3, with the sign put
            // back on the numerator.
            double n = Math.cbrt(numerator);
            double d = Math.cbrt(denominator);
            if((n == (int)n) && (d == (int)d)) {
                result = new ExactNumber(((int)n)*getSignum(),(int)d);
            } else {
                result = getFromDouble(getSignum()*Math.cbrt(((double)numerator/(double)denominator)));
            }
        } else {
            // -27 gives -3. The denominator is 1 here, so the fallback is the cube root of the
            // numerator.
            double n = getSignum()*Math.cbrt(numerator);
            if(n == (int)n) {
                result = getFromInt((int)n);
            } else {
                result = getFromDouble(getSignum()*Math.cbrt(((double)numerator/(double)denominator)));
            }
        }
        return result;
    }

    public ExactNumber divide(int n) {
        return divide(getFromInt(n));
    }

    public ExactNumber divide(ExactNumber n) {
        ExactNumber result;
        if(rational && n.rational) {
            try {
                // Computes a/b divided by c/d as ad/bc, then replaces the sign with the product of
                // both signs: -2/3 divided by 4/5 gives 10/12, sign -1, reduced to -5/6. A zero
                // divisor makes the constructor throw NumberFormatException, which this catch does
                // not take.
                result = new ExactNumber(Math.multiplyExact(numerator,n.denominator),Math.multiplyExact(denominator,n.numerator));
            } catch(ArithmeticException e) {
                return getFromDouble(this.getDouble()/n.getDouble());
            }
            result.sign = this.sign*n.sign;
            result.simplify();
        } else if(!rational && !n.rational) {
            // DECIMAL64 rounds to 16 significant digits, so 1 divided by 3 returns a value instead
            // of throwing.
            result = getFromBigDecimal(this.decimal.divide(n.decimal, MathContext.DECIMAL64));
        } else {
            ExactNumber v1;
            ExactNumber v2;
            // Any exception here, from conversion, overflow or a zero divisor, falls back to
            // double division.
            try {
                v1 = this.toFraction();
                v2 = n.toFraction();
                result = new ExactNumber(Math.multiplyExact(v1.numerator,v2.denominator),Math.multiplyExact(v1.denominator,v2.numerator));
            } catch(Exception e) {
                return getFromDouble(this.getDouble()/n.getDouble());
            }
            result.sign = v1.sign*v2.sign;
            result.simplify();
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares across forms: 1/2, 2/4 and the decimal 0.5 are all equal.
        return obj instanceof ExactNumber && substract((ExactNumber)obj).equalsZero();
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, which Double would otherwise hash differently.
        return Double.valueOf(getDouble() + 0.0).hashCode();
    }

    public boolean equalsInt(int n) {
        boolean result = true;
        // 6/3 simplifies to 2/1 and equals 2. For decimals, compareTo ignores scale, so 2.00
        // equals 2.
        if(rational) {
            ExactNumber n1 = this.clone();
            n1.simplify();
            if(!((n1.numerator == Math.abs(n)) && (n1.denominator == 1) && (Math.signum(n) == sign))) {
                result = false;
            }
        } else {
            if(!(decimal.compareTo(new BigDecimal(n)) == 0)) {
                result = false;
            }
        }
        return result;
    }

    public boolean equalsZero() {
        return getSignum() == 0;
    }

    public boolean existRationalSqrt() {
        boolean result = false;
        // True only for non-negative rationals whose parts are both perfect squares, such as 4/9;
        // decimals always give false.
        if((getSignum() >= 0) && rational) {
            if(fraction) {
                double n = Math.sqrt(numerator);
                double d = Math.sqrt(denominator);
                if((n == (int)n) && (d == (int)d)) {
                    result = true;
                }
            } else {
                double n = Math.sqrt(numerator);
                result = n == (int)n;
            }
        }
        return result;
    }

    public double getDouble() {
        return rational ? (fraction ? ((double)sign*numerator)/denominator : (Math.abs(numerator)*sign)) : decimal.doubleValue();
    }

    public int getInt() {
        // Fractions truncate toward zero, so -7/2 gives -3.
        return rational ? (fraction ? (int) (((double)sign*numerator)/denominator) : (Math.abs(numerator)*sign)) : (int)decimal.doubleValue();
    }

    public int getSignum() {
        return sign;
    }

    public ExactNumber invert() {
        ExactNumber result = clone();
        // Fractions swap their parts and keep the sign.
        if(result.fraction) {
            int tmp = result.numerator;
            result.numerator = result.denominator;
            result.denominator = tmp;
        } else if(result.isInt()) {
            // -4 becomes -1/4; zero reaches the constructor with denominator 0 and throws.
            result = new ExactNumber(1, result.getInt());
        } else if(!equalsZero()) {
            try {
                result = toFraction().invert();
            } catch(Exception e) {
                result = getFromDouble(1/getDouble());
            }
        } else result = null;
        return result;
    }


    public boolean isE() {
        return euler;
    }

    public boolean isFraction() {
        return fraction;
    }

    public boolean isInt() {
        return rational && !fraction;
    }

    public boolean isPI() {
        return pi;
    }

    public boolean isRational() {
        return rational;
    }

    public ExactNumber ln() {
        return isE() ? getFromInt(1) : getFromDouble(Math.log(getDouble()));
    }

    public ExactNumber multiply(double n) {
        // BigDecimal.valueOf uses the double's canonical string, so 0.1 stays exactly 0.1.
        return multiply(getFromBigDecimal(BigDecimal.valueOf(n)));
    }

    public ExactNumber multiply(int n) {
        return multiply(getFromInt(n));
    }

    public ExactNumber multiply(ExactNumber n) {
        ExactNumber result = null;
        if(!rational && !n.rational) {
            result = getFromBigDecimal(decimal.multiply(n.decimal));
        } else {
            ExactNumber v1 = this;
            ExactNumber v2 = n;
            boolean fractionMode = true;

            if(!rational) {
                if(n.fraction) {
                    try {
                        v1 = this.toFraction();
                    } catch(Exception e) {
                        return multiply(getFromDouble(n.getDouble()));
                    }
                } else fractionMode = false;
            } else if(!n.rational) {
                if(fraction) {
                    try {
                        v2 = n.toFraction();
                    } catch(Exception e) {
                        return n.multiply(getFromDouble(getDouble()));
                    }
                } else {
                    // the decimal operand goes first
                    v1 = n;
                    v2 = this;
                    fractionMode = false;
                }
            }

            if(fractionMode) {
                try {
                    // 2/3 * -9/4 gives 18/12 with sign -1, reduced to -3/2; overflow gives a
                    // double product.
                    result = new ExactNumber(Math.multiplyExact(v1.numerator,v2.numerator),Math.multiplyExact(v1.denominator,v2.denominator));
                } catch(ArithmeticException e) {
                    return getFromDouble(getDouble()*n.getDouble());
                }
                result.sign = v1.sign*v2.sign;
                result.simplify();
            } else {
                result = getFromBigDecimal(v1.decimal.multiply(new BigDecimal(v2.numerator*v2.sign)));
            }
        }
        return result;
    }

    public ExactNumber negate() {
        // Multiplying by -1 flips a rational's sign or negates the decimal, and zero stays zero.
        return multiply(-1);
    }

    public ExactNumber pow(ExactNumber n) {
        ExactNumber result;
        // The exponent is checked first, so 0^0 gives 1. For a decimal base with a whole exponent,
        // BigDecimal.pow is exact, and a negative exponent becomes 1 divided by the power at
        // DECIMAL64.
        if(n.equalsZero()) {
            result = getFromInt(1);
        } else if(this.equalsZero()) {
            result = getFromInt(0);
        } else if(this.isRational() && n.isInt()) {
            if(n.getSignum() < 0 ) {
                // (2/3)^-2 becomes (3/2)^2 = 9/4.
                result = this.invert().pow(n.negate());
            } else {
                int e = n.getInt();
                try {
                    // toIntExact throws once a power leaves int range, which triggers the double
                    // fallback. The sign is raised on its own, so (-2/3)^3 gives 8/27 with sign
                    // -1.
                    result = new ExactNumber(Math.toIntExact((long)Math.pow(numerator,e)),Math.toIntExact((long)Math.pow(denominator,e)));
                } catch(ArithmeticException ae) {
                    return getFromDouble(Math.pow(getDouble(),e));
                }
                result.sign = (int)Math.pow(sign,e);
            }
        } else if(n.isInt()) result = getFromBigDecimal(n.getSignum() < 0 ? BigDecimal.ONE.divide(decimal.pow(-n.getInt()),MathContext.DECIMAL64) : decimal.pow(n.getInt()));
        else result = getFromDouble(Math.pow(this.getDouble(),n.getDouble()));

        return result;
    }

    /**
     * Returns whether anything changed: 6/8 becomes 3/4, and 6/3 becomes 2/1 and loses the
     * fraction flag.
     */
    public boolean simplify() {
        boolean result = false;
        if(fraction) {
            if(denominator*numerator != 0) {
                if(denominator == 1) {
                    fraction = false;
                    result = true;
                } else {
                    int gcd = MathUtils.gcd(numerator,denominator);
                    if(gcd != 1) {
                        numerator = numerator / gcd;
                        denominator = denominator / gcd;
                        if(denominator == 1) {
                            fraction = false;
                        }
                        result = true;
                    }
                }
            } else if(numerator == 0) {
                // A zero numerator becomes the whole number 0.
                denominator = 1;
                fraction = false;
                rational = true;
                result = true;
            }
        }
        return result;
    }

    public ExactNumber sin() {
        // Zero goes through Math.sin, whose 0.0 becomes the int 0.
        return isPI() ? getFromInt(0) : getFromDouble(Math.sin(getDouble()));
    }

    public ExactNumber sqrt() {
        // Perfect squares stay exact, so 9/16 gives 3/4 and 49 gives 7.
        if(getSignum() < 0) throw new NumberFormatException("Can't calculate sqrt from negative number.");
        ExactNumber result;
        if(!rational) {
            result = getFromDouble(Math.sqrt(decimal.doubleValue()));
        } else if(fraction) {
            double n = Math.sqrt(numerator);
            double d = Math.sqrt(denominator);
            if((n == (int)n) && (d == (int)d)) {
                result = new ExactNumber((int)n,(int)d);
            } else {
                result = getFromDouble(Math.sqrt(((double)numerator/(double)denominator)));
            }
        } else {
            double n = Math.sqrt(numerator);
            if(n == (int)n) {
                result = new ExactNumber((int)n,1);
            } else {
                result = getFromDouble(Math.sqrt(((double)numerator/(double)denominator)));
            }
        }
        return result;
    }

    public ExactNumber substract(ExactNumber n) {
        // Shares add's handling of forms and its double fallbacks.
        return add(n.negate());
    }

    public ExactNumber tan() {
        return getSignum() == 0 ? getFromInt(0) : getFromDouble(Math.tan(getDouble()));
    }

    public ExactNumber toFraction() {
        ExactNumber result;
        if(!rational) {
            // Rounds half-even to at most 10 fraction digits with the locale's separator, which is
            // why both a comma and a point are accepted.
            String txt = new DecimalFormat("#########.##########").format(decimal);
            while(txt.matches(".*[,.].*0")) txt = txt.substring(0,txt.length() -1);
            Matcher m = Pattern.compile("-?(\\d+)[,.](\\d+)").matcher(txt);

            if(!m.find()) {
                return parse(txt);
            }

            // 2.375 gives 375 + 2*1000 = 2375 over 1000, reduced to 19/8. Ten fraction digits make
            // 10^10, which toIntExact rejects. The regex drops the minus, so the sign is copied
            // back from this.
            int n = Integer.parseInt(m.group(2));
            int d = Math.toIntExact((long) Math.pow(10d,m.group(2).length()));

            result = new ExactNumber(Math.addExact(n,Math.multiplyExact(Integer.parseInt(m.group(1)),d)),d);
            result.sign = sign;
            result.simplify();
        } else result = clone();

        return result;
    }

    @Override
    public String toString() {
        // A negative fraction prints as -3/4, while decimals go through MathFormatter.fmt.
        return rational ?
                fraction ?
                        getSignPrefix()+numerator+"/"+denominator :
                        getSignPrefix()+numerator
                : MathFormatter.fmt(decimal);
    }

    /* Returns the number string, enclosed in brackets if it is negative or a fraction.
     * Bit 1 alone brackets only negative numbers, bit 16 alone brackets only fractions.*/
    public String toString(int bits) {
        // Any other nonzero value, such as 17 or 2, brackets both negatives and fractions;
        // toString(17) on -3 gives (-3).
        String result;
        if(bits == 0) {
            result = toString();
        } else {
            if(((bits & 1) != 0) && ((bits & 16) == 0)) {
                result = toString(true);
            } else if(((bits & 1) == 0) && ((bits & 16) != 0)) {
                result = isFraction() ? "("+toString()+")" : toString();
            } else {
                result = isFraction() || (sign < 0) ? "("+toString()+")": toString();
            }
        }
        return result;
    }

    public String toString(boolean minusSign) {
        return minusSign && sign < 0 ? "("+toString()+")" : toString();
    }

    public String toStringApprox(int prec) {
        String format = "#########.";
        for(int i = 0; i < prec; i++) format += "#";
        // DecimalFormat rounds half-even and drops trailing zeros; with prec 2, 1/3 shows as 0.33
        // or 0,33, depending on the locale.
        return new DecimalFormat(format).format(getDouble());
    }

    public String toStringWithSign() {
        // Zero and positive values get an explicit plus, as in +3/4.
        return (sign < 0) ? toString() : "+"+toString();
    }
}
