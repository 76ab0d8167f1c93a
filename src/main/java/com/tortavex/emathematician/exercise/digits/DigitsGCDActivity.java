/*
 * Finds the greatest common divisor of two integers above 1 by prime factorization and writes the
 * steps as HTML-coloured text. solve factors both numbers, walks the two factor lists side by side
 * to collect the shared primes and multiplies them into the gcd. It then prints each factorization
 * with the shared factors highlighted, and finally the product. customValidation rejects either
 * value below 2.
 */
package com.tortavex.emathematician.exercise.digits;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.List;

public class DigitsGCDActivity extends MathExerciseActivity {
	
	// Static
	
	/**
	 * Formats a {@link String} to represent factorization via an HTML formatted
	 * {@link String} 
	 * 
	 * @param factors the factors to print
	 * @param boldFactors the factors to highlight
	 * @return the factorization text
	 */
	private static String formatFactorization(List<Integer> factors, List<Integer> boldFactors) {
		String composition = "";
		List<Integer> auxBoldFactors = new ArrayList<Integer>(boldFactors);
		for(int i=0;i<factors.size();i++) {
			boolean isBold = false;
			for(int j = 0; j < auxBoldFactors.size(); j++) {
				if(factors.get(i).equals(auxBoldFactors.get(j))) {
					composition = composition + "<font color=\"FFFF88\"><b>" + factors.get(i) + "</b></font>\u00B7";
					auxBoldFactors.remove(j);
					isBold = true;
					break;
				}
			}
			if(!isBold) {
				composition = composition +  factors.get(i) + "\u00B7";
			}
		}
		composition = composition.substring(0, composition.length()-1);
		return composition;
	}
	
	private static boolean containsFactor(List<Integer> factors, int i) {
		boolean contains = false;
		for(int j = 0; j < factors.size(); j++) {
			// The list element is unboxed here, so values are compared rather than object
			// identity.
			if(factors.get(j)==i) {
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	// Private
	
	private InputValidator firstInput;
	private InputValidator secondInput;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_gcd;
	}
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
		this.firstInput = new InputValidator(this.findViewById(R.id.editText1), 2);
		this.secondInput = new InputValidator(this.findViewById(R.id.editText2), 2);
		inputValidators.add(this.firstInput);
		inputValidators.add(this.secondInput);
	}
	
	@Override
	protected boolean customValidation() {
		boolean validation = true;
		
		int a = this.firstInput.getInt();
		int b = this.secondInput.getInt();
		
		// Both > 1
		if(a < 2) {
			// Only the first failing value is reported.
			showMessage(R.string.message_type_number_x_greater_than, "a", "1");
			validation = false;
			
		} else if(b < 2) {
			showMessage(R.string.message_type_number_x_greater_than, "b", "1");
			validation = false;
		}
		
		return validation;
	}
	
	@Override
	protected String solve() {
		
		// Get the values
		int a = this.firstInput.getInt();
		int b = this.secondInput.getInt();

		// Solve
		int gcd;
		
		String strGCD = getString(R.string.solution_numbers_gcd___GCD);
		
		// Equal inputs are their own gcd, so this branch needs no factorization.
		if(a==b) {
			this.addTextToSolution(
				R.string.solution_numbers_gcd___a_equals_b, 
				new int[]{a,b,a});
		} else {
			
			List<Integer> primesA = MathUtils.primeFactors(a);
			List<Integer> primesB = MathUtils.primeFactors(b);
			
			List<Integer> gcdPrimes = new ArrayList<Integer>();
			int i = 0, j = 0;
			// Merge-style walk that advances the smaller side and needs both lists in ascending
			// order. For 12 = [2,2,3] and 18 = [2,3,3] it matches 2, skips A's second 2 and
			// matches 3, giving [2,3].
			while(j<primesA.size()&&i<primesB.size()) {
				if(primesA.get(j).equals(primesB.get(i))) {
					gcdPrimes.add(primesA.get(j));
					j++; 
					i++;
				} else if (primesA.get(j)>primesB.get(i)) {
					i++;
				} else {
					j++;
				}
			}
			
			// The product of the shared primes is the gcd, 2·3 = 6 in the example; an empty list
			// leaves it at 1.
			gcd = 1;
			for(int k=0;k<gcdPrimes.size();k++) {
				gcd = gcdPrimes.get(k)*gcd;
			}
			
			// Prime factorization for a
			
			this.addTextToSolution(
				R.string.solution_numbers_gcd___get_prime_factors, 
				new int[]{a});
			this.addBreakLineSolution();
			this.addBreakLineSolution();
			// A single factor means the number is prime; it is highlighted only when it is shared,
			// as 7 is for a = 7, b = 14.
			if(primesA.size()>1) {
				this.addTextToSolution(
					Integer.toString(a) + "=" + formatFactorization(primesA, gcdPrimes));
			} else {
				if(containsFactor(gcdPrimes, primesA.get(0))) {
					this.addTextToSolution(
						R.string.solution_numbers_gcd___X_is_already_prime, 
						new String[]{"<font color=\"FFFF88\"><b>" + a + "</b></font>"});
				} else {
					this.addTextToSolution(
						R.string.solution_numbers_gcd___X_is_already_prime, 
						new int[]{a});
				}
			}
	
			// Prime factorization for b
			
			this.addBreakLineSolution();
			this.addBreakLineSolution();
			this.addTextToSolution(
				R.string.solution_numbers_gcd___get_prime_factors, 
				new int[]{b});
			this.addBreakLineSolution();
			this.addBreakLineSolution();
			if(primesB.size()>1) {
				this.addTextToSolution(
					Integer.toString(b) + "=" + formatFactorization(primesB, gcdPrimes));
			} else {
				if(containsFactor(gcdPrimes, primesB.get(0))) {
					this.addTextToSolution(
						R.string.solution_numbers_gcd___X_is_already_prime, 
						new String[]{"<font color=\"FFFF88\"><b>" + b + "</b></font>"});
				} else {
					this.addTextToSolution(
						R.string.solution_numbers_gcd___X_is_already_prime, 
						new int[]{b});
				}
			}
			
			// Get common factorization for a and b
			
			this.addBreakLineSolution();
			this.addBreakLineSolution();
			// A gcd of 1 means the lists shared no prime, so the numbers are coprime and get the
			// no-common-factors text.
			if(gcd>1) {
				this.addTextToSolution(
					R.string.solution_numbers_gcd___get_common_factors);
				this.addBreakLineSolution();
				this.addBreakLineSolution();
				this.addTextToSolution(
					strGCD + "(" + a + ", " + b + ") = "
					+ "<font color=\"FFFF88\"><b>"
					+ MathFormatter.factorsToString(gcdPrimes) + "</b></font> = " + gcd);
			} else {
				this.addTextToSolution(
					R.string.solution_numbers_gcd___no_common_factors, 
					new int[]{a, b});
				this.addBreakLineSolution();
				this.addBreakLineSolution();
				this.addTextToSolution(
					strGCD + "(" + a + ", " + b + ") = 1");
			}

		}
		
		// Returns the text accumulated in the inherited solution field.
		return solution;
	}
	
}
