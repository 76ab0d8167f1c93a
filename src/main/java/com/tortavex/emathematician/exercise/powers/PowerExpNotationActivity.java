/*
 * Rewrites a single entered number as a product with a power of ten, building the solution text in
 * a local string that solve returns. customValidation refuses zero, input strings longer than 12
 * characters, and strings starting with '.' or '-.'. Integers are split into a leading digit, the
 * remaining digits, and 10 raised to the digit count minus one. Decimals below 1 in magnitude are
 * read with a regular expression into leading zeros and significant digits and shown with a
 * negative power of ten. Other decimals move the point after the first digit and show a positive
 * power.
 */
package com.tortavex.emathematician.exercise.powers;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PowerExpNotationActivity extends MathExerciseActivity {

	// ****************************************************
	// Members
	// ****************************************************
	
	// GUI
	private InputValidator number;
	
	// ****************************************************
	// Initialization
	// ****************************************************
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_power_exp_notation;
	}
	
	@Override
	protected void registerInputFields( ArrayList<InputValidator> input ) {
		number 			= new InputValidator( findViewById( R.id.editText1 ), 3 );		
		input.add( number );		
	}
	
	@Override
	protected boolean customValidation() {
		if( number.getDouble() == 0 ) {
			showMessage( R.string.message_digits_expo_notation_non_zero );
			return false;
		}
			
		if( number.getString().length() > 12 ) {
			showMessage( R.string.message_digits_expo_notation_too_long );
			return false;
		}
		
		
		// The regular expressions in solve need a digit before the point, e.g. '0.5' rather than
		// '.5'.
		if( number.getString().startsWith( "-." ) || number.getString().charAt( 0 ) == '.' ) {
			showMessage( R.string.message_invalid_number );
			return false;
		}
		
		return true;
	}

	// ****************************************************
	// Methods
	// ****************************************************	
	@Override
	protected String solve() {
		// Built locally, the shared solution text is left untouched
		String solution;
		double numberValue = number.getDouble(); 
		// Number is Integer??
		if( numberValue == (long)numberValue ) {
			
			// A double equal to its long cast has no fractional part, so input such as 5.0 takes
			// the integer path.
			numberValue = (long)numberValue;
			
			// Number is 1...9 or -9..-1
			if( Math.abs( (long)numberValue ) < 10 ) {
				// A single digit only needs the factor 10^0, e.g. 7 gives $$7=7·1=7·10^0$$.
				solution = "$$a=a·1=a·10^0$$";
				solution = solution.replace( "a", Long.toString( (long)numberValue ) );
			}
			// Number has two or more digits
			else {
				String sign = numberValue < 0 ? "-" : "";
				// Digits come from the absolute value and the sign is added back. The exponent is
				// the digit count minus one; e.g. 3500 has 4 digits, giving the factor 1000 and
				// then 10^3.
				String numberString = Long.toString( Math.abs( (long)numberValue ) );
				
				String remZeros = MathFormatter.removeEndingZeros( numberString );
				// A comma follows the first digit only when the trimmed string keeps more than one
				// character.
				String comMarks = remZeros.length() > 1 ? "," : "";
				
				solution = "$$#a=";
				solution += sign;
				solution += numberString.substring( 0, 1 ); 
				solution += comMarks;
				solution += remZeros.substring( 1 );
				
				solution += "·" + (long)Math.pow( 10, numberString.length() - 1 );
				solution += "$$ $$#a=";

				solution += sign;
				solution += numberString.substring( 0, 1 ); 
				solution += comMarks;
				
				solution += remZeros.substring( 1 );
								
				solution += "·10^" + ( numberString.length() - 1 );
				
				solution += "$$";
				
				// '#a' is left in both formulas so the signed original value is filled in once
				// here.
				solution = solution.replace( "#a", Long.toString( (long)numberValue ) );
			}
		}
		// Dec. number
		else {
			// Number is Dec. > -1 AND < 1 
			if( Math.abs( numberValue ) < 1 ) {
				String decimalString = number.getString();				
				String sign = decimalString.charAt( 0 ) == '-' ? "-" : "";				
				decimalString = sign.equals( "0" ) ? decimalString.substring( 1 ) : decimalString;
				
				// find() locates the match after any leading '-'; the group calls would throw if
				// nothing matched, so this relies on the input having a '0' before the point.
				Pattern p = Pattern.compile( "(0[.,]0*)(\\d+)" );
				Matcher m = p.matcher( decimalString );
				
				m.find();
								
				// Group 1 is the '0', the separator and the leading zeros, so its length minus one
				// is the exponent; e.g. 0.0045 gives '0.00', numZeros 3 and digits '45', shown as
				// 4.5·10^{-3}.
				int numZeros = m.group( 1 ).length() - 1; // 0.0000=zeroexpo
				String numberVal = m.group( 2 ); // the final number.. eg 345...=> 3,45
				
				// More than one significant digit: insert the decimal point
				if( numberVal.length() > 1 ) {
					numberVal = numberVal.substring( 0, 1 )	+ "." + numberVal.substring( 1 );				
				}	
				
				// a*10^[-x]
				solution = "$$" + decimalString + "=";									
				// The first three formulas show the same factor as a decimal, as a fraction with 1
				// and numZeros zeros, and as 1 over a power of ten, before the final negative
				// exponent.
				solution += sign + numberVal + 	"·0," + MathFormatter.makeZeros( numZeros - 1 ) + "1$$ ";		
				solution += "$$" + decimalString + "=" + sign + numberVal + "·1/{1" + MathFormatter.makeZeros( numZeros ) + "}$$ ";
				solution += "$$" + decimalString + "=" + sign + numberVal + "·1/{10^" + numZeros + "}$$<br>";				
				solution += "$$" + decimalString + "=" + sign + numberVal + "·10^{-" + numZeros + "}$$ ";
			}
			// Number is Dec. < -1  OR > 1
			else {
				String decimalString = number.getString();							
				String sign = decimalString.charAt( 0 ) == '-' ? "-" : "";
				decimalString = sign.equals( "0" ) ? decimalString.substring( 1 ) : decimalString;
				
				// Group 1 is the first non-zero digit, group 2 the remaining whole digits and
				// group 3 the fraction, with '.' or ',' as the separator; e.g. 123.45 gives 1.2345
				// and numZeros 2, so 10^2.
				Pattern p = Pattern.compile( "([1-9])(\\d*)[.,](\\d+)" );
				Matcher m = p.matcher( decimalString );
				
				m.find();
				
				String numberVal = m.group( 1 ) + "." + m.group( 2 ) + m.group( 3 );
				int numZeros = m.group( 2 ).length();
				
				solution = "$$" + decimalString + "=";									
				solution += sign + numberVal + "·1" + MathFormatter.makeZeros( numZeros ) + "$$ ";				
				solution+= "$$" + decimalString + "=" + sign + numberVal + "·10^" + numZeros + "$$ ";
			}				
		}
		
		return solution;
	}	

}
