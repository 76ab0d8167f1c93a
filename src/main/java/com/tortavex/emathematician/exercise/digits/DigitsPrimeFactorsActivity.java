/*
 * Finds the prime factors of one integer by trial division and shows each division step as a row
 * of an HTML table. Every time a prime is divided out, a row shows the factors so far times the
 * remaining cofactor. A "#" placeholder at the end of the newest row is later filled with the
 * split of the previous cofactor. The closing text either declares the input prime or states the
 * full factorisation.
 */
package com.tortavex.emathematician.exercise.digits;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.List;

public class DigitsPrimeFactorsActivity extends MathExerciseActivity {
	private InputValidator numberInput;

	@Override
	protected boolean customValidation() {
		int n = numberInput.getInt();
		if (n < 2) {
			showMessage(R.string.message_type_number_x_greater_than, "n", "1");
			return false;
		} else
			return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_fractional;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputList) {
		numberInput = new InputValidator(findViewById(R.id.editText1), 2);
		inputList.add(numberInput);
	}

	@Override
	protected String solve() {
		int n = numberInput.getInt();
		// Rows are appended straight to the shared `solution` string.
		solution += "<table >";

		boolean start = true;
		int pf = 2;
		List<Integer> factors = new ArrayList<Integer>();

		// Comparing with `n / pf` instead of `pf * pf` avoids int overflow. The loop stops once pf
		// exceeds the square root of the current cofactor.
		while (pf <= n / pf) {

			while (n % pf == 0) {
				factors.add(pf);
				n /= pf;

				// A row is written only while a cofactor above 1 remains, so the last division
				// before a prime cofactor does not produce an extra row.
				if (n > 1) {
					if (start) {
						solution += "<tr><td>"
								+ numberInput.getInt()
								+ "</td><td>=</td><td>"
								+ formatFactors(factors)
								+ "·<font color=\"FFFF88\"><b>"
								+ n
								+ "</b></font></td><td>#</td></tr>";
						start = false;
					} else {
						// This fills the previous row's "#" with how that row's cofactor splits,
						// last factor × new cofactor. For input 12, the first row reads 12 = 2·6,
						// and this annotates it with 6=2·3.
						solution = solution
								.replaceAll("#",
										"&nbsp; &nbsp;↙<font color=\"FFFF88\">"
												+ factors.get(factors.size() - 1)
												* n
												+ "</font>="
												+ factors.get(factors.size() - 1)
												+ "·" + n);
						solution += "<tr><td></td><td>=</td><td>"
								+ formatFactors(factors)
								+ "·<font color=\"FFFF88\"><b>" + n
								+ "</b></font></td><td>#</td></tr>";
					}

				}
			}
			pf++;
		}
		// This clears the "#" on the final row, which has no later step to describe.
		solution = solution.replaceAll("#", "");
		solution += "</table>";

		// for prime numbers
		if (n > 1)
			factors.add(n);

		// An unchanged cofactor means no divisor was found, so the input is prime. The table
		// written above is then empty.
		if (n == this.numberInput.getInt()) {
			addTextToSolution(R.string.solution_numbers_prime_factors___X_is_already_prime,
					new int[] { n });
			addEquationToSolution("n=1·" + n);
		} else {
			addBreakLineSolution();
			addTextToSolution("<table><tr><td>" + this.numberInput.getInt()
					+ "</td><td>=</td><td>" + formatFactors(factors)
					+ "</td></tr></table>");
		}
		return this.solution;
	}

	/**
	 * Joins the factors with "·", with no separator after the last one.
	 */
	private static String formatFactors(List<Integer> factors) {
		String result = "";
		for (int i = 0; i < factors.size(); i++) {
			if (i == -1)
				result += "<font color=\"FFFFAA\">" + factors.get(i) + "</font>";
			else
				result += factors.get(i);
			if (i < factors.size() - 1)
				result += "·";
		}
		return result;
	}
}
