/*
 * Evaluates the binomial coefficient C(n,k) and writes the working out as equations. After the
 * formula and substitution, edge cases get a one-line answer. Otherwise, when the smaller of k and
 * n-k is at most maxShortenDigits, n!/max! is written as a product over the smaller factorial.
 * solve then calls reduceFactorLists repeatedly to cancel or split denominator factors, printing
 * each state, and multiplies what is left as a BigInteger. Larger cases take their value from
 * MathUtils.newtonSymbol. lastChangedIndex carries the position of the last cancelled numerator
 * factor from reduceFactorLists back to solve for highlighting.
 */
package com.tortavex.emathematician.exercise.stats;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Combination - evaluate C(n,k) = (table n; k)
 */
public class StatisticsCombinationEvaluateActivity extends MathExerciseActivity {

	private InputValidator nInputField, kInputField;	
	/**
	 * Limit on min(k, n-k), the size of the denominator factorial. Above it, solve skips the
	 * step-by-step cancelling.
	 */
	private final int maxShortenDigits = 8;
		
	@Override
	protected boolean customValidation() {
		int n  = nInputField.getInt();
		int k = kInputField.getInt();
		if (n==0 || k==0)
		{
			super.showMessage(R.string.message_statistics_combination_positiv_n_and_k);
			return false;
		}
		else if (k > n )
		{
			super.showMessage(R.string.message_statistics_combination_k_less_or_equals_n);
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_statistics_combination;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> validators) {
		this.nInputField = new InputValidator(this.findViewById(R.id.editText1), 2);
		this.kInputField = new InputValidator(this.findViewById(R.id.editText2), 2);
		validators.add(this.nInputField);
		validators.add(this.kInputField);
	}
	
	/**
	 * Join factors into a product string
	 * @param list
	 * @return
	 */
	private static String joinFactors(ArrayList<Integer> list)
	{
		// Joins factors with a middle dot: [5,6] gives 5·6, and an empty list gives an empty
		// string.
		String result = "";
		for (int i=0; i<list.size(); i++)
		{
			result += list.get(i);
			if (i<list.size()-1) result += "\u00b7";
		}
		return result;
	}
	/**
	 * Like joinFactors, but wraps the factor at pos in bold yellow markup. A pos below zero, or
	 * past the end, leaves every factor plain.
	 */
	private static String joinFactorsHighlighted(ArrayList<Integer> list, int pos)
	{
		String result = "";
		if (pos < 0) result = joinFactors(list);
		else {
			for (int i=0; i<list.size(); i++)
			{
				if (pos == i) {
					String factor = String.valueOf(list.get(i));
					result += SolutionFormatter.wrapInJQMathHTML("&lt;font color=&apos;#FFFF88&apos;>&lt;b>" + factor + "&lt;/b>&lt;/font>");
				}
				else result += list.get(i);
				if (i<list.size()-1) result += "\u00b7";
			}
		}
		return result;
	}
	
	/**
	 * Get list of factors starting from begin and ending as @last factor inclusive 
	 * @param begin
	 * @param last
	 * @return
	 */
	private static ArrayList<Integer> factorRange(int begin, int last)
	{
		// Inclusive range; a begin greater than last yields an empty list.
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i=begin; i <= last; i++)
			result.add(i); 
		return result;
	}

	/**
	 * Set by reduceFactorLists to the numerator index it just changed, or -1 after a split, and
	 * read by solve to choose which numerator factor to highlight.
	 */
	private int lastChangedIndex = -1;
	
