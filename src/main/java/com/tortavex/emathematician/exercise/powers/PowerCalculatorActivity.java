/*
 * Builds a step-by-step text solution for raising an integer base to an integer exponent.
 * registerInputFields creates the two input fields that solve reads. solve appends text and
 * formula pieces to the inherited solution string and returns it. Bases 0, 1 and -1 get a single
 * explanation, and base 10 or -10 is written directly as a 1 followed by zeros. Other bases are
 * multiplied out one line per step with BigInteger until the exponent is reached or the running
 * value passes 50 digits.
 */
package com.tortavex.emathematician.exercise.powers;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.math.BigInteger;
import java.util.ArrayList;

public class PowerCalculatorActivity extends MathExerciseActivity {

	// ****************************************************
	// Members
	// ****************************************************	
	
	// GUI
	private InputValidator base;
	private InputValidator exponent;
	
	// ****************************************************
	// Initialization
	// ****************************************************		
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_power_calculator;
	}
	
	@Override
	protected void registerInputFields( ArrayList<InputValidator> inputList ) {		
		base 		= new InputValidator( findViewById( R.id.editText1 ), 2 );
		exponent 	= new InputValidator( findViewById( R.id.editText2 ), 2 );
		
		inputList.add( base );
		inputList.add( exponent );
	}

	// ****************************************************
	// Methods
	// ****************************************************
	@Override
	protected String solve() {
		int b = base.getInt();
		int e = exponent.getInt();		
		// absBase drives the multiplication steps; the sign of b is handled separately, by the
		// even/odd explanation and a final negative line.
		int absBase = Math.abs( b );
		
		// Check numbers 0 and +/-1
		if( b == 0 ) {
			if( e == 0 )
				addTextToSolution( R.string.solution_powers_calculator___zero_power_zero );
			else 
				addTextToSolution( R.string.solution_powers_calculator___zero_power_x, e );
			
			return solution;
		}
		
		if( b == 1 ) {
			addTextToSolution( R.string.solution_powers_calculator___one_power_x, e );
			return solution;
		}
		
		if( b == -1 ) {
			// e % 2 is 0 for even e of either sign and 1 or -1 for odd e, so negative exponents
			// also land in the right branch.
			if( e % 2 == 0 )
				addTextToSolution( R.string.solution_powers_calculator___minus_one_power_even, e );
			else
				addTextToSolution( R.string.solution_powers_calculator___minus_one_power_odd, e );
			
			return solution;
		}
		
		// Write start 		
		if( e != 0 ) {
			// Negative bases are wrapped in parentheses, e.g. $(-3)^3=?$; the line is skipped when
			// e is 0, which has its own message below.
			String start = "$" + ( b > 0 ? b + "^" + e : "(" + b + ")^" + e ) + "=?$";			
			addTextToSolution( start );
			addBreakLineSolution( 2 );
		}
						
		// Write explanation for base sign
		if( Math.signum( b ) < 0 ) { 
			if( e % 2 == 0 )
				addTextToSolution( R.string.solution_powers_calculator___x_power_even );
			else
				addTextToSolution( R.string.solution_powers_calculator___x_power_odd );
			
			addBreakLineSolution( 2 );
		}

		// Process algorithm
		if( e != 0 ) {
			if( absBase == 10 ) {
				addTextToSolution( R.string.solution_powers_calculator___ten_power_x, e );
				addBreakLineSolution( 2 );
				
				addTextToSolution( b > 0 ? "$10^" : "$(-10)^" );
				addTextToSolution( e + "=" );
				
				// The minus sign is added only for a negative base with an odd exponent, and at
				// most 50 zeros are written; e.g. e = 3 gives 1000, while e = 60 gives 1, then 50
				// zeros, then "...".
				if( e % 2 != 0 && b < 0 ) solution += "-";
				solution += "1";
				
				for( int i = 0; i < Math.min( e, 50 ); i++ )
					solution += "0";

				if( e > 50 ) solution += "...";
					solution += "$<br>";
				
				return solution;
			}
				
			BigInteger result = new BigInteger( Integer.toString( 1 ) );
			BigInteger abs_b = new BigInteger( Integer.toString( absBase ) );
					
			for( int i = 1; i <= e ; i++ ) {					
				String previous = result.toString();
				
				// The size check runs on the value before it is multiplied, so the last printed
				// line can exceed 50 digits; once a previous value has more than 50 digits, the
				// steps stop with the too-big message and no final result.
				if( previous.length() > 50 ) {
					addTextToSolution( R.string.solution_powers_calculator___too_big );
					return solution;	
				}
					
				result = result.multiply( abs_b );					
				String s = "$" + absBase + "^" + i + "=" + absBase + "\u00b7" + previous + "=" + result.toString() + "$";
				
				addTextToSolution( s );
				addBreakLineSolution();						
			}
			
			// The steps used |b|, so a negative base with an odd exponent needs one more line to
			// restore the sign; e.g. b = -3, e = 3 ends with 3^3=3·9=27 and then (-3)^3=-27. For
			// even exponents the last step already holds the answer.
			if( Math.signum( b ) < 0 && e % 2 != 0 ) {
				addBreakLineSolution();
				addTextToSolution( "$(" + b + ")^" + e + "=" + "-" + result.toString() + "$" );
			}
		}
		else {
			addTextToSolution( R.string.solution_powers_calculator___x_power_zero, b );
		}

		return solution;
	}

}
