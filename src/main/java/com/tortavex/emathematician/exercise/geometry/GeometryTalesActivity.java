/*
 * Solves an intercept-theorem exercise on the segments of two lines through S (S, A, B and S, C,
 * D) and the segments AC and BD. Each of three spinners picks one of eight segments, and a
 * matching input field holds its length. Spinner position p stands for the segment whose bit is
 * 2^p, so the three picks combine into one bit mask. customValidation uses that mask to reject
 * duplicates and sets that yield no proportion. solve uses the same mask to choose a
 * ProportionQuad, derive a missing sum or difference segment, check the given lengths for
 * consistency and compute the unknown from a·d = b·c.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryTalesActivity extends MathExerciseActivity {
	
	private Spinner spinnerFirst, spinnerSecond, spinnerThird;
	private InputValidator inputFirst, inputSecond, inputThird;
	
	/**
	 * These are the bit values of the eight segments, set in the constructor. The static helpers
	 * below test the same numbers as literals, so the two must be changed together.
	 */
	private final int bitSA, bitSB, bitAB, bitSC, bitSD, bitCD, bitAC, bitBD;

	/**
	 * True when e is SA, SB or AB, the three segments on the line through S, A and B. Validation
	 * rejects a choice that lies wholly on this line.
	 */
	private static boolean isOnLineSAB(int e) {
		if(e == 1 || e == 2 || e == 4) {
			return true;
		} else {
			return false;
		}
	}
	
	private static boolean isOnLineSCD(int e) {
		if(e == 8 || e == 16 || e == 32) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * True for the sides of triangle SAC (SA, AC and SC). Validation rejects a choice made only of
	 * these three.
	 */
	private static boolean isTriangleSAC(int e) {
		if(e == 1 || e == 64 || e == 8) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The same test for triangle SBD: SB, BD and SD.
	 */
	private static boolean isTriangleSBD(int e) {
		if(e == 2 || e == 128 || e == 16) {
			return true;
		} else {
			return false;
		}
	}

	public GeometryTalesActivity() {
		this.bitSA = 1;
		this.bitSB = 2;
		this.bitAB = 4;
		this.bitSC  = 8;
		this.bitSD = 16;
		this.bitCD = 32;
		this.bitAC = 64;
		this.bitBD = 128;
	}
	
	/**
	 * Returns the parsed length entered for the segment with the given bit, or null when no
	 * spinner selects it. The first matching spinner wins, and customValidation keeps this
	 * unambiguous by forbidding duplicates. solve relies on these nulls to tell given segments
	 * from unknown ones.
	 */
	private ExactNumber getSegment(int selection) {
		int firstElement = (int)Math.pow(2, spinnerFirst.getSelectedItemPosition());
		int secondElement = (int)Math.pow(2, spinnerSecond.getSelectedItemPosition());
		int thirdElement = (int)Math.pow(2, spinnerThird.getSelectedItemPosition());
		
		ExactNumber result = null;
		if(firstElement == selection) {
			result = ExactNumber.parse(inputFirst.getString());
		} else if(secondElement == selection) {
			result = ExactNumber.parse(inputSecond.getString());
		} else if(thirdElement == selection) {
			result = ExactNumber.parse(inputThird.getString());
		}
		
		return result;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		inputFirst = new InputValidator(findViewById(R.id.editText1), 0);
		inputSecond = new InputValidator(findViewById(R.id.editText2), 0);
		inputThird = new InputValidator(findViewById(R.id.editText3), 0);
		inputs.add(inputFirst);
		inputs.add(inputSecond);
		inputs.add(inputThird);
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_tales;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The default picks are positions 0, 1 and 6, that is SA, SB and AC (mask 67), a set that
		// passes validation.
		spinnerFirst = (Spinner)findViewById(R.id.spinner1);
		spinnerSecond = (Spinner)findViewById(R.id.spinner2);
		spinnerThird = (Spinner)findViewById(R.id.spinner3);
		spinnerFirst.setSelection(0);
		spinnerSecond.setSelection(1);
		spinnerThird.setSelection(6);
	}

	@Override
	protected boolean customValidation() {
		boolean isValid = false;
		
		// Every field must hold a positive number before the mask checks run; a failure is
		// reported under the spinner's current label.
		if(NumberInputValidator.isNumberPositive(this, inputFirst.getString(), spinnerFirst.getSelectedItem().toString()) &&
				NumberInputValidator.isNumberPositive(this, inputSecond.getString(), spinnerSecond.getSelectedItem().toString()) &&
				NumberInputValidator.isNumberPositive(this, inputThird.getString(), spinnerThird.getSelectedItem().toString())) {
			int firstElement = (int)Math.pow(2, spinnerFirst.getSelectedItemPosition());
			int secondElement = (int)Math.pow(2, spinnerSecond.getSelectedItemPosition());
			int thirdElement = (int)Math.pow(2, spinnerThird.getSelectedItemPosition());
			// If two spinners picked the same segment, getSegment would ignore one of the inputs.
			if(firstElement == secondElement || secondElement == thirdElement || thirdElement == firstElement) {
				showMessage(R.string.message_geometry_tales_select_distinct);
				
			} else if(GeometryTalesActivity.isOnLineSAB(firstElement) && GeometryTalesActivity.isOnLineSAB(secondElement) &&
					GeometryTalesActivity.isOnLineSAB(thirdElement)) {
				showMessage(R.string.message_geometry_tales_not_only_line_1);
				
			} else if(GeometryTalesActivity.isOnLineSCD(firstElement) && GeometryTalesActivity.isOnLineSCD(secondElement) &&
					GeometryTalesActivity.isOnLineSCD(thirdElement)) {
				showMessage(R.string.message_geometry_tales_not_only_line_2);
				
			} else if(GeometryTalesActivity.isTriangleSAC(firstElement) && GeometryTalesActivity.isTriangleSAC(secondElement) &&
					GeometryTalesActivity.isTriangleSAC(thirdElement)) {
				showMessage(R.string.message_geometry_tales_triangle_sac);
				
			} else if(GeometryTalesActivity.isTriangleSBD(firstElement) && GeometryTalesActivity.isTriangleSBD(secondElement) &&
					GeometryTalesActivity.isTriangleSBD(thirdElement)) {
				showMessage(R.string.message_geometry_tales_triangle_sbd);
				
			} else if(Integer.bitCount((firstElement | secondElement | thirdElement) & (bitSA | bitSB | bitAB)) < 2 &&
					Integer.bitCount((firstElement | secondElement | thirdElement) & (bitSC | bitSD | bitCD)) < 2 &&
					((firstElement | secondElement | thirdElement) & (bitAC | bitBD | bitAB | bitCD)) != (bitAC | bitBD)) {
				showMessage(R.string.message_geometry_tales_no_proportion);
				
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}

	@Override
	protected String solve() {
		// Each entry holds null when its segment was not chosen, and these nulls drive the
		// derivation and solving steps below.
		ProportionEntry SA = new ProportionEntry(this, "|SA|", getSegment(bitSA));
		ProportionEntry SB = new ProportionEntry(this, "|SB|", getSegment(bitSB));
		ProportionEntry AB = new ProportionEntry(this, "|AB|", getSegment(bitAB));
		ProportionEntry SC = new ProportionEntry(this, "|SC|", getSegment(bitSC));
		ProportionEntry SD = new ProportionEntry(this, "|SD|", getSegment(bitSD));
		ProportionEntry CD = new ProportionEntry(this, "|CD|", getSegment(bitCD));
		ProportionEntry AC = new ProportionEntry(this, "|AC|", getSegment(bitAC));
		ProportionEntry BD = new ProportionEntry(this, "|BD|", getSegment(bitBD));
		
		int firstElement = (int)Math.pow(2, spinnerFirst.getSelectedItemPosition());
		int secondElement = (int)Math.pow(2, spinnerSecond.getSelectedItemPosition());
		int thirdElement = (int)Math.pow(2, spinnerThird.getSelectedItemPosition());
		ProportionQuad quad = null;
		// the bit mask of the three given segments selects the proportion to use
		switch(firstElement | secondElement | thirdElement) {
			// The quad's four entries form the proportion a:b = c:d. Some masks have an unknown
			// that is neither given nor in the quad. For example, 14 (SB, AB, SC) still chooses
			// SA, SB, SC, SD, because SA is filled in later as SB − AB. Masks missing from this
			// switch leave quad null.
			case 11:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 13:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 14:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 19:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 21:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 22:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 25:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 26:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 37:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 38:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 41:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 42:
				// SB, SC, CD: SD is built later as SC + CD, so SC and SD lead the quad and SA
				// becomes the unknown c.
				quad = new ProportionQuad(this, SC, SD, SA, SB); break;
			case 44:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 49:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 50:
				quad = new ProportionQuad(this, SA, SB, SC, SD); break;
			case 52:
				quad = new ProportionQuad(this, SA, AB, SC, CD); break;
			case 67:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 69:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 70:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 88:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 104:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 112:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 131:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 133:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 134:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 152:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 168:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 176:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 193:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 194:
				quad = new ProportionQuad(this, SA, SB, AC, BD); break;
			case 200:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
			case 208:
				quad = new ProportionQuad(this, SC, SD, AC, BD); break;
		}
		
		addTextToSolution(R.string.solution_geometry_tales_input);
		addImageToSolution("geometry_tales.png");
		addEquationToSolution(spinnerFirst.getSelectedItem().toString()+"="+getSegment(firstElement));
		addEquationToSolution(spinnerSecond.getSelectedItem().toString()+"="+getSegment(secondElement));
		addEquationToSolution(spinnerThird.getSelectedItem().toString()+"="+getSegment(thirdElement));
		addBreakLineSolution();
		
		// These are consistency checks on pairs that were both given: SB must be longer than SA
		// and AB, SD longer than SC and CD, and BD longer than AC. The first failure is reported
		// as text and no result is computed.
		if(SA.value != null && SB.value != null && SB.value.getDouble() <= SA.value.getDouble()) {
			addTextToSolution(R.string.message_geometry_tales_sb_less_than_sa);
			
		} else if(SC.value != null && SD.value != null && SD.value.getDouble() <= SC.value.getDouble()) {
			addTextToSolution(R.string.message_geometry_tales_sd_less_than_sc);
			
		} else if(AC.value != null && BD.value != null && BD.value.getDouble() <= AC.value.getDouble()) {
			addTextToSolution(R.string.message_geometry_tales_bd_less_than_ac);
			
		} else if(AB.value != null && SB.value != null && SB.value.getDouble() <= AB.value.getDouble()) {
			addTextToSolution(R.string.message_geometry_tales_sb_less_than_ab);
			
		} else if(CD.value != null && SD.value != null && SD.value.getDouble() <= CD.value.getDouble()) {
			addTextToSolution(R.string.message_geometry_tales_sd_less_than_cd);
			
		} else {
			
			// Masks 35 (SA, SB, CD) and 28 (AB, SC, SD) have no switch case. Here the missing
			// difference segment is computed and the quad is set to SA, AB, SC, CD. For example,
			// SA = 2, SB = 5, CD = 6 give AB = 3, and then SC = 2·6/3 = 4.
			if((bitSA | bitSB | bitCD) ==  
									(firstElement | secondElement | thirdElement)) {
				AB = new ProportionEntry(this, "|AB|", SB.value.substract(SA.value));
				addEquationToSolution("|AB| = |SB|-|SA| = "+SB.value+"-"+SA.value+"="+AB.value);
				addBreakLineSolution();
				quad = new ProportionQuad(this, SA, AB, SC, CD);
			}
			if((bitAB | bitSC | bitSD) ==  
									(firstElement | secondElement | thirdElement)) {
				CD = new ProportionEntry(this, "|CD|", SD.value.substract(SC.value));
				addEquationToSolution("|CD| = |SD|-|SC| = "+SD.value+"-"+SC.value+"="+CD.value);
				addBreakLineSolution();
				quad = new ProportionQuad(this, SA, AB, SC, CD);
			}
			// Fills in a segment from the other two on its line, so that the quad ends up with
			// three known values.
			if(SA.value == null && SB.value != null && AB.value != null) {
				SA.value = SB.value.substract(AB.value);
				addEquationToSolution("|SA| = |SB|-|AB| = "+SB.value+"-"+AB.value+"="+SA.value);
				addBreakLineSolution();
			}
			// This is a reference comparison: SB is summed only when it is the quad's second
			// entry. For SA, AB, SD (mask 21) it gives SB = SA + AB and leaves SC as the unknown.
			if(SB.value == null && SA.value != null && AB.value != null && quad.b == SB) {
				SB.value = SA.value.add(AB.value);
				addEquationToSolution("|SB| = |SA|+|AB| = "+SA.value+"+"+AB.value+"="+SB.value);
				addBreakLineSolution();
			}
			if(SC.value == null && SD.value != null && CD.value != null) {
				SC.value = SD.value.substract(CD.value);
				addEquationToSolution("|SC| = |SD|-|CD| = "+SD.value+"-"+CD.value+"="+SC.value);
				addBreakLineSolution();
			}
			if(SD.value == null && SC.value != null && CD.value != null && quad.b == SD) {
				SD.value = SC.value.add(CD.value);
				addEquationToSolution("|SD| = |SC|+|CD| = "+SC.value+"+"+CD.value+"="+SD.value);
				addBreakLineSolution();
			}
			
			addTextToSolution(R.string.solution_geometry_tales_theory);
			addBreakLineSolution();
			addEquationToSolution(quad.toLabelsString());
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_tales_substitute);
			addEquationToSolution(quad.toValuesString());
			
			addBreakLineSolution();
			
			// The shown formula comes from a template chosen by which entry is null. The letters a
			// to d become the known values, x becomes the unknown's label, and y becomes the
			// result, which is replaced last.
			String solutionEquation = "";
			if(quad.a.value == null) {
				solutionEquation = "x={{b}·{c}}/{d}=y";
			}
			if(quad.b.value == null) {
				solutionEquation = "x={{a}·{d}}/{c}=y";
			}
			if(quad.c.value == null) {
				solutionEquation = "x={{a}·{d}}/{b}=y";
			}
			if(quad.d.value == null) {
				solutionEquation = "x={{b}·{c}}/{a}=y";
			}
			if(quad.a.value != null) {
				solutionEquation = solutionEquation.replaceAll("a", quad.a.value.toString());
			}
			if(quad.b.value != null) {
				solutionEquation = solutionEquation.replaceAll("b", quad.b.value.toString());
			}
			if(quad.c.value != null) {
				solutionEquation = solutionEquation.replaceAll("c", quad.c.value.toString());
			}
			if(quad.d.value != null) {
				solutionEquation = solutionEquation.replaceAll("d", quad.d.value.toString());
			}
			ProportionEntry entry = quad.getUnknownEntry();
			if(entry != null) {
				solutionEquation = solutionEquation.replaceAll("x", entry.label);
			}
			ExactNumber y = null;
			
			// The unknown is solved from a·d = b·c. For example, SA = 2, SB = 5, SC = 4 (mask 11)
			// leave d = SD = 5·4/2 = 10.
			if(quad.a.value == null) {
				y = quad.b.value.multiply(quad.c.value).divide(quad.d.value);
			}
			if(quad.b.value == null) {
				y = quad.a.value.multiply(quad.d.value).divide(quad.c.value);
			}
			if(quad.c.value == null) {
				y = quad.a.value.multiply(quad.d.value).divide(quad.b.value);
			}
			if(quad.d.value == null) {
				y = quad.b.value.multiply(quad.c.value).divide(quad.a.value);
			}
			addTextToSolution(R.string.solution_geometry_tales_calculate, new String[]{entry.label});
			addEquationToSolution(solutionEquation.replaceAll("y", y.toString()));
		}
		
		return solution;
	}
}
