/*
 * Turns numbers into display strings for exercises: whole-valued numbers without a decimal part,
 * signs, comparison symbols, linear and quadratic formulas, factor products with optional HTML
 * highlighting, and digit groups. The formula builders fill a placeholder template with
 * coefficients, then drop redundant pieces such as a leading plus or a unit coefficient by string
 * replacement. All methods are static and keep no state.
 */
package com.tortavex.emathematician.core;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public final class MathFormatter {

    public static String getComapreSign(int a, int b) {

        return (a > b) ? ">" : (a == b ? "=" : "<");
    }

    public static String getSing(double num) {
        return (num < 0) ? "-" : "+";
    }

    public static String getSing(BigDecimal num) {
        return (num.signum() < 0) ? "-" : "+";
    }

    public static String fmt(float d) {
        // A whole value prints through %d without a ".0", so 2.0f gives "2", while 2.5f falls to
        // %s and gives "2.5".
        return d == (int) d ? String.format(Locale.US, "%d", (int) d) : String.format(Locale.US, "%s", d);
    }

    public static String fmt(double d) {
        return d == (int) d ? String.format(Locale.US, "%d", (int) d) : String.format("%s", d);
    }

    public static String fmt(BigDecimal bd) {
        String pattern = "#.##########";

        // Truncates toward zero instead of rounding, so 0.1234567899 becomes 0.123456789; the
        // pattern then drops trailing zeros, and the replace turns a locale's comma decimal
        // separator into a dot.
        bd = bd.setScale(9, BigDecimal.ROUND_DOWN);

        return new DecimalFormat(pattern).format(bd).replace(",", ".");
    }

    public static String linearFormula(ExactNumber a, ExactNumber b) {
        // The underscores mark both ends, so cleanup only hits a leading coefficient or trailing
        // constant: a=1, b=-3 gives "_1x+-3_", then "_1x-3_", then "_x-3_", then "x-3"; a=0, b=5
        // ends as "5". A null coefficient leaves its letter in place.
        String formula = "_ax+b_";

        formula = a == null ? formula : formula.replace("a", a.toString());
        formula = b == null ? formula : formula.replace("b", b.toString());

        return formula.replace("+-", "-").replace("_1x", "_x").replace("_-1x", "_-x")
                .replace("_0x", "_").replace("x+0_", "x_").replace("_+", "_").replace("_", "");
    }

    public static String getFormattedPoint(float x, float y, int elements) {
        String xStr = fmt(x);
        // Each coordinate is cut to at most elements characters plus an ellipsis, e.g. 3.14159
        // with elements 4 gives "3.14…".
        xStr = xStr.length() > elements ? xStr.substring(0, elements) + "…" : xStr;
        String yStr = fmt(y);
        yStr = yStr.length() > elements ? yStr.substring(0, elements) + "…" : yStr;
        return "(" + xStr + ", " + yStr + ")";
    }

    public static String factorsToString(List<Integer> list) {
        return factorsToString(list, -1);
    }

    public static String factorsToString(List<Integer> list, int highlight) {
        String ret = "";

        for (int i = 0; i < list.size(); i++) {
            // The default highlight of -1 matches no index, so nothing is coloured.
            if (i == highlight) {
                ret += "<font color=\"FFFFAA\">" + list.get(i) + "</font>";
            } else {
                ret += list.get(i);
            }

            // The middle dot separates factors with none after the last, so [2, 2, 3] gives
            // "2·2·3" and an empty list gives "".
            if (i < list.size() - 1) {
                ret += "·";
            }
        }

        return ret;
    }

    public static String getQuadraticFormula(double a, double b, double c) {
        String formula = "";

        // A zero coefficient omits its whole term, and all zeros give an empty string.
        if (a != 0) {
            formula += "#ax^2";
        }

        if (b != 0) {
            formula += "#bx";
        }

        if (c != 0) {
            formula += "#c";
        }

        formula = formula.replaceAll("#a", fmt(a));
        formula = formula.replaceAll("#b", getSing(b) + fmt(Math.abs(b)));
        formula = formula.replaceAll("#c", getSing(c) + fmt(Math.abs(c)));
        // These are regular expressions, so "^" anchors the start: a=1, b=-1, c=2 gives
        // "1x^2-1x+2", then "1x^2-x+2", then "x^2-x+2".
        formula = formula.replaceAll("-1x", "-x").replaceAll("\\+1x", "+x").replaceAll("^1x", "x").replaceAll("^-1x", "-x");
        return formula;
    }

    public static String getQuadraticFormula(ExactNumber a, ExactNumber b, ExactNumber c) {
        String formula = "";

        // Same template and cleanup as the double version, with getSignum deciding which terms
        // appear.
        if (a.getSignum() != 0) {
            formula += "#ax^2";
        }

        if (b.getSignum() != 0) {
            formula += "#bx";
        }

        if (c.getSignum() != 0) {
            formula += "#c";
        }
        
        formula = formula.replaceAll("#a", a.toString());
        formula = formula.replaceAll("#b", b.toStringWithSign());
        formula = formula.replaceAll("#c", c.toStringWithSign());
        formula = formula.replaceAll("-1x", "-x").replaceAll("\\+1x", "+x").replaceAll("^1x", "x").replaceAll("^-1x", "-x");
        return formula;
    }

    /**
     * Anything Double.valueOf accepts counts, including forms like "1e3" or "NaN".
     */
    public static boolean isDouble(String a) {
        boolean b = false;

        try {
            Double.valueOf(a);
            b = true;
        } catch (NumberFormatException e) {
        }

        return b;
    }

    /**
     * Splits into groups of three counted from the right, with a shorter first group: "1234567"
     * has 7 % 3 = 1, giving "1" + " " + "234 567" = "1 234 567". Strings of up to three characters
     * come back unchanged.
     */
    public static String threeGroups(String str) {
        String tmp = "";

        if (str == null) {
            return null;
        }

        if (str.length() <= 3) {
            return str;
        }

        if (str.length() % 3 == 0) {
            for (int i = 0; i < str.length(); i += 3) {
                tmp += str.substring(i, i + 3);
                if (i + 3 < str.length()) {
                    tmp += " ";
                }
            }

            return tmp;
        }

        tmp = str.substring(0, str.length() % 3);

        return tmp + " " + threeGroups(str.substring(str.length() % 3));
    }

    public static String removeLeadingZeros(String str) {

        // At least one character is kept, so "000" becomes "0"; an empty string comes back as is.
        while (str.length() > 1 && str.charAt(0) == '0') {
            str = str.substring(1);
        }

        return str;
    }

    public static String removeEndingZeros(String str) {

        // Also keeps one character: "1200" becomes "12" and "0" stays "0".
        while (str.length() > 1 && str.charAt(str.length() - 1) == '0') {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    public static String makeZeros(int n) {
        String zeros = "";

        for (int i = 0; i < n; i++) {
            zeros += "0";
        }

        return zeros;
    }
}
