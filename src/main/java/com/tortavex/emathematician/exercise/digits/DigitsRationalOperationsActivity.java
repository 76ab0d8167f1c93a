/*
 * Builds a step-by-step worked solution for adding, subtracting, multiplying or dividing two
 * fractions that the user enters as four integers plus an operator picked from a spinner.
 * registerInputFields creates the four validators and the spinner; customValidation and solve read
 * those fields, so both depend on it having run first. solve switches on the spinner position and
 * emits equation, text and break lines through inherited helpers. Multiplication and division both
 * go through multiplyFractions, with division passing the second fraction upside down.
 */
package com.tortavex.emathematician.exercise.digits;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class DigitsRationalOperationsActivity extends MathExerciseActivity implements AdapterView.OnItemSelectedListener
{
	private InputValidator firstNumerator;
	private InputValidator firstDenominator;
	private InputValidator secondNumerator;
	private InputValidator secondDenominator;
	/**
	 * The selected position (0 to 3) chooses the operator in both customValidation and solve.
	 */
	private Spinner operatorSpinner;
	
	/**
	 * Simplifies each fraction, then cross-cancels, then multiplies. Example 4/6·9/8: gcd(4,6)=2
	 * gives 2/3, and 9/8 stays. The cross gcd(2,8)=2 gives 1/3·9/4, then gcd(3,9)=3 gives 1/1·3/4,
	 * so the result is 3/4.
	 */
	private void multiplyFractions(int a, int b, int c, int d)
	{
		//(a / b) * (c / d)
		addEquationToSolution("{a}/{b}·{c}/{d} = ?".replace("a", Integer.toString(a)).replace("b", Integer.toString(b)).
				replace("c", Integer.toString(c)).replace("d", Integer.toString(d)));
		addBreakLineSolution();
		
		addBreakLineSolution();
		
		// A zero numerator makes the product zero, so all reduction steps are skipped.
		if (a == 0 || c == 0)
		{
			addTextToSolution(R.string.solution_numbers_operation___null_nominator);
			addEquationToSolution("{#a}/{#b}·{#c}/{#d} = 0".replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).
					replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d)));
			return;
		}
		
		int greatestCommonDivisor = 0;
		// Set when either fraction was reduced on its own, so that the rewritten product is shown
		// only after a change.
		boolean shortened = false;
		
		// Numerators may be negative, hence abs. The first denominator has already been checked
		// positive by customValidation.
		greatestCommonDivisor = MathUtils.gcd(Math.abs(a), b);
		
		if (greatestCommonDivisor > 1)
		{
			shortened = true;
			
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_numbers_operation___shorten_X_by_Y,
					new String[]{"\\${"+a+"}/{"+b+"}\\$", Integer.toString(greatestCommonDivisor)});
			
			addBreakLineSolution();
			
			// The "ga"/"gb" placeholders are replaced before "a"/"b"; otherwise the single-letter
			// replace would break them.
			addEquationToSolution("{a}/{b}={ga}/{gb}".replace("ga", Integer.toString(a / greatestCommonDivisor)).replace("gb", Integer.toString(b / greatestCommonDivisor)).
					replace("a", Integer.toString(a)).replace("b", Integer.toString(b)));
			
			a = a / greatestCommonDivisor;
			b = b / greatestCommonDivisor;
			
		}
		
		// Both values get abs because in division d holds the original second numerator, which may
		// be negative.
		greatestCommonDivisor = MathUtils.gcd(Math.abs(c), Math.abs(d));
		
		if (greatestCommonDivisor > 1)
		{
			shortened = true;
			
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_numbers_operation___shorten_X_by_Y,
					new String[]{"\\${"+c+"}/{"+d+"}\\$", Integer.toString(greatestCommonDivisor)});
			
			addBreakLineSolution();
			
			addEquationToSolution("{c}/{d}={gc}/{gd}".replace("gc", Integer.toString(c / greatestCommonDivisor)).replace("gd", Integer.toString(d / greatestCommonDivisor)).
					replace("c", Integer.toString(c)).replace("d", Integer.toString(d)));
			
			c = c / greatestCommonDivisor;
			d = d / greatestCommonDivisor;
		}
		
		if (shortened)
		{
			addTextToSolution(R.string.solution_numbers_operation___now_operation_looks_like);
			
			
			addEquationToSolution("{#a}/{#b}·{#c}/{#d}".replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).
					replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d)));
		}
		
		// Cross-cancels the first numerator against the second denominator. The "#gg", "#ga" and
		// "#gd" placeholders below are substituted before "#a"/"#d" for the same prefix reason.
		greatestCommonDivisor = MathUtils.gcd(Math.abs(a), Math.abs(d));
		
		if (greatestCommonDivisor > 1)
		{
			addTextToSolution(R.string.solution_numbers_operation___cross_shorten_by_X,
					new int[]{greatestCommonDivisor});
			
			addBreakLineSolution();
			
			addEquationToSolution("{#a^{[/#gg]}}/{#b}·{#c}/{#d^{[/#gg]}} = {#ga}/{#b}·{#c}/{#gd}".replace("#gg", Integer.toString(greatestCommonDivisor)).
					replace("#ga", Integer.toString(a / greatestCommonDivisor)).
					replace("#gd", Integer.toString(d / greatestCommonDivisor)).
					replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).
					replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d)));
			
			a = a / greatestCommonDivisor;
			d = d / greatestCommonDivisor;
			
		}
		
		// Cross-cancels the first denominator against the second numerator.
		greatestCommonDivisor = MathUtils.gcd(b, Math.abs(c));
		
		if (greatestCommonDivisor > 1)
		{
			addTextToSolution(R.string.solution_numbers_operation___cross_shorten_by_X,
					new int[]{greatestCommonDivisor});
			
			addBreakLineSolution();
			
			
			addEquationToSolution("{#a}/{#b^{[/#gg]}}·{#c^{[/#gg]}}/{#d} = {#a}/{#gb}·{#gc}/{#d}".replace("#gg", Integer.toString(greatestCommonDivisor)).
					replace("#gb", Integer.toString(b / greatestCommonDivisor)).
					replace("#gc", Integer.toString(c / greatestCommonDivisor)).
					replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).
					replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d)));
			
			b = b / greatestCommonDivisor;
			c = c / greatestCommonDivisor;
			
		}
		
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_numbers_operation___multiply_nominators_and_denominators);
		
		// "ac" and "bd" are replaced first, so the remaining single letters still find their own
		// placeholders. "a·c" keeps the dot and shows as the product of the two numbers.
		String equation = "{a}/{b}·{c}/{d} = {a·c}/{b·d} = {ac}/{bd}".replace("ac", Integer.toString(a*c)).
				replace("bd", Integer.toString(b*d)).
				replace("a", Integer.toString(a)).replace("b", Integer.toString(b)).
				replace("c", Integer.toString(c)).replace("d", Integer.toString(d));
		
		// Appends a whole number when the product divides evenly, for example 2/1·3/1 = 6/1 = 6.
		if ((a * c) % (b*d) == 0)
		{
			equation = equation + " = "+Integer.toString((a * c / (b * d)));
		}
		
		addEquationToSolution(equation);
		
	}
	
	/**
	 * The four validators are added in first-numerator, first-denominator, second-numerator,
	 * second-denominator order.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields)
	{
		firstNumerator = new InputValidator(findViewById(R.id.editText1), 2);
		firstDenominator = new InputValidator(findViewById(R.id.editText2), 2);
		
		secondNumerator = new InputValidator(findViewById(R.id.editText3), 2);
		secondDenominator = new InputValidator(findViewById(R.id.editText4), 2);
		
		fields.add(firstNumerator);
		fields.add(firstDenominator);
		fields.add(secondNumerator);
		fields.add(secondDenominator);
		
		// The array index is the spinner position that solve and customValidation switch on, so
		// reordering these symbols changes which operation runs.
		CharSequence[] array = new CharSequence[4];
		
		array[0] = "+";
		array[1] = "-";
		array[2] = "·";
		array[3] = ":";
		
		
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, array);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		operatorSpinner = (Spinner)findViewById(R.id.spinner1);
		
		operatorSpinner.setAdapter(adapter);
		operatorSpinner.setOnItemSelectedListener(this);
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	
	}
	
	/**
	 * Copies the chosen operator symbol into textView2.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		TextView textView = (TextView)findViewById(R.id.textView2);
		textView.setText(parent.getAdapter().getItem(position).toString());
	}
	
	@Override
	protected boolean customValidation()
	{
		boolean valid = true;
		
		// Rejects zero and negative denominators. The division-by-zero check runs only when both
		// denominators pass, so at most one message is shown.
		if (firstDenominator.getInt() <= 0 || secondDenominator.getInt() <= 0)
		{
			showMessage(R.string.message_digits_denominator_zero);
			valid = false;
		}else
		{
			// Position 3 is division, where the second numerator becomes a denominator.
			if (operatorSpinner.getSelectedItemPosition() == 3 && secondNumerator.getInt() == 0)
			{
				showMessage(R.string.message_divide_zero);
				valid = false;
			}
		}
		
		return valid;
	}
	
	@Override
	protected int getLayoutResourceID()
	{
		return R.layout.fragment_digits_rational_operation;
	}
	
	@Override
	protected String solve()
	{
		int a = firstNumerator.getInt();
		int b = firstDenominator.getInt();
		
		int c = secondNumerator.getInt();
		int d = secondDenominator.getInt();
		
		int g;
		
		// Cases 0 to 3 are +, -, · and :.
		switch (operatorSpinner.getSelectedItemPosition())
		{
			case 0:
				// a/b + c/d
				addEquationToSolution("{a}/{b}+{c}/{d} = ?".replace("a", Integer.toString(a)).
						replace("b", Integer.toString(b)).replace("c", Integer.toString(c)).replace("d", Integer.toString(d)));
				addBreakLineSolution();
				
				// Both denominators are positive here, so g/b and g/d are exact positive factors.
				g = MathUtils.lcm(b, d);
				addTextToSolution(R.string.solution_numbers_operation___common_denominator_is, new int[]{b, d, g});
				
				String addition = "{a·l1}/{b·l1}+{c·l2}/{d·l2} = {p}/{r}+{q}/{r}";
				// Example 1/6+3/4: g=12, l1=2, l2=3, p=2, q=9, giving 2/12+9/12.
				addition = addition.replace("a", Integer.toString(a)).replace("b", Integer.toString(b)).
						replace("c", Integer.toString(c)).replace("d", Integer.toString(d)).replace("l1", Integer.toString(g/b)).
						replace("l2", Integer.toString(g/d)).replace("p", Integer.toString((g/b)*a)).
						replace("q", Integer.toString((g/d)*c)).replace("r", Integer.toString(g));
				addEquationToSolution(addition);
				
				addBreakLineSolution();
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_numbers_operation___add_the_same_denominator);
				
				addBreakLineSolution();
				addBreakLineSolution();
				
				int fraction1 = (g/b)*a;
				int fraction2 = (g/d)*c;
				int sum = fraction1+fraction2;
				
				// The sign is kept apart and sum is made non-negative, so the whole and remainder
				// arithmetic below works on a positive value.
				String sign;
				if (sum < 0)
				{
					sign = "-";
				}else
				{
					sign = "";
				}
				
				sum = Math.abs(sum);
				
				// "{p+q}" becomes, for example, "{2+9}" after substitution. "m" is replaced last
				// with the sign or an empty string.
				addition = "{p}/{r}+{q}/{r} = {p+q}/{r} = m{s}/{r}".replace("p", Integer.toString(a*(g/b))).
						replace("q", Integer.toString((g/d)*c)).replace("r", Integer.toString(g)).replace("s", Integer.toString(sum)).
						replace("m", sign);
				addEquationToSolution(addition);
				
				
				// Equivalent to sum >= g or sum == 0. Example 1/2+3/4: g=4, sum=5 gives 5/4 = 1
				// 1/4. A zero sum gives 0/g = 0.
				if (sum >= g || (sum < g && sum == 0))
				{
					addBreakLineSolution();
					addTextToSolution(R.string.solution_numbers_operation___substract_integer);
					addBreakLineSolution();
					addBreakLineSolution();
					
					String integerAddition;
					// An exact multiple of g shows only the whole part.
					if (sum % g != 0)
					{
						integerAddition = "m{s}/{r} = mx{y}/{r}";
					}else
					{
						integerAddition = "m{s}/{r} = mx";
					}

					integerAddition = integerAddition.replace("s", Integer.toString(sum)).replace("r", Integer.toString(g));
					integerAddition = integerAddition.replace("x", Integer.toString(sum/g));
					integerAddition = integerAddition.replace("y", Integer.toString(sum%g));
					integerAddition = integerAddition.replace("m", sign);
					addEquationToSolution(integerAddition);
				}
				
				// Reduces the remainder. Example 5/6+5/6: sum=10, g=6, giving 1 4/6. Then
				// gcd(6,4)=2 gives 1 2/3.
				if (sum % g != 0)
				{
					int greatestCommonDiviser = MathUtils.gcd(g, Math.abs(sum % g));
					if (greatestCommonDiviser > 1)
					{
						addBreakLineSolution();
						addTextToSolution(R.string.solution_numbers_operation___shorten_fraction);
						addBreakLineSolution();
						addBreakLineSolution();
						String shortenFraction;
						
						// A whole part exists only when sum >= g; otherwise the plain fraction is
						// reduced.
						if (sum >= g)
						{
							shortenFraction = "mx{y}/{r} = mx{gy}/{gr}";
						}else
						{
							shortenFraction = "m{y}/{r} = m{gy}/{gr}";
						}
						
						// "gy" and "gr" must be replaced before "r" and "y", which they contain.
						shortenFraction = shortenFraction.replace("gy", Integer.toString((sum%g)/greatestCommonDiviser));
						shortenFraction = shortenFraction.replace("gr", Integer.toString(g / greatestCommonDiviser));
						shortenFraction = shortenFraction.replace("r", Integer.toString(g));
						shortenFraction = shortenFraction.replace("x", Integer.toString(sum/g));
						shortenFraction = shortenFraction.replace("y", Integer.toString(sum%g));
						shortenFraction = shortenFraction.replace("m", sign);
						addEquationToSolution(shortenFraction);
					}
				}
				
				break;
			case 1:
				// a/b - c/d
				addEquationToSolution("{a}/{b}-{c}/{d} = ?".replace("a", Integer.toString(a)).
						replace("b", Integer.toString(b)).replace("c", Integer.toString(c)).replace("d", Integer.toString(d)));
				addBreakLineSolution();
				
				g = MathUtils.lcm(b, d);
				addTextToSolution(R.string.solution_numbers_operation___common_denominator_is, new int[]{b, d, g});
				
				// Same scaling as addition, but the equation is emitted after two break lines.
				String substraction = "{a·l1}/{b·l1}-{c·l2}/{d·l2} = {p}/{r}-{q}/{r}";
				substraction = substraction.replace("a", Integer.toString(a)).replace("b", Integer.toString(b)).
						replace("c", Integer.toString(c)).replace("d", Integer.toString(d)).replace("l1", Integer.toString(g/b)).
						replace("l2", Integer.toString(g/d)).replace("p", Integer.toString((g/b)*a)).
						replace("q", Integer.toString((g/d)*c)).replace("r", Integer.toString(g));
				
				addBreakLineSolution();
				addBreakLineSolution();
				addEquationToSolution(substraction);
				
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_numbers_operation___substract_the_same_denominator);
				
				addBreakLineSolution();
				addBreakLineSolution();
				
				fraction1 = (g/b)*a;
				fraction2 = (g/d)*c;
				// Example 1/2-5/6: g=6, difference 3-5=-2, so sign "-" and sum=2.
				sum = fraction1-fraction2;
				
				if (sum < 0)
				{
					sign = "-";
				}else
				{
					sign = "";
				}
				
				sum = Math.abs(sum);
				
				addEquationToSolution("{p}/{r}-{q}/{r} = {p-q}/{r} = m{s}/{r}".replace("p", Integer.toString(a*(g/b))).
						replace("q", Integer.toString(c*(g/d))).replace("r", Integer.toString(g)).replace("s", Integer.toString(sum)).
						replace("m", sign));
				
				addBreakLineSolution();
				
				// For the example, sum=2 < 6 and is nonzero, so no whole part is extracted.
				if (sum >= g || (sum < g && sum == 0))
				{
					addTextToSolution(R.string.solution_numbers_operation___substract_integer);
					addBreakLineSolution();
					addBreakLineSolution();
					
					String integerAddition;
					if (sum % g != 0)
					{
						integerAddition = "m{s}/{r} = mx{y}/{r}";
					}else
					{
						integerAddition = "m{s}/{r} = mx";
					}
					
					integerAddition = integerAddition.replace("s", Integer.toString(sum)).replace("r", Integer.toString(g));
					integerAddition = integerAddition.replace("x", Integer.toString(sum/g));
					integerAddition = integerAddition.replace("y", Integer.toString(sum%g));
					
					integerAddition = integerAddition.replace("m", sign);
					
					addEquationToSolution(integerAddition);
				}
				
				// Continuing the example, gcd(6,2)=2 gives -2/6 = -1/3.
				if (sum % g != 0)
				{
					int greatestCommonDiviser = MathUtils.gcd(g, (Math.abs(sum % g)));
					// The reduced numerator and denominator are computed before the >1 check but
					// are used only inside it.
					int shortNumerator = ((sum%g)/greatestCommonDiviser);
					int shortDenominator = g / greatestCommonDiviser;
					
					if (greatestCommonDiviser > 1)
					{
						addTextToSolution(R.string.solution_numbers_operation___shorten_fraction);
						addBreakLineSolution();
						addBreakLineSolution();
						String shortenFraction;
						
						if (sum >= g)
						{
							shortenFraction = "mx{y}/{r} = mx{gy}/{gr}";
						}else
						{
							shortenFraction = "m{y}/{r} = m{gy}/{gr}";
						}
						
						shortenFraction = shortenFraction.replace("gy", Integer.toString(shortNumerator));
						shortenFraction = shortenFraction.replace("gr", Integer.toString(shortDenominator));
						shortenFraction = shortenFraction.replace("r", Integer.toString(g));
						shortenFraction = shortenFraction.replace("x", Integer.toString(sum/g));
						shortenFraction = shortenFraction.replace("y", Integer.toString(sum%g));
						shortenFraction = shortenFraction.replace("m", sign);
						
						addEquationToSolution(shortenFraction);
					}
				}
				
				break;
			case 2:
				// a/b * c/d
				multiplyFractions(a, b, c, d);
				break;
			// Division is shown as multiplication by the reciprocal. c is nonzero by
			// customValidation but can be negative, making the second denominator negative in
			// multiplyFractions.
			case 3:
				// a/b / c/d
				addTextToSolution(R.string.solution_numbers_operation___divide_reverse, 
						new String[]{"\\${#a}/{#b}:{#c}/{#d}\\$".replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d)),
								"\\${#a}/{#b}·{#d}/{#c}\\$".replace("#a", Integer.toString(a)).replace("#b", Integer.toString(b)).replace("#c", Integer.toString(c)).replace("#d", Integer.toString(d))});
				
				// d and c are swapped, so multiplyFractions works on a/b·d/c.
				multiplyFractions(a, b, d, c);
				break;
			default:
				break;
		}

		// Returns the inherited solution value after the chosen case has emitted its steps.
		return solution;
	}
}
