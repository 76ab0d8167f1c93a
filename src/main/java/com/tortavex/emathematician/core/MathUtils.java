/*
 * Integer and statistics helpers for exercises: prime factorisation and its exponent form, gcd and
 * lcm, binomial coefficients, array extremes, and the median of a frequency table.
 * getPrimePowerRepresentation groups the output of primeFactors, and getIntFromPPR multiplies such
 * a representation back into a number. All methods are static and stateless.
 */
package com.tortavex.emathematician.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class MathUtils {

    /**
     * Entries are {prime, exponent}, so [{2,3},{3,1}] gives 8 * 3 = 24 and an empty list gives 1;
     * the compound *= narrows Math.pow's double back to int.
     */
    public static int getIntFromPPR(List<int[]> ppr) {
        int ret = 1;

        for (int i = 0; i < ppr.size(); i++) {
            ret *= Math.pow(ppr.get(i)[0], ppr.get(i)[1]);
        }

        return ret;
    }

    public static boolean isIntegerValue(BigDecimal bd) {
        // True for zero, non-positive scale, or trailing zeros that strip away the fraction: 3.000
        // gives true, 2.500 gives false.
        return bd.signum() == 0 || bd.scale() <= 0 || bd.stripTrailingZeros().scale() <= 0;
    }

    public static final int gcd(int a, int b) {
        int t;

        if (a < 0 || b < 0) {
            throw new IllegalArgumentException("Cannot compute the GCD if one integer is negative.");
        }

        if (a > b) {
            t = a;
            a = b;
            b = t;
        }

        // a zero operand yields the other one
        if (a == 0) {
            return b;
        }

        // Euclid's algorithm; gcd(0, 0) returns 0 through the zero check above.
        while (b != 0) {
            t = a % b;
            a = b;
            b = t;
        }

        return a;
    }

    public static final int lcm(int a, int b) {
        int lower;
        int higher;

        if (a <= 0 || b <= 0) {
            throw new IllegalArgumentException("Cannot compute the least common multiple of two numbers if one, at least,"
                    + "is negative.");
        }

        if (a > b) {
            lower = b;
            higher = a;
        } else {
            lower = a;
            higher = b;
        }

        // Tries multiples of the larger number until the smaller divides one: for 4 and 6, 6 % 4
        // is not 0 but 12 % 4 is, giving 12.
        for (int i = 1; i <= lower; i++) {
            if ((i * higher) % lower == 0) {
                return i * higher;
            }
        }

        throw new Error("Cannot find the least common multiple of numbers " + a + " and " + b);
    }

    public static double max(double d[]) {
        // An empty array throws ArrayIndexOutOfBoundsException here; min behaves the same.
        double ret = d[0];

        for (double d0 : d) {
            ret = d0 > ret ? d0 : ret;
        }

        return ret;
    }

    public static double min(double d[]) {
        double ret = d[0];

        for (double d0 : d) {
            ret = d0 < ret ? d0 : ret;
        }

        return ret;
    }

    /**
     * Values are read in array order as a frequency table; the result has one element for an odd
     * total count and two (possibly equal) for an even one, or null for missing or mismatched
     * arrays.
     */
    public static double[] getMedianElements(double values[], int occurrences[]) {
        int median = 0;
        int n;
        int occurrencesSummary = 0;

        if (values == null || occurrences == null || values.length == 0 || occurrences.length == 0
                || values.length != occurrences.length) {
            return null;
        } else if (values.length == 1) {
            // A single value is returned twice when its count is even and once when odd.
            return occurrences[0] % 2 == 0 ? new double[]{values[0], values[0]} : new double[]{values[0]};
        } else {
            n = values.length;
            for (int i = 0; i < n; i++) {
                occurrencesSummary += occurrences[i];
            }

            // Odd total: the first value whose running count passes half is the middle, e.g.
            // counts 1,1,1 over values 1,2,3 give a sum of 3, half 1, so {2}.
            if (occurrencesSummary % 2 != 0) {
                for (int i = 0; i < n; i++) {
                    median += occurrences[i];
                    if (median > occurrencesSummary / 2) {
                        return new double[]{values[i]};
                    }
                }
            }

            if (occurrencesSummary % 2 == 0) {
                for (int i = 0; i < n; i++) {
                    median += occurrences[i];
                    if (median >= occurrencesSummary / 2) {
                        // Running count exactly half means the two middle positions straddle
                        // values i and i+1: four values with count 1 each give {2, 3}; past half,
                        // both lie in value i.
                        return median == occurrencesSummary / 2 ? new double[]{values[i], values[i + 1]}
                                : new double[]{values[i], values[i]};
                    }
                }
            }
        }

        return new double[0];
    }

    public static BigInteger newtonSymbol(int n, int k) {
        BigInteger ret = BigInteger.ONE;

        for (int i = 0; i < k; i++) {
            // After each step ret equals C(n, i+1), so the division is exact: C(5,2) goes 5, then
            // 5*4/2 = 10; k = 0 gives 1.
            ret = ret.multiply(BigInteger.valueOf(n - i)).divide(BigInteger.valueOf(i + 1));
        }

        return ret;
    }

    /**
     * Relies on primeFactors listing equal primes next to each other in ascending order: 12 gives
     * [2, 2, 3], hence [{2,2},{3,1}].
     */
    public static List<int[]> getPrimePowerRepresentation(int number) {
        List<int[]> ppr = new ArrayList<int[]>();
        int t = -1;
        int index = -1;

        for (Integer i : primeFactors(number)) {
            if (i != t) {
                ppr.add(new int[]{i, 1});
                index++;
                t = i;
                continue;
            }
            ppr.get(index)[1]++;
        }
        return ppr;
    }

    public static List<Integer> primeFactors(int number) {
        int n = number;
        List<Integer> factors = new ArrayList<Integer>();
        // Trial division up to the square root of what remains (i <= n / i avoids computing i*i);
        // a leftover above 1 is itself prime, and numbers below 2 yield an empty list.
        for (int i = 2; i <= n / i; i++) {
            while (n % i == 0) {
                factors.add(i);
                n /= i;
            }
        }

        if (n > 1) {
            factors.add(n);
        }

        return factors;
    }
}
