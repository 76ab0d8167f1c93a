/*
 * Turns a decimal typed as digits, a ',' or '.' separator, optional digits and an optional
 * repeating block in parentheses into a fraction, writing each step into the solution.
 * customValidation and solve try the same two patterns in the same order, repeating first and then
 * plain. solve does not re-check the input, so it needs text that matches one of them. A repeating
 * input is solved by multiplying x by two powers of ten and subtracting; a plain input becomes its
 * digits over a power of ten, reduced by the gcd.
 */
package com.tortavex.emathematician.exercise.digits;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitsDecimalToFraction extends MathExerciseActivity {
	
	// Private
	
	private Pattern repeatingPattern = Pattern.compile("^(0|\\d+)([,.])(\\d*)\\((\\d+)\\)$");
	/**
	 * A separator is required, so "12" matches neither pattern and gets the integer message.
	 */
	private Pattern decimalPattern = Pattern.compile("^(0|\\d+)([,.])(\\d*)$");
	private InputValidator input;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_decimal_to_fraction;
	}
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
		this.input = new InputValidator(findViewById(R.id.editText1), 1);
		inputValidators.add(input);
	}
	
	@Override
	protected boolean customValidation() {
		
		// Check the string passes expected format
		Matcher matcher = this.repeatingPattern.matcher(input.getString());
		
		if(matcher.find()){
			// A period made only of zeros, such as "0.5(0)", is rejected.
			if(matcher.group(4).matches("0+")) {
				this.showMessage(R.string.message_digits_decimal2fractional_only_zeros);
				return false;
			}
			// Capping the digits after the separator at 9 keeps the powers of ten in solve within
			// int, since 10^9 fits and 10^10 does not.
			if(matcher.group(3).length() + matcher.group(4).length() > 9) {
				this.showMessage(R.string.message_invalid_number_too_long);
				return false;
			}
			try {
				// group 3 gets a "0" prefix so that an empty group still parses. The full digit
				// string must also fit in an int: "3456789.12(3)" joins to 3456789123 and is
				// rejected.
				Integer.parseInt(matcher.group(1));
				Integer.parseInt("0" + matcher.group(3));
				Integer.parseInt(matcher.group(1) + matcher.group(3) + matcher.group(4));
			} catch (NumberFormatException e) {
				this.showMessage(R.string.message_invalid_number);
				return false;
			}	
		} else {
			matcher = this.decimalPattern.matcher(input.getString());
			if(matcher.find()) {
				if(matcher.group(3).length() > 9) {
					this.showMessage(R.string.message_invalid_number_too_long);
					return false;
				}
				try {
					Integer.parseInt(matcher.group(1));
					// An empty fraction part such as "5." throws here and shows the invalid-number
					// message.
					Integer.parseInt(matcher.group(3));
				} catch (NumberFormatException e) {
					this.showMessage(R.string.message_invalid_number);
					return false;
				}
			}
			else {
				this.showMessage(R.string.message_digits_decimal2fractional_integer);
				return false;				
			}
		}
		
		return true;
	}
	
	@Override
	protected String solve() {
		
		String expSolution;
		
		Matcher matcher = this.repeatingPattern.matcher(this.input.getString());
		if(matcher.find()) {
			
			// n1.n2 (n3)
			// Example: 
			// 12345.6789(0)
			// g1 = 12345
			// g2 = .
			// g3 = 6789
			// g4 = 0
			// Attention!
			// g3 can be empty
			
			// Print equation			
			
			addEquationToSolution("x=" + this.input.getString());
			this.addBreakLineSolution();
			
			// Worked example for "0.1(6)": group1 = 0, group3 = "1", group4 = "6", so group3Len =
			// 1 and group3And4Len = 2.
			int group1 = Integer.parseInt(matcher.group(1));
			String group2 = matcher.group(2);
			String group3 = matcher.group(3);
			int group3Len = matcher.group(3).length();
			int group3And4Len = matcher.group(4).length() + group3Len;
			
			// For the example n1 = 100 and n2 = 10; the casts are exact because validation keeps
			// both exponents at 9 or less.
			int n1 = (int) Math.pow(10, group3And4Len);
			int n2 = (int) Math.pow(10, group3Len);
			
			// Define print equation
			
			addEquationToSolution("px-qx=rx"
				.replace("p", Integer.toString(n1))
				.replace("q", Integer.toString(n2))
				.replace("r", Integer.toString(n1-n2)));
			
			// For the example solutionN1 = 16 and solutionN2 = 1, so solTop = 15 and solBottom =
			// 90.
			int solutionN1 = Integer.parseInt(Integer.toString(group1) + group3 + matcher.group(4));
			int solutionN2 = Integer.parseInt(Integer.toString(group1) + group3);
			
			int solTop = solutionN1-solutionN2;
			int solBottom = n1-n2;
			
			// Placeholders are replaced one after another in the growing string. This works
			// because inserted text is only digits or the separator, and "#p" goes before "p". The
			// example prints 100x=16.(6) and then 10x=1.(6).
			addEquationToSolution("#px=abcp(c)"
			.replace("#p", Integer.toString(n1))
			.replace("a", group1 > 0?Integer.toString(group1):"")
			.replace("b", group1 == 0 && MathFormatter.removeLeadingZeros(group3).equals("0")?"":group3)
			.replace("c", matcher.group(4))
			.replace("p", group2));
			
			addEquationToSolution("qx=abp(c)"
			.replace("q", Integer.toString(n2))
			.replace("a", group1 > 0?Integer.toString(group1):"")
			.replace("b", group1 > 0?group3:MathFormatter.removeLeadingZeros(group3))
			.replace("c", matcher.group(4))
			.replace("p", group2));
			
			// Choose the syntax based on whether g1 > 0 and g3 contains a non-zero digit
			expSolution = "abcp(c)-a#bp(c) = solTop = solBottomx"
			.replace("solTop", Integer.toString(solTop))
			.replace("solBottom", Integer.toString(solBottom))
			.replace("a", group1 > 0?Integer.toString(group1):"");
			// "#b" is replaced before "b", and solTop/solBottom before both, because "p" occurs
			// inside the word solTop. The example line becomes 16.(6)-1.(6) = 15 = 90x.
			if (group1 > 0) {
				expSolution = expSolution.replace("#b", group3);
			} else if(MathFormatter.removeLeadingZeros(group3).equals("0")){
				expSolution = expSolution.replace("#b", "0");
			} else {
				expSolution = expSolution.replace("#b", MathFormatter.removeLeadingZeros(group3));
			}
			
			if (group1 > 0) {
				expSolution = expSolution.replace("b", group3);
			} else if(MathFormatter.removeLeadingZeros(group3).equals("0")){
				expSolution = expSolution.replace("b", "");
			} else {
				expSolution = expSolution.replace("b", MathFormatter.removeLeadingZeros(group3));
			}
			
			addEquationToSolution(expSolution
			.replace("c", matcher.group(4))
			.replace("p", group2));

			this.addBreakLineSolution();
			
			addEquationToSolution("x = {solTop}/{solBottom}"
			.replace("solTop", Integer.toString(solTop))
			.replace("solBottom", Integer.toString(solBottom))
			);
			
			// Final step: shorten the fraction if numerator and denominator share a common divisor
			int gcd = MathUtils.gcd(solTop, solBottom);
			// For the example gcd(15, 90) = 15, so the reduced result is x = 1/6.
			if(gcd>1) {
				
				// Line break
				this.addBreakLineSolution();
				
				// Show message
				this.addTextToSolution(
					R.string.solution_numbers_decimal2fraction___fractional_shrorten
					, new int[]{gcd});
				
				solTop = solTop/gcd;
				solBottom = solBottom/gcd;
				
				// Show result
				addEquationToSolution("x = {solTop}/{solBottom}"
				.replace("solTop", Integer.toString(solTop))
				.replace("solBottom", Integer.toString(solBottom))
				);
			}
		
		} else {
			
			// Non-repeating decimal
			
			matcher = this.decimalPattern.matcher(this.input.getString());
			// The find result is not checked, so this branch needs text that passed
			// customValidation's plain-decimal check.
			matcher.find();
			
			// n1.n2
			// Example:
			// 346.76
			// g1 = 346
			// g2 = .
			// g3 = 76
			
			int g1 = Integer.parseInt(matcher.group(1));
			// Parsing drops leading zeros, but k is taken from the digit count: for "2.05", g3 = 5
			// and k = 100, so the fraction is 5/100.
			int g3 = Integer.parseInt(matcher.group(3));
			
			String equation = "n=a{b/c}";
			
			int k = (int) Math.pow(10, matcher.group(3).length());
			int gcd = MathUtils.gcd(g3, k);
			// When g3 and k share no factor one step is enough, for example "0.3={3/10}".
			// Otherwise the template shows division by the gcd: "0.5" becomes
			// 0.5={5/10}={{5:5}/{10:5}}={1/2}, with the integer part left out when it is 0.
			if(gcd==1) {
				this.addEquationToSolution(equation
					.replaceAll("n", input.getString())
					.replaceAll("a", g1!=0?Integer.toString(g1):"")
					.replaceAll("b", Integer.toString(g3))
					.replaceAll("c", Integer.toString(k))
					);
			} else {
				equation = "n=a{b/c}=a{{b:g}/{c:g}}=a{d/e}";
				this.addEquationToSolution(equation
					.replaceAll("n", input.getString())
					.replaceAll("a", g1!=0?Integer.toString(g1):"")
					.replaceAll("b", Integer.toString(g3))
					.replaceAll("c", Integer.toString(k))
					.replaceAll("g", Integer.toString(gcd))
					.replaceAll("d", Integer.toString(g3/gcd))
					.replaceAll("e", Integer.toString(k/gcd))
					);					
			}
		}
		
		// The steps were appended to the inherited solution field.
		return this.solution;
	}

}
