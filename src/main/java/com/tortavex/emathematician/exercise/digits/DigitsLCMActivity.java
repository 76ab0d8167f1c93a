/*
 * Explains the least common multiple of two integers step by step, building an HTML-formatted
 * solution text. The two inputs are read from fields registered at setup, and `customValidation`
 * rejects values below 2 before `solve` runs. `solve` factors both numbers into primes and merges
 * the two factor lists to find the shared primes. Their product is the GCD, and the LCM is
 * `a·b/GCD`. Colour-coded factor strings show which primes are shared and which are added to form
 * the LCM.
 */
package com.tortavex.emathematician.exercise.digits;

import android.util.Log;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DigitsLCMActivity extends MathExerciseActivity {
	/**
	 * Created in `registerInputFields` and read by `customValidation` and `solve`, so registration
	 * must come first.
	 */
	private InputValidator firstInput, secondInput;

	@Override
	protected boolean customValidation() {
		int a = firstInput.getInt(), b = secondInput.getInt();
		// Each input must be at least 2 so that it has at least one prime factor; the prime-b
		// branch of `solve` reads `factorsB.get(0)` and relies on this.
		if (a < 2) {
			showMessage(R.string.message_type_number_x_greater_than, "a", "1");
			return false;
		} else if (b < 2) {
			showMessage(R.string.message_type_number_x_greater_than, "b", "1");
			return false;
		} else
			return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_lcm;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputList) {
		firstInput = new InputValidator(findViewById(R.id.editText1), 2);
		secondInput = new InputValidator(findViewById(R.id.editText2), 2);
		inputList.add(firstInput);
		inputList.add(secondInput);
	}

	@Override
	protected String solve() {
		int a = firstInput.getInt(), b = secondInput.getInt();
		String lcm = this.getString(R.string.solution_numbers_lcm___LCM);

		// if a == b
		if (a == b) {
			// Equal inputs are their own LCM, so the message gets a, b and the result a.
			addTextToSolution(R.string.solution_numbers_lcm___a_equals_b,
					new int[] { a, b, a });
			return solution;
		}
		// if a != b
		else {
			List<Integer> factorsA = MathUtils.primeFactors(a);
			List<Integer> factorsB = MathUtils.primeFactors(b);
			List<Integer> commonFactors = new ArrayList<Integer>();
			// find common factors
			int i = 0, j = 0;
			// This two-pointer merge assumes both factor lists are in ascending order. On each
			// mismatch it advances the smaller side, which keeps repeated primes once per shared
			// occurrence. For a=12 [2,2,3] and b=18 [2,3,3], it gives common [2,3].
			while (i < factorsA.size() && j < factorsB.size()) {
				if (factorsA.get(i).equals(factorsB.get(j))) {
					commonFactors.add(factorsA.get(i));
					i++;
					j++;
				} else {
					if (factorsA.get(i) > factorsB.get(j))
						j++;
					else
						i++;
				}
			}
			// The product of the shared primes with multiplicity is the GCD: 2·3 = 6 in the 12/18
			// example.
			int multiplyCommon = 1;
			for (i = 0; i < commonFactors.size(); i++)
				multiplyCommon *= commonFactors.get(i);
			// prime factors of a
			addTextToSolution(
					R.string.solution_numbers_lcm___get_prime_factors,
					new int[] { a });
			addBreakLineSolution();
			addBreakLineSolution();
			if (factorsA.size() > 1)
				addTextToSolution(a + "=<font color=\"FFFF88\"><b>"
						+ MathFormatter.factorsToString(factorsA)
						+ "</b></font>");
			else
				addTextToSolution(R.string.solution_numbers_lcm___X_is_already_prime,
						new String[] { "<font color=\"FFFF88\"><b>" + a + "</b></font>" });
			addBreakLineSolution();
			addBreakLineSolution();
			// prime factors of b
			addTextToSolution(
					R.string.solution_numbers_lcm___get_prime_factors,
					new int[] { b });
			addBreakLineSolution();
			addBreakLineSolution();
			// In b's factorisation, primes shared with a are shown in red and the rest in green.
			if (factorsB.size() > 1)
				addTextToSolution(b + "="
						+ formatFactorsHighlighted(factorsB, commonFactors));
			else {
				// if b is prime
				if (containsFactor(commonFactors, factorsB.get(0)))
					addTextToSolution(
							R.string.solution_numbers_lcm___X_is_already_prime,
							new String[] { "<font color=\"FF8888\"><b>" + b + "</b></font>" });
				else
					addTextToSolution(
							R.string.solution_numbers_lcm___X_is_already_prime,
							new int[] { b });
			}
			addBreakLineSolution();
			// The LCM is a·b/GCD, computed in BigInteger so the product cannot overflow an int.
			// For 12 and 18 that is 216/6 = 36.
			addBreakLineSolution();

			// LCM(a,b)
			BigInteger n = BigInteger.valueOf(a).multiply(BigInteger.valueOf(b))
					.divide(BigInteger.valueOf(multiplyCommon));
			if (multiplyCommon > 1) {
				addTextToSolution(R.string.solution_numbers_lcm___remove_and_multiply_factors);
				addBreakLineSolution();
				addBreakLineSolution();
				addTextToSolution(lcm + "(" + a + ", " + b
						+ ") = <font color=\"FFFF88\"><b>"
						+ MathFormatter.factorsToString(factorsA)
						+ "</b></font>");
				// Continues the line above with b's factors left after removing the shared ones,
				// for example ·3 for 12/18, giving 2·2·3·3 = 36. The green part is dropped when b
				// has no extra factors, as when b divides a.
				addTextToSolution(
						(factorsB.size() > commonFactors.size() ? "·<font color=\"88FF88\"><b>"
								+ remainingFactorsString(factorsB, commonFactors)
								+ "</b></font>" : "") + " = " + n);
			} else {
				// A GCD of 1 means the inputs are coprime, so the LCM is simply their product.
				addTextToSolution(R.string.solution_numbers_lcm___no_common_factors,
						new int[] { a, b });
				addBreakLineSolution();
				addBreakLineSolution();
				addTextToSolution(lcm + "(" + a + ", " + b + ") = " + a + "·" + b
						+ " = " + n);
			}
			return solution;
		}
	}

	/**
	 * Each factor may match only one remaining entry of `commons`, so repeats are counted
	 * correctly. With factors [2,3,3] and commons [2,3], the output is red 2, red 3, green 3. This
	 * is only called with more than one factor, so the trailing "·" always exists to trim.
	 */
	private static String formatFactorsHighlighted(List<Integer> factors,
			List<Integer> commons) {
		String result = "";
		List<Integer> list = new ArrayList<Integer>();
		// Works on a copy, so removing matched entries leaves the caller's common list unchanged.
		list.addAll(commons);
		Log.i("mat", "" + factors);
		Log.i("mat", "" + list);
		for (int i = 0; i < factors.size(); i++) {
			boolean removed = false;
			for (int j = 0; j < list.size() && !removed; j++)
				if (factors.get(i).equals(list.get(j))) {
					result += "<font color=\"FF8888\"><b>" + factors.get(i)
							+ "</b></font>·";
					removed = true;
					list.remove(j);
				}
			if (!removed)
				result += "<font color=\"88FF88\"><b>" + factors.get(i)
						+ "</b></font>·";
		}
		// delete the last point (·)
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Linear search; the comparison unboxes each element, so values are compared, not references.
	 */
	private static boolean containsFactor(List<Integer> list, int factor) {
		boolean ok = false;
		for (int i = 0; i < list.size() && !ok; i++)
			if (list.get(i) == factor)
				ok = true;
		return ok;
	}

	/**
	 * This is a multiset difference, `factors` minus `commons`, computed by consuming copied
	 * `commons` entries one match at a time. For example, [2,3,3] − [2,3] = [3].
	 */
	private static String remainingFactorsString(List<Integer> factors,
			List<Integer> commons) {
		List<Integer> list = new ArrayList<Integer>();
		list.addAll(commons);
		List<Integer> remaining = new ArrayList<Integer>();
		for (int i = 0; i < factors.size(); i++) {
			boolean removed = false;
			for (int j = 0; j < list.size() && !removed; j++)
				if (factors.get(i).equals(list.get(j))) {
					list.remove(j);
					removed = true;
				}
			if (!removed)
				remaining.add(factors.get(i));
		}
		return MathFormatter.factorsToString(remaining);
	}
}
