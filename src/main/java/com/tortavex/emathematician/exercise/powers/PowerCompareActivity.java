/*
 * Compares two powers b1^e1 and b2^e2 and writes a reasoned solution. customValidation refuses
 * identical pairs and negative exponents. solve tries shortcut rules in order: a common base, a
 * common exponent, then one power having both the larger base and the larger exponent. Next it
 * tries to rewrite both bases as powers of one shared product of primes and repeats the rules on
 * the rewritten pair. If nothing applies, it estimates each power's digit count; when both are
 * within the limit, it computes both with BigInteger and compares them directly.
 */
package com.tortavex.emathematician.exercise.powers;

import android.util.Log;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class PowerCompareActivity extends MathExerciseActivity {
	
	// ****************************************************
	// Members
	// ****************************************************
	
	// GUI	
	private InputValidator firstBase;
	private InputValidator firstExponent;
	private InputValidator secondBase;
	private InputValidator secondExponent;
	
	// ****************************************************
	// Initialization
	// ****************************************************
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_power_compare;
	}
	
	@Override
	protected void registerInputFields( ArrayList<InputValidator> input ) {
		firstBase 		= new InputValidator( findViewById( R.id.editText1 ), 2 );
		firstExponent 	= new InputValidator( findViewById( R.id.editText2 ), 2 );
		secondBase  	= new InputValidator( findViewById( R.id.editText3 ), 2 );
		secondExponent 	= new InputValidator( findViewById( R.id.editText4 ), 2 );
		
		input.add( firstBase );		
		input.add( firstExponent );
		input.add( secondBase );
		input.add( secondExponent );
	}

	// ****************************************************
	// Methods
	// ****************************************************
	private static List<int[]> factorize( int num ) {
		// Collapses runs of equal consecutive values from MathUtils.primeFactors into [value,
		// count] pairs, with c indexing the last pair; e.g. [2, 2, 3, 3] becomes [[2, 2], [3, 2]].
		// Values are merged only when adjacent, so this depends on equal factors coming out next
		// to each other.
		List<int[]> result 	= new ArrayList<int[]>();
		int prev 			=  -1;
		int c 				=  -1;
		
		for( Integer n : MathUtils.primeFactors( num ) ) {
			if( n != prev ) {
				result.add( new int[] { n, 1 } );
				prev = n;
				c++;
			}
			else {
				result.get( c )[1]++;
			}
		}
		
		return result;		
	}

	/**
	 * Multiplies the distinct values only and ignores their counts; with a uniform count k the
	 * original base equals this product to the k, e.g. [[2, 2], [3, 2]] gives 6, and 36 = 6^2.
	 */
	private static int getBaseProduct( List<int[]> factors ) {
		int product = 1;
		for( int i = 0; i < factors.size(); i++ )
			product *= factors.get( i )[0];
		
		return product;
	}
	
	private static int getFirstExponent( List<int[]> factors ) {
		// Reads the first pair's count, so the list must be non-empty; it stands for every count
		// only when hasUniformExponents holds.
		return factors.get( 0 )[1];
	}
	
	private static boolean hasUniformExponents( List<int[]> factors ) {
		// Also reads index 0, so an empty list would throw; solve calls it only after checking
		// that both lists are non-empty and of equal size.
		int expo = factors.get( 0 )[1];
		boolean result = true;
		
		for( int i = 1; i < factors.size(); i++ ) {
			if( factors.get( i )[1] != expo ) {
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	private void showLessThan( int b1, int e1, int b2, int e2 )	{
		// Uses the same message as showGreaterThan with the arguments swapped, so the power with
		// the larger base and exponent, here b2^e2, is always named first.
		addTextToSolution( 
			R.string.solution_powers_compare___exponents_and_basis_bigger, 
			"\\$" + b2 + "^" + e2 + "\\$", "\\$" + b1 + "^" + e1 + "\\$"
		);
		
		// Placeholders start with '#', so digits substituted earlier can never match a later
		// placeholder.
		String equation = "#a^#b < #c^#d"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#d", Integer.toString( e2 ) );
		
		addEquationToSolution( equation );
	}

	private void showGreaterThan( int b1, int e1, int b2, int e2 )	{
		addTextToSolution( 
			R.string.solution_powers_compare___exponents_and_basis_bigger, 
			"\\$" + b1 + "^" + e1 + "\\$", "\\$" + b2 + "^" + e2 + "\\$"
		);
	
		String equation = "#a^#b > #c^#d"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#d", Integer.toString( e2 ) );

		addEquationToSolution( equation );
	}
	

	private void showCommonBase( int b1, int e1, int b2, int e2 ) {
		addTextToSolution( R.string.solution_powers_compare___basis_are_common );
		addBreakLineSolution();
		
		// The sign comes from the exponents alone: with a shared base above 1, the larger exponent
		// gives the larger power.
		String fs = "\\$#a^#b ? #c^#d\\$"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#d", Integer.toString( e2 ) )
			.replace( "?", MathFormatter.getComapreSign( e1, e2 ) );
		
		String ss = "\\$#b #? #d\\$"
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#d", Integer.toString( e2 ) )
			.replace( "#?", MathFormatter.getComapreSign( e1, e2 ) );
		
		addTextToSolution( 
				R.string.solution_powers_compare___solution_because,
				fs,	ss 
		);
	}
	
	private void showCommonExponent( int b1, int e1, int b2, int e2 ) {
		addTextToSolution( R.string.solution_powers_compare___exponents_are_common );
		addBreakLineSolution();
		
		// The sign comes from the bases: with the same positive exponent and non-negative bases,
		// the larger base gives the larger power. Bare letters serve as placeholders here, which
		// works because only digits are substituted, and '?' is replaced last.
		String fs = "\\$a^b ? c^d\\$"
			.replace( "a", Integer.toString( b1 ) )
			.replace( "b", Integer.toString( e1 ) )
			.replace( "c", Integer.toString( b2 ) )
			.replace( "d", Integer.toString( e2 ) )
			.replace( "?", MathFormatter.getComapreSign( b1, b2 ) );
		
		String ss = "\\$#a #? #c\\$"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#?", MathFormatter.getComapreSign( b1, b2 ) );
				
		addTextToSolution( 
			R.string.solution_powers_compare___solution_because,
			fs, ss			
		);
	}

	@Override
	protected boolean customValidation() {		
		int b1 = firstBase.getInt();
		int e1 = firstExponent.getInt();
		int b2 = secondBase.getInt();
		int e2 = secondExponent.getInt();
		
		if( b1 == b2 && e1 == e2 ) {
			showMessage( R.string.message_type_distinct_numbers );
			return false;
		}
		
		if( e1 < 0 || e2 < 0 ) {
			// Reports which exponent is negative, e.g. e1 = -2 names field b in the message;
			// otherwise it names d.
			showMessage( R.string.message_type_number_x_greater_than, e1 < 0 ? "b" : "d", "-1" );
			return false;
		}
		
		return true;
	}
	
	@Override
	protected String solve() {
		int b1 = firstBase.getInt();
		int e1 = firstExponent.getInt();
		int b2 = secondBase.getInt();
		int e2 = secondExponent.getInt();
			
		// Generate equation
		String equation = "#a^#b  &#9633;  #c^#d"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#d", Integer.toString( e2 ) );
		
		// Append equation
		addEquationToSolution( equation );
		addBreakLineSolution( 2 );

		// The rules run in order, and the first one that applies ends solve. b1 > 1 keeps bases 0,
		// 1 and negatives out of this rule, since for them a larger exponent need not give a
		// larger power.
		if( b1 == b2 && b1 > 1 ) {
			showCommonBase( b1, e1, b2, e2 );
			return solution;
		}
		
		if( e1 == e2 && e1 > 0 && b1 >= 0 && b2 >= 0 ) {
			showCommonExponent( b1, e1, b2, e2 );
			return solution;		
		}
		
		// Both base and exponent are larger, and the smaller base is at least 1; e.g. 5^3 vs 2^2
		// gives 5^3 > 2^2.
		if( b1 > b2 && e1 > e2 && b2 > 0 ) {
			showGreaterThan( b1, e1, b2, e2 );
			return solution;
		}
		
		if( b1 < b2 && e1 < e2 && b1 > 0 ) {
			showLessThan( b1, e1, b2, e2 );
			return solution;
		}
				
		// **********************************************************
		// a^b = a1^a2 => (b1)^n...(bm)^n 
		// c^d = c1^c2 => (d1)^n...(dm)^n			
		// **********************************************************
		List<int[]> firstFactors = factorize( firstBase.getInt()	 );
		// Example: 8^3 vs 4^4 passes none of the rules above. factorize gives [[2, 3]] and [[2,
		// 2]], so the block below rewrites them as 2^9 and 2^8, and the common-base rule then
		// decides 8^3 > 4^4.
		List<int[]> secondFactors = factorize( secondBase.getInt() );
				
		boolean hasSameBase = false;
		
		// hasSameBase will be true if all a-factors equals all c-factor 
		if( !firstFactors.isEmpty() && firstFactors.size() == secondFactors.size() ) {
			// A shared base means the same number of distinct values and the same value at each
			// index; empty lists are excluded, which also keeps the index-0 reads below from
			// failing.
			hasSameBase = true;
			
			for( int i = 0; i < firstFactors.size(); i++ ) {
				if( firstFactors.get( i )[0] != secondFactors.get( i )[0] ) {
					hasSameBase = false;
					break;
				}
			}		
		}
						
		// Only uniform counts let each base be rewritten as a single power of the product of its
		// primes; e.g. 12 = 2^2·3 is not uniform and skips this block.
		if( hasSameBase && hasUniformExponents( firstFactors ) && hasUniformExponents( secondFactors ) ) {	
			addTextToSolution( R.string.solution_powers_compare___exist_common_base );
			addBreakLineSolution();
			
			// Logs the rewritten bases and counts under the tag "mat"; it does not change the
			// solution.
			Log.i( "mat", getBaseProduct( firstFactors ) + "^" + getFirstExponent( firstFactors ) + 
					" " + getBaseProduct( secondFactors ) + "^" + getFirstExponent( secondFactors ) );

			// Update equation
			equation = "a^b = (#a1^#a2)^b = #a1^{#a2·b} = #a1^#b2"
				.replace( "#a1", getBaseProduct( firstFactors ) + "" )
				.replace( "#a2", getFirstExponent( firstFactors ) + "" )
				.replace( "#b2", getFirstExponent( firstFactors )*e1 + "" )				
				.replace( "a", b1 + "" )
				.replace( "b", e1 + "" );
				
			// In the template just built, the '#' placeholders are replaced before the bare 'a'
			// and 'b', because '#a1', '#a2' and '#b2' contain those letters.
			addEquationToSolution( equation );
			
			// Update equation
			equation = "c^d = (#c1^#c2)^d = #c1^{#c2·d} = #c1^#d2"
				.replace( "#c1", getBaseProduct( secondFactors ) + "" )
				.replace( "#c2", getFirstExponent( secondFactors ) + "" )
				.replace( "#d2", getFirstExponent( secondFactors )*e2 + "" )				
				.replace( "c", b2 + "" )
				.replace( "d", e2 + "" );
				
			addEquationToSolution( equation );

			// From here on b1, e1, b2 and e2 hold the rewritten pair, which both the rules below
			// and the fallback after this block use.
			b1 = getBaseProduct( firstFactors ); 		// (b1) -- new base
			e1 = getFirstExponent( firstFactors )*e1;	// (b2)
			
			b2 = getBaseProduct( secondFactors ); 		// (d1) -- new base
			e2 = getFirstExponent( secondFactors )*e2;	// (d2)
				
			// Show problem							
			addBreakLineSolution();
			addTextToSolution( R.string.solution_powers_compare___exercise_looks_like );
		
			// Update equation
			equation = "#a^#b  &#9633;  #c^#d"
				.replace( "#a", Integer.toString( b1 ) )
				.replace( "#b", Integer.toString( e1 ) )
				.replace( "#c", Integer.toString( b2 ) )
				.replace( "#d", Integer.toString( e2 ) );
	
			addEquationToSolution( equation );
			addBreakLineSolution( 2 );
			
			// Both products are built from the same primes, so b1 equals b2 at this point.
			if( b1 == b2 ) {
				showCommonBase( b1, e1, b2, e2 );
				return solution;
			}
			
			if( e1 == e2 ) {
				showCommonExponent( b1, e1, b2, e2 );
				return solution;		
			}
			
			if( b1 > b2 && e1 > e2 ) {
				showGreaterThan( b1, e1, b2, e2 );
				return solution;
			}
			
			if( b1 < b2 && e1 < e2 ) {
				showLessThan( b1, e1, b2, e2 );
				return solution;
			}
		}
		
		
		// **********************************************************
		// Before showing normal solution, check if we can show
		// the whole result: e*log10(|b|) estimates the number of
		// digits of b^e, which must not exceed 50
		// **********************************************************
		BigDecimal digits1 = new BigDecimal( Math.log10( Math.max( Math.abs( b1 ), 1 ) ) ).multiply( new BigDecimal( e1 ) );
		// Math.max(|b|, 1) keeps log10 finite for base 0, since new BigDecimal throws
		// NumberFormatException for an infinite double; e.g. 7^20 gives about 0.845·20 ≈ 16.9,
		// within the limit.
		BigDecimal digits2 = new BigDecimal( Math.log10( Math.max( Math.abs( b2 ), 1 ) ) ).multiply( new BigDecimal( e2 ) );
		
		// If either power is over the limit, solve ends with a message and computes no values.
		if( digits1.compareTo( new BigDecimal( 50 ) ) > 0 || digits2.compareTo( new BigDecimal( 50 ) ) > 0 ) {		
			addBreakLineSolution();
			addTextToSolution( R.string.solution_powers_compare___exponents_and_basis_too_big ); 
			return solution; 
		}
		
		BigInteger bigNum1 = new BigInteger( b1 + "" );
		BigInteger bigNum2 = new BigInteger( b2 + "" );
		
		// BigInteger.pow needs a non-negative exponent; customValidation refuses negative ones,
		// and the rewriting only multiplies them by a positive count.
		bigNum1 = bigNum1.pow( e1 );
		bigNum2 = bigNum2.pow( e2 );

		// 'p' and 'q' are replaced after the digit substitutions, and the template holds no other
		// p or q; e.g. 2^3 and 3^2 produce $$2^3=8$$<br>$$3^2=9$$.
		equation = "$$#a^#b=p$$<br>$$#c^#d=q$$"
			.replace( "#a", b1 + "" )
			.replace( "#b", e1 + "" )
			.replace( "#c", b2 + "" )
			.replace( "#d", e2 + "" )
			.replace( "p", bigNum1.toString() )
			.replace( "q", bigNum2.toString() );

		addTextToSolution( equation );
		
		// compareTo gives a negative, zero or positive value, and passing it with 0 yields the
		// sign between bigNum1 and bigNum2.
		String comapreSign = MathFormatter.getComapreSign( bigNum1.compareTo( bigNum2 ), 0 );
		
		equation = "#p #? #q"
			.replace( "#p", bigNum1.toString() )
			.replace( "#q", bigNum2.toString() )
			.replace( "#?", comapreSign );
		
		String fs = "#a^#b ? #c^#d"
			.replace( "#a", Integer.toString( b1 ) )
			.replace( "#b", Integer.toString( e1 ) )
			.replace( "#c", Integer.toString( b2 ) )
			.replace( "#d", Integer.toString( e2 ) )
			.replace( "?", comapreSign );
		
		
		addTextToSolution( 
			R.string.solution_powers_compare___solution_because,
			fs, equation
		);
		
		return solution;
	}

}