	/**
	 * Try to reduce factors lists step by step
	 * @param numerator
	 * @param denominator
	 */
	private boolean reduceFactorLists(ArrayList<Integer> numerator, ArrayList<Integer> denominator)
	{
		boolean changed = false;
		// An empty denominator is the only case that returns false. Every other call changes the
		// lists and returns true, so solve's loop ends one call after the last denominator factor
		// is gone.
		if (denominator.size()==0) return changed;
		// 1. numerator factor divisible by the first denominator factor - reduce
		for (int i=0; i<numerator.size(); i++)
		{
			int numVal = numerator.get(i);
			int dnmVal = denominator.get(0);
			// Step one: the first numerator factor divisible by the front denominator factor
			// absorbs it. An equal factor is removed, any other is divided, e.g. a front 2 against
			// [5,6] leaves [5,3].
			if (numVal % dnmVal==0) {
				if (numVal == dnmVal) numerator.remove(i);
				else numerator.set(i, numVal / dnmVal);
				denominator.remove(0);
				lastChangedIndex = i;
				changed = true;
				break;
			}
		}		
		if (changed==false)
		{
			// 2. dissolve a factor
			List<int[]> primePowers = MathUtils.getPrimePowerRepresentation(denominator.get(0));
			// Step two, reached when no numerator factor is divisible: a front factor made of
			// several primes is replaced by its prime powers. Reversing and then inserting each
			// one at index 0 puts them back at the front in the representation's own order.
			if (primePowers.size() > 1)
			{
				// split into prime powers
				Collections.reverse(primePowers); // reverse order representation			
				denominator.remove(0);
				for (int i=0; i<primePowers.size(); i++)
				{
					int factor = (int) Math.pow(primePowers.get(i)[0],primePowers.get(i)[1]);
					denominator.add(0, factor);
				}				
			}
			else {
				// split a prime power p^e into p^(e-1) and p
				denominator.remove(0);
				// A single prime power p^e becomes p^(e-1) followed by p at the front. For
				// example, a 4 with no multiple of 4 in the numerator becomes 2, 2.
				denominator.add(0, primePowers.get(0)[0]);
				denominator.add(0, (int) Math.pow(primePowers.get(0)[0],primePowers.get(0)[1] - 1));
			}
			// -1 tells solve that no numerator factor changed in this step.
			lastChangedIndex = -1;
		}		
		return true;
	}

