/*
 * Evaluates a square or cube root of an integer and writes the answer with a check into the
 * solution text. The radio group picks the degree: radio0 means 2 and any other choice means 3.
 * onCheckedChanged shows that degree in the header. solve first handles a negative radicand under
 * a square root and the radicands 0, 1 and -1, setting finished. Otherwise it factors |s| into
 * prime powers and either divides each exponent by the degree to build an integer root or prints
 * an approximation.
 */
package com.tortavex.emathematician.exercise.roots;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.List;

public class RootsSolveActivity extends MathExerciseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup degreeGroup;
	private InputValidator radicand;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_roots_solve;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		TextView textViewHead = (TextView) this.findViewById(R.id.textViewHeader);
		if (degreeGroup.getCheckedRadioButtonId() == R.id.radio0) {
			textViewHead.setText("2");
		} else {
			textViewHead.setText("3");
		}
		
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		radicand = new InputValidator(findViewById(R.id.editText1), 2);
		inputFields.add(radicand);
		degreeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		
		// Registering the activity as listener keeps the header digit in step with the selected
		// degree.
		degreeGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected String solve() {

		int s = radicand.getInt();
		int degree = 0;
		
		if (degreeGroup.getCheckedRadioButtonId() == R.id.radio0) {
			degree = 2;
		} else {
			degree = 3;
		}
		
		int i = 0;
		boolean finished = false;
		
		// A negative radicand under a square root is stopped here, so later branches see degree 2
		// only with s of 0 or more.
		if (degree == 2 && s < 0) {
			addTextToSolution(R.string.solution_roots_eval___not_exists, "\\$√{"+s+"}\\$");
			finished = true;
		} else 
			
		if (s == 0) {
			if (degree == 2) {
				addEquationToSolution("√0=0");
				addTextToSolution(R.string.solution_roots_eval___because);
				addEquationToSolution("0·0=0");
			}
			
			if (degree == 3) {
				// trzeciego stopnia
				addEquationToSolution("{}^3√0=0");
				addTextToSolution(R.string.solution_roots_eval___because);
				addEquationToSolution("0·0·0=0");
				
			}
			
			finished = true;
			
		} else 
		if (s == 1) {
			if (degree == 2) {
			
				addEquationToSolution("√1=1");
				addTextToSolution(R.string.solution_roots_eval___because);
				addEquationToSolution("1·1=1");
			
			}
			
			if (degree == 3) {
				// trzeciego stopnia
				addEquationToSolution("{}^3√1=1");
				addTextToSolution(R.string.solution_roots_eval___because);
				addEquationToSolution("1·1·1=1");
				
			}
			
			finished = true;
			
		} else
			
			if (s == -1) {
				if (degree == 3) {


					addEquationToSolution("{}^3√{-1}=-1");
					addTextToSolution(R.string.solution_roots_eval___because);
					addEquationToSolution("(-1)·(-1)·(-1)=-1");

				}

				finished = true;

			}
		
		if (! finished) {
			// s is non-zero here, so sign is -1 or 1.
			int sign = (int) Math.signum(s);
			
			List<int[]> ppr = MathUtils.getPrimePowerRepresentation(Math.abs(s));
			// an integer root exists only if every prime exponent is divisible by the degree
			boolean canFinished = true;
			for (int j = 0; j < ppr.size(); j++) {
				// A single exponent not divisible by the degree makes the root non-integer; e.g.
				// 12 = 2²·3 under a square root fails on the exponent of 3.
				if (!canFinished || ppr.get(j)[1]%degree != 0) {
					canFinished = false;
				}
			}
			
			if (! canFinished) {
				addTextToSolution(R.string.solution_roots_eval___no_integer_solution);
				addBreakLineSolution(2);
				addTextToSolution(R.string.solution_roots_eval___approx_solution);
				if (degree == 2) {
					// s is positive here, so Math.pow gives the real square root.
					addEquationToSolution("√{"+s+"}≈"+Math.pow(s, 1d/2d));
				}
				if (degree == 3) {
					// Math.pow with a negative base and fractional exponent yields NaN, so the
					// root is taken of |s| and the minus sign is written by hand.
					addEquationToSolution("{}^3√{"+s+"}≈"+(sign<0?"-":"")+Math.pow(Math.abs(s), 1d/3d));
				}
			} else {
			
				for (; i < ppr.size(); i++) {
					// Exponents are divided in place in the list's arrays, and i starts at the 0
					// set above. For -216 = -(2³·3³), the exponents 3 and 3 become 1 and 1, i.e.
					// 2·3 = 6.
					ppr.get(i)[1] /= degree;
				}
				
				int sol = MathUtils.getIntFromPPR(ppr);
			
				if (degree == 2) {
					addEquationToSolution("√{"+s+"}="+sol);
					addTextToSolution(R.string.solution_roots_eval___because);
					addEquationToSolution(sol+"·"+sol+"="+s);
				}
				
				if (degree == 3) {

					// The factorisation used |s|, so the sign is restored here: -216 yields
					// {}^3√{-216}=-6 and the check (-6)·(-6)·(-6)=-216.
					if (sign < 0) {
						addEquationToSolution("{}^3√{"+s+"}=-"+sol);
					} else {
						addEquationToSolution("{}^3√{"+s+"}="+sol);
					}
					addTextToSolution(R.string.solution_roots_eval___because);

					if (sign < 0) {
						addEquationToSolution("(-"+sol+")·(-"+sol+")·(-"+sol+")="+s);
					} else {
						addEquationToSolution(sol+"·"+sol+"·"+sol+"="+s);
					}
				} 
			}
		}
		return solution;
	}

}
