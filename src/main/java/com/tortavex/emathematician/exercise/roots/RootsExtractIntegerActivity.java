/*
 * Simplifies an integer square root by splitting off its largest square factor. solve treats 0 and
 * 1 directly. For other radicands it reads the prime powers, each an int[] with the prime at index
 * 0 and the exponent at index 1. If no exponent is 2 or more, it reports that the root cannot be
 * simplified. Otherwise it multiplies the even parts of the exponents into b and writes
 * √n=√{b·c}=√b·√c.
 */
package com.tortavex.emathematician.exercise.roots;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.List;

public class RootsExtractIntegerActivity extends MathExerciseActivity {
	private InputValidator radicand;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_roots_extract_intger;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		radicand = new InputValidator(findViewById(R.id.editText1), 2);
		inputFields.add(radicand);
	}

	@Override
	protected String solve() {
		int _radicand = radicand.getInt();
		
		// 0 and 1 equal their own roots, so no factoring is needed.
		if (_radicand == 0 || _radicand == 1) {
			addTextToSolution(R.string.solution_roots_simplify___no_need_to_simplify);
			addEquationToSolution("√"+_radicand+"="+(int) Math.sqrt(_radicand));
		} else {
			List<int[]> ppr = MathUtils.getPrimePowerRepresentation(_radicand);
			boolean canSimplify = false;
			for (int i = 0; i < ppr.size(); i++) {
				// Once canSimplify is true it stays true, so the loop reports whether any exponent
				// is at least 2.
				if (canSimplify || ppr.get(i)[1] >= 2) {
					canSimplify = true;
				} 
			}
			
			if (!canSimplify) {
				addTextToSolution(R.string.solution_roots_simplify___can_not_simplify);
				addEquationToSolution("√"+_radicand);
			} else {
				// product of the prime powers taken with even exponents
				int b = 1;
				for (int i = 0; i < ppr.size(); i++) {
					if (ppr.get(i)[1] >= 2) {
						
						// Drops an odd exponent to the even number below it, e.g. 3 becomes 2,
						// while 2 stays 2.
						int pow = ppr.get(i)[1]-ppr.get(i)[1] % 2;
						// Math.pow returns a double; the compound assignment casts the product
						// back to int.
						b *= Math.pow(ppr.get(i)[0], pow);
					}
				}
				// For 72 = 2³·3², b = 2²·3² = 36 and c = 2; for a perfect square such as 36, c is
				// 1 and the plain root is shown instead.
				int c = _radicand/b;
				if (c == 1){
					addTextToSolution(R.string.solution_roots_simplify___no_need_to_simplify);
					addEquationToSolution("√"+_radicand+"="+(int) Math.sqrt(_radicand));
				} else {
					addEquationToSolution("√a=√{b·c}".replace("a", _radicand+"").replace("b", b+"").replace("c", ""+c));
					addBreakLineSolution();
					addTextToSolution(R.string.solution_roots_simplify___use_multiply_rule, "\\$\\$√{a·b}=√a·√b\\$\\$");
					// Every exponent in b is even, so b is a perfect square and the int cast of
					// its root is exact: √{36·2}=√36·√2=6·√2.
					addEquationToSolution("√{b·c}=√b·√c=d·√c".replace("b", b+"").replace("c", ""+c).replace("d", (int) Math.sqrt(b)+""));
					addBreakLineSolution();
					addTextToSolution(R.string.solution_roots_simplify___summarizing);
					addEquationToSolution("√{#a}=#d·√#c".replace("#a", _radicand+"").replace("#c", ""+c).replace("#d", (int) Math.sqrt(b)+""));
				}
			}
		}
		
		
		
		
		
		return solution;

	}

}