	/**
	 * Main calculations / evaluation
	 */
	@Override
	protected String solve() {
		int n  = nInputField.getInt();
		int k = kInputField.getInt();
		this.addTextToSolution(R.string.solution_statistic_combinations___rule);
		String rule = "(&#92;table n; k) = n!/{k!(n-k)!}";
		this.addEquationToSolution(rule);
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_statistic_combinations___input_and_substitution, new int[] {n, k});
		this.addBreakLineSolution();
		rule = rule.replaceAll("n",Integer.toString(n));
		rule = rule.replaceAll("k",Integer.toString(k));
		this.addEquationToSolution(rule);
		// The edge cases that follow set finished, which skips the general path. Because of them,
		// that path only sees k and n-k both at least 2, so its denominator list starts non-empty.
		boolean finished = false;
		// Special cases:
		if (n==1 && k==1) {
			finished = true;
			this.addEquationToSolution("(&#92;table 1; 1) = 1!/{1!0!} = 1"); 
		}
		else if (n==k)
		{
			finished = true;
			this.addEquationToSolution("(&#92;table n; n) = n!/{n!0!} = n!/{n!} = 1".replaceAll("n",Integer.toString(n))); 
		}
		else if (n==k)
		{
			finished = true;
			this.addEquationToSolution("(&#92;table n; n) = n!/{n!0!} = n!/{n!} = 1".replaceAll("n",Integer.toString(n))); 
		}
		else if (k==1) {
			finished = true;
			this.addEquationToSolution("(&#92;table n; 1) = n!/{1!m!} = n!/{m!} = n".replaceAll("n",Integer.toString(n)).replaceAll("m",Integer.toString(n-1))); 
		}
		else if (k==n-1) {
			finished = true;
			this.addEquationToSolution("(&#92;table n; k) = n!/{k!1!} = n!/{k!} = n".replaceAll("n",Integer.toString(n)).replaceAll("k",Integer.toString(k))); 
		}
		if (!finished)
		{
			// n-k is replaced before the single letters so that they cannot break it apart: n=7,
			// k=3 gives 7!/{3!4!}.
			String substitution = "(&#92;table n; k) = n!/{k!n-k!}";
			substitution = substitution.replaceAll("n-k",Integer.toString(n-k));
			substitution = substitution.replaceAll("n",Integer.toString(n));
			substitution = substitution.replaceAll("k",Integer.toString(k));
			
			this.addEquationToSolution(substitution); 
			// Cancelling the larger factorial leaves max+1..n over (n-max)!, whose factors are
			// listed from 2. For n=6, k=2, max is 4, the numerator is 5·6 and the denominator is
			// 2.
			int max = Math.max(k, n-k);
			if (n-max <= maxShortenDigits)
			{
				this.addBreakLineSolution();
				this.addTextToSolution(R.string.solution_statistic_combinations___shorten, new String[] {Integer.toString(n)+"!", Integer.toString(max)+"!"} );
				
				ArrayList<Integer> numerator = factorRange(max+1,n);
				ArrayList<Integer> denominator = factorRange(2,n-max);
				this.addEquationToSolution("(&#92;table n; k) = {#a}/{#b!}".replaceAll("#a", joinFactors(numerator)).replaceAll("#b", Integer.toString(n-max)).replaceAll("n",Integer.toString(n)).replaceAll("k",Integer.toString(k)));
				this.addEquationToSolution("(&#92;table n; k) = {#a}/{#b}".replaceAll("#a", joinFactors(numerator)).replaceAll("#b", joinFactors(denominator)).replaceAll("n",Integer.toString(n)).replaceAll("k",Integer.toString(k)));
				// begin shorten steps
				this.addBreakLineSolution();
				this.addTextToSolution(R.string.solution_statistic_combinations___shorten_numerator_and_denominator);
				
				boolean recalculate;
				do
				{
					// Each line prints the copies taken before the call, with the factors about to
					// cancel highlighted: the numerator one at lastChangedIndex and the front
					// denominator factor. For n=6, k=2, the line shows 5·6 over 2 with 6 and 2
					// marked. The next pass finds the denominator empty, prints =5·3 and stops.
					ArrayList<Integer> backupNumerator = new ArrayList<Integer>(numerator), backupDenominator = new ArrayList<Integer>(denominator);
					recalculate = reduceFactorLists(numerator, denominator);
					this.addBreakLineSolution();
					String eq = "";
					if (backupDenominator.size() > 0) eq = "={#a}/{#b}".replaceAll("#a", joinFactorsHighlighted(backupNumerator,lastChangedIndex)).replaceAll("#b", joinFactorsHighlighted(backupDenominator,0));
					else eq = "={#a}".replaceAll("#a", joinFactors(backupNumerator));
					
					this.addEquationToSolution(eq);
					
				} while(recalculate);
		
				// The product of the remaining numerator factors is C(n,k), 15 for n=6, k=2.
				// BigInteger keeps it exact beyond the int range.
				BigInteger result = BigInteger.ONE;
				for (int i=0; i<numerator.size(); i++) {
					result = result.multiply(BigInteger.valueOf(numerator.get(i)));
				}
				this.addBreakLineSolution();
				this.addEquationToSolution("="+result);
				this.addBreakLineSolution();
				this.addTextToSolution(R.string.solution_statistic_combinations___summary);
				String summary = "(&#92;table n; k) = x".replaceAll("x", result.toString());
				summary = summary.replaceAll("n",Integer.toString(n));
				summary = summary.replaceAll("k",Integer.toString(k));
				this.addEquationToSolution(summary);
			}
			else {
				// For larger cases, the value comes straight from MathUtils.newtonSymbol with no
				// intermediate steps.
				this.addEquationToSolution("(&#92;table n; k) = " + MathUtils.newtonSymbol(n,k));				
			}
		}	
		return this.solution;
	}





}
