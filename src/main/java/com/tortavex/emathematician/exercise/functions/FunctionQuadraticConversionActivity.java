/*
 * Takes the coefficients a, b and c of a quadratic function from three input fields and writes a
 * step-by-step solution that converts it to vertex form a(x-p)^2+q or to factored form, as chosen
 * by a spinner. registerInputFields creates the validators and fills the spinner, and
 * customValidation rejects a=0. solve then reads the values and appends text and equations through
 * the inherited helpers. Arithmetic is redone in BigDecimal parsed from the typed strings, so
 * decimal inputs stay exact; only the square root of the discriminant goes through double.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

public class FunctionQuadraticConversionActivity extends MathExerciseActivity{
	
	
	private InputValidator aInput;
	private InputValidator bInput;
	private InputValidator cInput;
	
	
	private Spinner formSpinner;
	
		

	
	@Override
	protected boolean customValidation() {
		boolean isValid = true;
		
		if(aInput.getDouble()==0){
			showMessage(R.string.message_functions_quad_plot_provide_non_zero_a);
			isValid = false;
		}
		
		return isValid;
	}



	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_quadratic_conversion;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView textView = (TextView)findViewById(R.id.textView1);
		// Renders the static label x^2+ with a real superscript through HTML markup.
		textView.setText(Html.fromHtml("x<sup><small>2</small></sup>+"));
	}
	


	@Override
	protected void registerInputFields(ArrayList<InputValidator> l) {
		
		// The validators are kept as fields so that solve can read them, and they are also added
		// to l, the list passed in by the base class.
		aInput = new InputValidator(findViewById(R.id.editText1), 3);
		bInput = new InputValidator(findViewById(R.id.editText2), 3);
		cInput = new InputValidator(findViewById(R.id.editText3), 3);
		
		l.add(aInput);
		l.add(bInput);
		l.add(cInput);
		
		// Item order matters: solve treats position 0 as the vertex form and any other position as
		// the factored form.
		String[] spinnerOptions = new String[]{getString(R.string.exercise_equations_quad_form_canonic),getString(R.string.exercise_equations_quad_form_multiplication)};
		
		ArrayAdapter<CharSequence> spinnerAdapter=new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, spinnerOptions);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		formSpinner=(Spinner)findViewById(R.id.spinner1);
		formSpinner.setAdapter(spinnerAdapter);
	}
	
	
	

	@Override
	protected String solve() {
		double aValue = aInput.getDouble();
		double bValue = bInput.getDouble();
		double cValue = cInput.getDouble();
		
		//show quadratic function equation
		addTextToSolution(R.string.solution_function_quadtratic_conversion___equation);
		// Builds the function text from placeholders, leaving out any term whose coefficient is
		// zero, then fills them in; b and c are written as the sign text from
		// MathFormatter.getSing followed by their absolute value.
		String eqTmp = "f(x)=";
		if(aValue!=0)eqTmp=eqTmp.concat("#ax^2");
		if(bValue!=0)eqTmp=eqTmp.concat("#bx");
		if(cValue!=0)eqTmp=eqTmp.concat("#c");
		eqTmp = eqTmp.replaceAll("#a", MathFormatter.fmt(aValue));
		eqTmp = eqTmp.replaceAll("#b", MathFormatter.getSing(bValue)+MathFormatter.fmt(Math.abs(bValue)));
		eqTmp = eqTmp.replaceAll("#c", MathFormatter.getSing(cValue)+MathFormatter.fmt(Math.abs(cValue)));
		// A leading coefficient of 1 or -1 is shown as x^2 or -x^2 instead of 1x^2.
		eqTmp = eqTmp.replace("=1x^2", "=x^2");
		eqTmp = eqTmp.replace("=-1x^2", "=-x^2");
		addEquationToSolution(eqTmp);
		addBreakLineSolution();
		
		
		if(formSpinner.getSelectedItemPosition()==0){ //vertex
			addTextToSolution(R.string.solution_function_quadtratic_conversion___vertex_form);
			addEquationToSolution("f(x)=a(x-p)^2+q");
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_function_quadtratic_conversion___vertex_p_q);
			addEquationToSolution("p = -b/{2a}");
			addEquationToSolution("q = -\u0394/{4a}");
			addBreakLineSolution();
			
		
			// Parsing the entered strings instead of the doubles keeps values such as 0.1 exact in
			// the arithmetic that follows.
			BigDecimal a = new BigDecimal(aInput.getString());
			BigDecimal b = new BigDecimal(bInput.getString());
			BigDecimal c = new BigDecimal(cInput.getString());
			// Discriminant delta = b^2 - 4ac; for a=1, b=-3, c=2 it is 9-8=1, which gives p = 3/2
			// = 1.5 and q = -1/4 = -0.25.
			BigDecimal delta = b.pow(2).subtract(a.multiply(c).multiply(new BigDecimal(4)));
			// DECIMAL128 rounds quotients such as 1/3 to 34 digits; without a MathContext,
			// BigDecimal.divide throws on a non-terminating quotient.
			BigDecimal p = b.negate().divide(a.multiply(new BigDecimal(2)), MathContext.DECIMAL128);
			BigDecimal q = delta.negate().divide(a.multiply(new BigDecimal(4)), MathContext.DECIMAL128);
			
			
			// When the inputs are integer-valued, p and q are built as integer fractions -b/(2a)
			// and -delta/(4a) so the exact ratio survives; otherwise the already divided decimal
			// is converted with ExactNumber.getFromBigDecimal.
			boolean pIsFractional = !(MathUtils.isIntegerValue(a) && MathUtils.isIntegerValue(b));
			boolean qIsFractional = !(MathUtils.isIntegerValue(a) && MathUtils.isIntegerValue(delta));
			
			ExactNumber ep;
			ExactNumber eq;
			
			if(pIsFractional){
				ep = ExactNumber.getFromBigDecimal(p);
			}else{
				ep = new ExactNumber(b.negate().intValue(), a.multiply(new BigDecimal(2)).intValue());
			}
			
			if(qIsFractional){
				eq = ExactNumber.getFromBigDecimal(q);
			}else{
				eq = new ExactNumber(delta.negate().intValue(), a.multiply(new BigDecimal(4)).intValue());
			}
			// simplify is called before any toString below, so every printed p and q comes from
			// the simplified number.
			ep.simplify();
			eq.simplify();
			
			addTextToSolution(R.string.solution_function_quadtratic_conversion___get_p_q);
			
			eqTmp = "";
			// Negative values are put in parentheses in the substituted discriminant, so b=-3
			// appears as (-3)^2 and not -3^2.
			eqTmp = eqTmp.concat(b.signum()<0?"(#b)^2-4\u00B7":"#b^2-4\u00B7");
			eqTmp = eqTmp.concat(a.signum()<0?"(#a)\u00B7":"#a\u00B7");
			eqTmp = eqTmp.concat(c.signum()<0?"(#c)":"#c");
			eqTmp = eqTmp.replaceAll("#a", MathFormatter.fmt(a));
			eqTmp = eqTmp.replaceAll("#b", MathFormatter.fmt(b));
			eqTmp = eqTmp.replaceAll("#c", MathFormatter.fmt(c));
			
			String eqDelta = "\u0394=b^2-4ac$$ $$\u0394="+eqTmp+"=#d";
			eqDelta = eqDelta.replaceAll("#d", MathFormatter.fmt(delta));
			addEquationToSolution(eqDelta);
			
			addBreakLineSolution();
			
			
			String eqP = "p=-b/{2a}=-{#b}/{2\u00B7#a}=";
			eqP=eqP.concat(ep.toString());
			eqP=eqP.replaceAll("#b",MathFormatter.fmt(b));
			// A non-positive a is parenthesised after the multiplication dot, as in 2·(-1).
			eqP=eqP.replace("#a",a.signum()>0?MathFormatter.fmt(a):"("+MathFormatter.fmt(a)+")");
			addEquationToSolution(eqP);
			
			String eqQ = "q=-\u0394/{4a}=-{#d}/{4\u00B7#a}=";
			eqQ=eqQ.concat(eq.toString());
			eqQ=eqQ.replaceAll("#d",MathFormatter.fmt(delta));
			eqQ=eqQ.replace("#a",a.signum()>0?MathFormatter.fmt(a):"("+MathFormatter.fmt(a)+")");
			addEquationToSolution(eqQ);
			
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_function_quadtratic_conversion___p_q_substitute);
			
			eqTmp = "";
			// The template contains a single letter a; it is dropped for a=1, becomes a minus sign
			// for a=-1, and is otherwise replaced by the formatted value.
			if(a.compareTo(BigDecimal.ONE)==0){
				eqTmp = "f(x)=a(x-#p)^2+#q".replaceAll("a", "");
			}else if(a.compareTo(new BigDecimal(-1))==0){
				eqTmp = "f(x)=a(x-#p)^2+#q".replaceAll("a", "-");
			}else{
				eqTmp = "f(x)=a(x-#p)^2+#q".replaceAll("a", MathFormatter.fmt(a));
			}
			eqTmp=eqTmp.replaceAll("#p", ep.toString());
			eqTmp=eqTmp.replaceAll("#q",eq.toString());
			// The template has fixed signs before p and q, so a value whose text starts with a
			// minus produces -- or +-, which is collapsed: p=-2 gives x--2 and then x+2. The plus
			// is escaped because replaceAll takes a regex.
			eqTmp=eqTmp.replaceAll("--", "+");
			eqTmp=eqTmp.replaceAll("\\+-", "-");
			
			addEquationToSolution(eqTmp);
			
		}else{ //multiplication
			BigDecimal a = new BigDecimal(aInput.getString());
			BigDecimal b = new BigDecimal(bInput.getString());
			BigDecimal c = new BigDecimal(cInput.getString());
			addTextToSolution(R.string.solution_function_quadtratic_conversion___looking_for_roots);
			
			// delta is recomputed here because each branch declares its own locals.
			BigDecimal delta = b.pow(2).subtract(a.multiply(c).multiply(new BigDecimal(4)));
			eqTmp = "";
			eqTmp = eqTmp.concat("\u0394=b^2-4ac=");
			eqTmp = eqTmp.concat(b.signum()<0?"(#b)^2-4\u00B7":"#b^2-4\u00B7");
			eqTmp = eqTmp.concat(a.signum()<0?"(#a)\u00B7":"#a\u00B7");
			eqTmp = eqTmp.concat(c.signum()<0?"(#c)":"#c");
			eqTmp = eqTmp.replaceAll("#a", MathFormatter.fmt(a));
			eqTmp = eqTmp.replaceAll("#b", MathFormatter.fmt(b));
			eqTmp = eqTmp.replaceAll("#c", MathFormatter.fmt(c));
			addEquationToSolution(eqTmp);
			addEquationToSolution("\u0394="+MathFormatter.fmt(delta));
			addBreakLineSolution();
			
			
			//no roots
			if(delta.signum()<0){
				addTextToSolution(R.string.solution_function_quadtratic_conversion___found_no_root);
			}
			
			//one root
			if(delta.signum()==0){
				addTextToSolution(R.string.solution_function_quadtratic_conversion___found_one_roots);
				// Double root x0 = -b/(2a); for a=1, b=-2, c=1, delta is 0 and x0 = 1.
				BigDecimal x0 = b.negate().divide(a.multiply(new BigDecimal(2)), MathContext.DECIMAL128);
				
				eqTmp = "x_0=-b/{2a}=-{#b}/{2\u00B7#a}";
				eqTmp=eqTmp.replace("#b",MathFormatter.fmt(b));
				eqTmp=eqTmp.replace("#a",a.signum()>0?MathFormatter.fmt(a):"("+MathFormatter.fmt(a)+")");
				
				addEquationToSolution(eqTmp);
				addEquationToSolution("x_0="+MathFormatter.fmt(x0));
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_function_quadtratic_conversion___factored_form_looks_like_one_root);
				addEquationToSolution("f(x)=a(x-x_0)^2");
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_function_quadtratic_conversion___one_root_substitution);
				
				if(a.compareTo(BigDecimal.ONE)==0){
					eqTmp = "f(x)=a(x#x0)^2".replaceAll("a", "");
				}else if(a.compareTo(new BigDecimal(-1))==0){
					eqTmp = "f(x)=a(x#x0)^2".replaceAll("a", "-");
				}else{
					eqTmp = "f(x)=a(x#x0)^2".replaceAll("a", MathFormatter.fmt(a));
				}
				
				// The template puts #x0 directly after x, so the sign written there comes from
				// -x0: with x0 = 1, the negated value -1 supplies the sign and 1 supplies the
				// digits, which gives (x-1)^2.
				x0 = x0.negate();
				eqTmp=eqTmp.replaceAll("#x0", MathFormatter.getSing(x0)+MathFormatter.fmt(x0.abs()));
				addEquationToSolution(eqTmp);
				
			}
			
			//two roots
			if(delta.signum()>0){
				addTextToSolution(R.string.solution_function_quadtratic_conversion___found_two_roots);
				// The square root is taken in double precision and wrapped back into BigDecimal,
				// so for a non-square delta such as 2 the roots are approximations.
				BigDecimal sDelta = new BigDecimal(Math.sqrt(delta.doubleValue()));
				
				// x0 uses minus the root and x1 uses plus the root; for a=1, b=-3, c=2, sDelta is
				// 1, so x0 = (3-1)/2 = 1 and x1 = (3+1)/2 = 2.
				BigDecimal x0 = b.negate().subtract(sDelta).divide(a.multiply(new BigDecimal(2)), MathContext.DECIMAL128);
				eqTmp = "x_0={-b-\u221A\u0394}/{2a}={-#b-\u221A{#d}}/{2\u00B7#a}";
				// Here b is parenthesised when it is not positive, because the template prints a
				// minus sign directly in front of it.
				eqTmp=eqTmp.replace("#b",b.signum()>0?MathFormatter.fmt(b):"("+MathFormatter.fmt(b)+")");
				eqTmp=eqTmp.replace("#a",a.signum()>0?MathFormatter.fmt(a):"("+MathFormatter.fmt(a)+")");
				eqTmp=eqTmp.replace("#d",MathFormatter.fmt(delta));
				addEquationToSolution(eqTmp);
				addEquationToSolution("x_0="+MathFormatter.fmt(x0));
				addBreakLineSolution();
				
				
				BigDecimal x1 = b.negate().add(sDelta).divide(a.multiply(new BigDecimal(2)), MathContext.DECIMAL128);
				eqTmp = "x_1={-b+\u221A\u0394}/{2a}={-#b+\u221A{#d}}/{2\u00B7#a}";
				eqTmp=eqTmp.replace("#b",b.signum()>0?MathFormatter.fmt(b):"("+MathFormatter.fmt(b)+")");
				eqTmp=eqTmp.replace("#a",a.signum()>0?MathFormatter.fmt(a):"("+MathFormatter.fmt(a)+")");
				eqTmp=eqTmp.replace("#d",MathFormatter.fmt(delta));
				addEquationToSolution(eqTmp);
				addEquationToSolution("x_1="+MathFormatter.fmt(x1));
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_function_quadtratic_conversion___factored_form_looks_like);
				addEquationToSolution("f(x)=a(x-x_0)(x-x_1)");
				addBreakLineSolution();
				
				addTextToSolution(R.string.solution_function_quadtratic_conversion___two_roots_substitution);
				
				if(a.compareTo(BigDecimal.ONE)==0){
					eqTmp = "f(x)=a(x#x0)(x#x1)".replaceAll("a", "");
				}else if(a.compareTo(new BigDecimal(-1))==0){
					eqTmp = "f(x)=a(x#x0)(x#x1)".replaceAll("a", "-");
				}else{
					eqTmp = "f(x)=a(x#x0)(x#x1)".replaceAll("a", MathFormatter.fmt(a));
				}
				
				// Both roots are negated for the same reason as in the one-root case, so the roots
				// 1 and 2 become (x-1)(x-2).
				x0 = x0.negate();
				x1 = x1.negate();
				eqTmp=eqTmp.replaceAll("#x0", MathFormatter.getSing(x0)+MathFormatter.fmt(x0.abs()));
				eqTmp=eqTmp.replaceAll("#x1", MathFormatter.getSing(x1)+MathFormatter.fmt(x1.abs()));
				addEquationToSolution(eqTmp);
			}
		}
		
		
		
		
		// Returns the inherited solution field, not a locally built string.
		return solution;
	}

}
