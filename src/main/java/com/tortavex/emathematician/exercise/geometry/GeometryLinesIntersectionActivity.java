/*
 * Builds a written, step-by-step solution for the point where two lines p and q meet, with each
 * line chosen through a separate editor activity. solve() picks a path from the pair of getForm()
 * values: two y=ax+b lines are solved by setting their right-hand sides equal, two ax+by+c=0 lines
 * by axis-parallel substitution or by elimination, and a mixed pair goes to explainSameFormLines
 * with the form-1 line first. explainConstantLine and explainMixedFormLines append their steps and
 * also store the point in intersectionX and intersectionY, which their callers read right
 * afterwards. onCreate makes both fields click-only, and onActivityResult puts the edited line in
 * place of p or q.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.tortavex.emathematician.core.LineEquationEditActivity;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.LineEquation;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

/**
 * Exercise screen holding the two current lines, the two read-only fields that show them, and the
 * point found by the last solver step.
 */
public class GeometryLinesIntersectionActivity extends MathGeometryExerciseActivity{
	
	
	
	/**
	 * Drawn once in onCreate; solve does not update it.
	 */
	private Geometry2D geometryView;
	/**
	 * Field for line q; its view id is compared with the id returned from the editor to decide
	 * when lineQ is replaced.
	 */
	private EditText secondLineInput;
	/**
	 * Shared result x: null until explainConstantLine's substitution branch or one of
	 * explainMixedFormLines' point branches assigns it; explainSameFormLines and the general-form
	 * path in solve read it right after those calls, so the call order matters.
	 */
	private ExactNumber intersectionX=null;
    /**
     * Set in the same branches as intersectionX; in the vertical-and-skew branch it is assigned
     * only after y has been solved.
     */
    private ExactNumber intersectionY=null;
  
    
	// y=ax+b
	// ax+by+c=0
	LineEquation lineP=new LineEquation(ExactNumber.getFromInt(-2),new ExactNumber(4,1));
	/**
	 * Default line q, built from three numbers as in the ax+by+c=0 form noted above.
	 */
	LineEquation lineQ=new LineEquation(ExactNumber.getFromInt(1),new ExactNumber(-1,2), new ExactNumber(4,1));
	
    /**
     * Its view id is what openLineEquationEditor and onActivityResult use to tell line p from line
     * q.
     */
    EditText firstLineInput;
	/**
	 * Registers no validators; neither line field is typed into, since both are filled from the
	 * editor result.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		

	}
	
	/**
	 * opens the editor for the line equation of the given input field
	 */
	static void openLineEquationEditor(GeometryLinesIntersectionActivity activity, int id, LineEquation equation) {
		// The ID extra is handed back in the result so onActivityResult knows which line to
		// replace, and LINE_NAME is "p" only when id is the first field's id, otherwise "q".
		Intent intent = new Intent(activity, LineEquationEditActivity.class);
		intent.putExtra("ID", id);
		intent.putExtra("LE", equation);
		intent.putExtra("LINE_NAME", id == activity.firstLineInput.getId() ? "p" : "q");
		// Request code 6789 must match the check in onActivityResult, or the edited line is
		// ignored.
		activity.startActivityForResult(intent, 6789);
	}
	
	/**
	 * 
	 * when le1 is y=ax+b and le2 is ax+by+c=0
	 */
	private String explainSameFormLines(LineEquation le1,LineEquation le2) {
		// we need to explain using full writing of linear equations. 
		LineEquation le1f = le1.clone();
		// Both lines are cloned because le1f and le2f get their coefficients overwritten below,
		// while lineP and lineQ must keep their values for later solves.
		LineEquation le2f =le2.clone();
		String solution_step1_equation=getString(R.string.solution_geometry_line_intersection___equation);
		// Opens the text with the system of both lines; &#92; is the HTML entity for a backslash.
		solution_step1_equation=solution_step1_equation+"$$&#92;{&#92;table #p; #q$$<br>".replaceAll("#p", le1f.toString()).replaceAll("#q", le2f.toString());
		String  temp="";
		// explainConstantLine covers a constant le1 (y=d) and returns null otherwise, in which
		// case the general substitution below runs.
		temp=explainConstantLine(le1f,le2f);
		
		// A non-null result already holds the full working or a no/many-solutions verdict, so it
		// is returned at once.
		if (temp != null) {
			// for a skew le2 explainConstantLine stops at x and leaves the point in intersectionX and intersectionY
			if (le2f.isSkew())
				temp=temp+"<br>"+getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>"
						+SolutionFormatter.wrapInSingleTableCell("$S=("+intersectionX+coordinatesSeparator+intersectionY+")$");
			return solution_step1_equation + temp; 
		}
		
		
	    // now we explain y to y in E2
		String step_y_to_y="";
		
		
		step_y_to_y=solution_step1_equation+getString(R.string.solution_geometry_line_intersection___sub_y_to_y_from_e2);
		temp="$$"+le2f+"$$ ";
		step_y_to_y=step_y_to_y+temp;
		
	    // Replaces y in le2 with le1's right-hand side, taken as everything after the first two
	    // characters, so this relies on le1's text starting with "y="; e.g. "y=-2x+4" gives
	    // "-2x+4".
	    String le2_temp=  le2f.toString().replace("y", "("+le1f.toString().substring(2)+")");
	    step_y_to_y=step_y_to_y+"$$"+le2_temp+"$$ ";
	    
	   
	    // now we multiply both sides by b of le2
	    LineEquation le1copy=le1f.clone();
        // Scales le1 by le2's b, turning b·y into (a1·b)x+(k1·b) with a1 and k1 le1's slope and
        // intercept; for y=-2x+4 and x-0.5y+4=0 this gives x-2.
        le1f.setA(le1f.getA().multiply(le2f.getB()));
        le1f.setB(le1f.getB().multiply(le2f.getB()));
        
        // now we set b in le2 to 1 so that string will not be -b y 
        le2f.setB( ExactNumber.getFromInt(1));
        
        // The regex turns "+-" and "+ -y" into a single "-" so a negative substituted term is not
        // written with both signs.
        String le2_temp2="$$"+le2f.toString().replace("y", le1f.toString().substring(2)).replaceAll("\\+-|\\+ -y", "-")+"$$ ";
        step_y_to_y=step_y_to_y+le2_temp2;
        
        le2f.setB( ExactNumber.getFromInt(0)); // reset b to 0 
        // Folds the substituted terms into le2: A=a2+a1·b2 and C=c2+k1·b2 with b=0, leaving
        // A·x+C=0; in the example A=1+1=2 and C=4-2=2, so 2x+2=0.
        le2f.setA(le2f.getA().add(le1f.getA()));
        
        le2f.setC(le2f.getC().add(le1f.getB()));
        // A of zero means equal slopes: C of zero as well means the same line (0=0), otherwise the
        // lines are parallel and the text shows 0≠C.
        if (le2f.getA().getSignum() == 0) {
        	if (le2f.getC().getSignum() == 0) {
        		step_y_to_y=step_y_to_y+"$$0=0$$<br>"+getString(R.string.solution_geometry_line_intersection___many_solutions);
        		
        	} else {
        		step_y_to_y=step_y_to_y+"$$0\u2260"+le2f.getC()+"$$<br>"+getString(R.string.solution_geometry_line_intersection___no_intersection);
        		
        	}
        	
        	
        } else {
        	// The A·x+C=0 line is shown only when C is non-zero; with C zero the next step A·x=0
        	// says the same.
        	if (le2f.getC().getSignum()!=0) {
        		
        		le2_temp2="$$"+le2f.toString()+"$$ ";
        		step_y_to_y=step_y_to_y+le2_temp2;
        	}
        	
        	
        	// Moving C across gives A·x=-C; in the example 2x=-2.
        	ExactNumber xValue= le2f.getC().negate();
        	ExactNumber xA=le2f.getA();
        	// The "^1x" and "^-1x" replacements drop a unit coefficient so 1x prints as x and -1x
        	// as -x.
        	le2_temp2="$$"+"#ax=#c".replaceAll("#ax", xA+"x").
					        		    replaceAll("#c", xValue.toString()).replaceAll("^1x", "x").replaceAll("^-1x", "-x")+"$$ ";
			 step_y_to_y=step_y_to_y+le2_temp2;
			 
			 // if  (le2f.getA() in ax) a is not 1
				if (le2f.getA().getDouble() != 1)  {
					
					
					le2_temp2="$$"+"#z=#c:#a".replaceAll("#c", xValue.toString())
										 .replaceAll("#a", le2f.getA().toString(true))
										 .replaceAll("#z","x")		
								+"$$ ";
					step_y_to_y=step_y_to_y+le2_temp2;
					
					// divide by a
					xValue=  xValue.divide(le2f.getA());
					
					le2_temp2="$$"+"#x=#c".replaceAll("#c", xValue.toString()).replaceAll("#x","x")+
															"$$ ";
					step_y_to_y=step_y_to_y+le2_temp2;
				
				}
				
				le2_temp2="<br>"+	getString(R.string.solution_geometry_line_intersection___sub_x_to_e2);
				step_y_to_y=step_y_to_y+le2_temp2;
				
				// now we substitute the x into the first line equation
				LineEquation le1fsub;
				// le1copy was taken before the scaling above, so this substitution uses le1's
				// original slope and intercept, not the ones multiplied by b2.
				le1fsub=le1copy.clone();
				le2_temp2="$$"+le1fsub+"$$ ";
				step_y_to_y=step_y_to_y+le2_temp2;
				// only substitute the x part ( replace x with xValue)
				String le2_temp3 = le1fsub.toString();
				
				
				// if a !=1 and a !=- 1
				if (Math.abs(le1fsub.getA().getDouble())!=1) {
					
					le2_temp3=le2_temp3.replace("x", "\u00b7"+xValue.toString(true));
					
				} else {
					if (le1fsub.getA().getDouble()==1) {
					 // if a=1 then we replace the entire x with xValue  
					  le2_temp3=le2_temp3.replace( "x",xValue.toString()); // x=xValue
					} else {
						// if a ==-1 then remain the -
					  le2_temp3=le2_temp3.replace("x",xValue.toString(true));// x=-xValue
					}
					
				}
				le2_temp2="$$"+le2_temp3+"$$ ";
			    step_y_to_y=step_y_to_y+le2_temp2;
			    
				
				// y is built as x·a and then +b, each step printed; in the example -1·(-2)=2 and
				// 2+4=6, so the point is (-1, 6), which also satisfies x-0.5y+4=0.
				ExactNumber yWorking=xValue.clone();
				
				// if a ! =1 
				if (le1fsub.getA().getDouble() != 1)  {
					yWorking=yWorking.multiply(le1fsub.getA());
					 // remove the b if it is 0 to make y =#yW only (when b=0) . 
					// instread of y=#yW+(0)
				   le2_temp2="$$"+"y=#y#b".replace("#y",  yWorking.toString()).replace("#b",le1fsub.getB().getSignum()!=0?le1fsub.getB().
					    		toStringWithSign():"")+"$$ ";
					step_y_to_y=step_y_to_y+le2_temp2;
				}
		
				// The intercept is added, and its step printed, only when it is non-zero;
				// otherwise yWorking already equals y.
				if (le1fsub.getB().getSignum()!=0){
					yWorking=yWorking.add(le1fsub.getB());
					
					le2_temp2="$$"+"y=#y".replace("#y", yWorking.toString())+"$$ ";
				    step_y_to_y=step_y_to_y+le2_temp2;
				}
				
				// got x  and y
				step_y_to_y=step_y_to_y+"<br>"+getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
				  
				  
			    // coordinatesSeparator comes from the parent class and sits between the two
			    // coordinates.
			    String answer="$S=("+xValue+coordinatesSeparator+yWorking+")$";
				answer=SolutionFormatter.wrapInSingleTableCell(answer);
			    step_y_to_y = step_y_to_y+answer;
			
			
		}
        
        return step_y_to_y;

	}
	
	
	/**
	 * explain when le1 is horizontal or vertical (y=d or x=e)
	 * and le2 is in mixed form (ax+by+c=0).
	 * returns null when none of the cases applies.
	 */
	private String explainMixedFormLines(LineEquation le1,LineEquation le2,boolean isNeedExplainle1,boolean isNeedGiveAnswer) {
		// ax+by+c = 0
		String step_isNotContant="";

		// Stays null when le1 is not axis-parallel or the pair matches none of the cases, which
		// solve treats as the signal to use elimination.
		String mixed_form_explain=null;
		 
		// Horizontal le1 (b·y+c=0) and vertical le2 (a·x+c=0) meet at x=-c/a from le2 and y=-c/b
		// from le1, with no working shown.
		if (le1.isHorizontal() && le2.isVertical()) {
			// x=d
			// y=e
			// y=-c/e
			ExactNumber xValue=le2.getC().negate().divide(le2.getA());
			intersectionX=xValue;
			ExactNumber yValue=le1.getC().negate().divide(le1.getB());
			intersectionY =yValue;
			mixed_form_explain="<br>"+	getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
			 
			
			mixed_form_explain=mixed_form_explain+
	    			   SolutionFormatter.wrapInSingleTableCell(
	    					   "$S=("+xValue+coordinatesSeparator+yValue+")$");
			
			
		} else if (le1.isVertical() && le2.isHorizontal()){
			
			// x=d
			// y=e
			// y=-c/e
			// here we have to switch le1 and le2
			ExactNumber xValue=le1.getC().negate().divide(le1.getA());
			intersectionX=xValue;
			ExactNumber yValue=le2.getC().negate().divide(le2.getB());
			intersectionY =yValue;
			mixed_form_explain="<br>"+	getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
			 
			
			mixed_form_explain=mixed_form_explain+
	    			   SolutionFormatter.wrapInSingleTableCell(
	    					   "$S=("+xValue+coordinatesSeparator+yValue+")$");
			
			
		}  else if (le1.isVertical()  && le2.isVertical()) {
			// x=a
			// x=b
			//  x=a=b?
			ExactNumber a,b;
			// Two vertical lines: both x values are -c/a; equal values mean one line with
			// infinitely many common points, different values mean no intersection.
			a=le1.getC().negate().divide(le1.getA());
			b=le2.getC().negate().divide(le2.getA());

			if (a.substract(b).equalsZero())
				mixed_form_explain=getString(R.string.solution_geometry_line_intersection___many_solutions);

			else
				mixed_form_explain=getString(R.string.solution_geometry_line_intersection___no_intersection);

		} else if (le1.isHorizontal() &&le2.isHorizontal()) {
			// y=c
			//y=d
			// is c=d?
			ExactNumber c,d;
			// Two horizontal lines, compared through y=-c/b in the same way.
			c=le1.getC().negate().divide(le1.getB());
			d=le2.getC().negate().divide(le2.getB());

			if (c.substract(d).equalsZero())
				mixed_form_explain=getString(R.string.solution_geometry_line_intersection___many_solutions);

			else
				mixed_form_explain=getString(R.string.solution_geometry_line_intersection___no_intersection);
		}
		else {
		if (le1.isHorizontal() && le2.isSkew()) {
			// y=c
			// ax+by+d=0
			
			// this is intersectionY
			ExactNumber c=le1.getC().negate().divide(le1.getB());
			intersectionY = c;
			ExactNumber a=le2.getB().multiply(c).add(le2.getC()).negate().divide(le2.getA());
			intersectionX = a;
			
			step_isNotContant="";
			
			
			// The heading is added only for callers that need le1 introduced; the elimination path
			// in solve passes false.
			if (isNeedExplainle1) {
				step_isNotContant=getString(R.string.solution_geometry_line_intersection___y_from_e1_equals);
			}
			
			
			// The b·y=-c step is shown only when c is non-zero.
			if (!le1.getC().equalsZero()) {
				String equation = "by=c".replace("b", le1.getB().toString())
						.replace("c", le1.getC().negate().toString())
						.replaceAll("^1y", "+y").replaceAll("^-1y","-y");
				equation ="$$"+equation+"$$ ";
				step_isNotContant  = step_isNotContant + equation;
			}
			
			// The division step is shown only when b is not exactly 1.
			if (le1.getB().getDouble()!=1) {
				 String equation = "y=c:b".replace("b",le1.getB().toString(true))
				    		.replace("c",le1.getC().negate().toString());
				    equation="$$"+equation+"$$ ";
				    step_isNotContant=step_isNotContant+equation;
			}
			
			 step_isNotContant=step_isNotContant+"$$y="+c+"$$<br>";
			 // Appends explainConstantLine's working for the line rebuilt from slope 0 and
			 // intercept c against le2; when that call takes its substitution branch it also
			 // overwrites intersectionX and intersectionY with its own result.
			 step_isNotContant=step_isNotContant+explainConstantLine( new LineEquation(ExactNumber.getFromInt(0), c), le2);
			 
			 mixed_form_explain=step_isNotContant;
			 
			 // The final point is added only on request; with false the caller builds its answer
			 // from the shared fields.
			 if (isNeedGiveAnswer) {
					// got x  and y
				  mixed_form_explain=mixed_form_explain+"<br>"+getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
				  
				  
			      String answer="$S=("+a+coordinatesSeparator+c+")$";
				  answer=SolutionFormatter.wrapInSingleTableCell(answer);
			      mixed_form_explain = mixed_form_explain+answer;
				}

		} if(le1.isVertical() && le2.isSkew()) {
			// x=m
			// ax + by + c = 0
			ExactNumber m=le1.getC().negate().divide(le1.getA());
			intersectionX = m;
			
			// step_isNotContant begin
			step_isNotContant = "";
			
			if (isNeedExplainle1) {
				step_isNotContant=getString(R.string.solution_geometry_line_intersection___x_from_e1_equals);
			}
			
			// As in the horizontal case, a·x=-c is shown only for non-zero c and the division only
			// when a is not exactly 1.
			if (!le1.getC().equalsZero()) {
				String equation = "ax=c".replace("a", le1.getA().toString())
						.replace("c", le1.getC().negate().toString())
						.replaceAll("^1x", "+x").replaceAll("^-1x","-x");
				equation ="$$"+equation+"$$ ";
				step_isNotContant  = step_isNotContant + equation;
			}
			
			if (le1.getA().getDouble()!=1) {
				 String equation = "x=c:a".replace("a",le1.getA().toString(true))
				    		.replace("c",le1.getC().negate().toString());
				    equation="$$"+equation+"$$ ";
				    step_isNotContant=step_isNotContant+equation;
			}
			
			// step_isNotContant end
			 step_isNotContant =step_isNotContant+  "$$x="+m+"$$<br>";
			
			 step_isNotContant=step_isNotContant+getString(R.string.solution_geometry_line_intersection___sub_x_to_e2);
			 
			 // replace x by m
			 // replace ^x by +m
			 // replace -x by -m
			 // replace x by .m
			 // replace ^x and -x first 
			 
			 String stepEquation =le2.toString().replaceAll("^x", m.toString())
					 .replace("-x", "-"+m.toString(true))
					 .replace("x", "\u00b7"+m.toString(true));
			 
			 stepEquation ="$$"+stepEquation+"$$ ";
			 step_isNotContant=step_isNotContant+stepEquation;

			ExactNumber constantTerm=m.clone();
			 
			
			ExactNumber le2a = le2.getA();
			ExactNumber le2b = le2.getB();
			ExactNumber le2c = le2.getC();
			 
			
			// a * m
			constantTerm=constantTerm.multiply(le2a);
			 // The a·m form is printed only when |a| is not 1, since for ±1 the substituted line
			 // above already shows the value.
			 if (Math.abs(le2a.getDouble()) != 1) {
				      		
				stepEquation = "#a #by #c=0".replaceAll("#a", constantTerm.toString())
				.replaceAll("#b", le2b.toStringWithSign())
				.replaceAll("#c", le2c.getSignum()!=0?le2c.toStringWithSign():"")
				.replaceAll("\\+1y", "+y").replaceAll("-1y","-y");
				
				stepEquation="$$"+stepEquation+"$$ ";
				step_isNotContant=step_isNotContant+stepEquation;
				// a=1 or -1 , 
			 }
			 
			 // With c zero the sum step is skipped and constantTerm stays a·m.
			 if (!(le2c.equalsZero())) {
				 constantTerm = constantTerm.add(le2c);
				 stepEquation = "#a #by=0".replaceAll("#a", constantTerm.toString())
							.replaceAll("#b", le2b.toStringWithSign())
							.replaceAll("\\+1y", "+y").replaceAll("-1y","-y");
							
							stepEquation="$$"+stepEquation+"$$ ";
							step_isNotContant=step_isNotContant+stepEquation; 
			 }
			 
			 // move the number to the right side
			 ExactNumber step_isNotContant_m = constantTerm.negate();
			 
			 
			 // by=-m
			 String eqStr = "#by=#a";
			 
			 
			 String le2_temp2 = eqStr.replaceAll("#a",step_isNotContant_m.toString())
			 .replaceAll("#b", le2b.toString())
			 .replaceAll("^1y", "y").replaceAll("^-1y","-y");
				stepEquation="$$"+le2_temp2+"$$ ";
				step_isNotContant=step_isNotContant+stepEquation; 
			 
			 // if b is not 1 we divide by b
			 if (le2b.getDouble()!=1) {
				 le2_temp2=  "y=#a:#b".replaceAll("#a", step_isNotContant_m.toString())
						 .replaceAll("#b", le2b.toString(true));
					
				
					step_isNotContant=step_isNotContant+"$$"+le2_temp2+"$$ ";

			     // now we calculate y
					step_isNotContant_m = step_isNotContant_m.divide(le2b);
					
					le2_temp2=  "y=#y".replaceAll("#y", step_isNotContant_m.toString());
					
					
					step_isNotContant=step_isNotContant+"$$"+le2_temp2+"$$ ";

			 }
			 // y =#a
			 intersectionY = step_isNotContant_m;
			 
			 mixed_form_explain=step_isNotContant;
			 
			 if (isNeedGiveAnswer) {
					// got x  and y
				  mixed_form_explain=mixed_form_explain+"<br>"+getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
				  
				  
			      String answer="$S=("+m+coordinatesSeparator+step_isNotContant_m+")$";
				  answer=SolutionFormatter.wrapInSingleTableCell(answer);
			      mixed_form_explain = mixed_form_explain+answer;
				}
		}
		}
		
		return mixed_form_explain;
	
	}
	
	
	
	/**
	 * Handles a constant first line y=d in three cases, checked in order: vertical le2 gives the
	 * point (-c/a, d) at once, horizontal le2 is compared with d, and otherwise y=d is substituted
	 * into le2 and x solved step by step. Returns null when le1f is not constant. Only the
	 * substitution case writes intersectionX and intersectionY, which is why explainSameFormLines
	 * reads them only for a skew le2.
	 */
	private String explainConstantLine(LineEquation le1f,LineEquation le2f) {
		
		String mixed_form_explain="";
		String answer="";
		String step_isContant_y_isVertical="";
		// first,we check if le1 is a contant.(means it isHorizontal () y = #b)
				
		if (le1f.isContant() && le2f.isVertical()) {
			// y= d
			//x =m
			// y = d when x=m;
			step_isContant_y_isVertical=
					   "<br>"+	getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";
			
			   // calculate the x 
			   ExactNumber xValue=le2f.getC().negate().divide(le2f.getA());
				// For a constant line the intercept b is the fixed y value d.
				ExactNumber d=le1f.getB();
				
				answer="$S=("+xValue+coordinatesSeparator+d+")$";
				answer=SolutionFormatter.wrapInSingleTableCell(answer);
			    step_isContant_y_isVertical =step_isContant_y_isVertical+answer;
			    return step_isContant_y_isVertical;
			}

		if (le1f.isContant() && le2f.isHorizontal()) {
			// y = d and y=e
			// y= d 
			// y= -f / b
			// if -f/b == d, many; if -f/b !=d, no sol. 
			
			String solveStr=
					   getString(R.string.solution_geometry_line_intersection___solve_y_from_e2);
			
			solveStr=solveStr + "$$"+le2f+"$$ ";
		
				ExactNumber d=le1f.getB();
				ExactNumber f=le2f.getC();		
			
				
			// Horizontal le2 gives y=-c/b; equal to d means the same line, otherwise no
			// intersection, shown as d≠g.
			ExactNumber g=f.negate().divide(le2f.getB()); // y =#b
				solveStr=solveStr+"$$y="+g+"$$<br>"; // y=-f/b
				
				
			// check if d ==g
				if (d.substract(g).getSignum()==0) {
				mixed_form_explain=
						solveStr+
						   getString(R.string.solution_geometry_line_intersection___many_solutions);
				}	 else {
					
					solveStr=solveStr+"$$"+d+"\u2260"+g+"$$<br>";

					solveStr=solveStr+getString(R.string.solution_geometry_line_intersection___no_intersection);
					
					mixed_form_explain=solveStr;
					
				}	
				return mixed_form_explain;
	}
	
		// le1f is y=d, le2f is ax+by+c=0
				
		if (le1f.isContant()) {
					ExactNumber d = le1f.getB();
					ExactNumber e = le2f.getA(); // #a
					ExactNumber le2f_b = le2f.getB();
					ExactNumber le2f_c = le2f.getC();
					String le2_temp2 = getString(R.string.solution_geometry_line_intersection___sub_y_from_e1_to_y_from_e2);
					le2_temp2=le2_temp2+"$$"+le2f+"$$ ";
	
					step_isContant_y_isVertical=le2_temp2;
					
					
					// Puts d in for y: "+y" and "-y" keep their sign before the toString(true)
					// form, and any other y gets a multiplication dot; the sign cases go first so
					// the last replace does not catch them.
					String substitutedEquation=le2f.toString().replace("+y", "+"+le1f.getB().toString(true))
							                                  .replace("-y","-"+le1f.getB().toString(true))
							                                  .replace("y", "\u00b7"+le1f.getB().toString(true));
					    substitutedEquation="$$"+substitutedEquation+"$$ "; 
						step_isContant_y_isVertical=step_isContant_y_isVertical+
														substitutedEquation;
					
						ExactNumber step_solve_x = null;
						String le2_temp;
						
						// With |b| not 1 the product b·d is shown as its own step; for ±1 it is
						// only computed.
						if (Math.abs(le2f_b.getDouble())!=1) {
							
							step_solve_x = le2f_b.multiply(d);
							
							le2_temp= "#ax #b #c=0".replaceAll("#ax", e+"x")
							        .replaceAll("#b", step_solve_x.getSignum() != 0 ? step_solve_x.toStringWithSign(): "")
							        .replaceAll("#c", le2f_c.getSignum() != 0 ? le2f_c.toStringWithSign(): "")
							        .replaceAll("^1x", "x").replaceAll("^-1x", "-x");
							step_isContant_y_isVertical = step_isContant_y_isVertical + "$$"+le2_temp+ "$$ ";
							
							} else {
								
								step_solve_x=le2f_b.multiply(d);
								
							}
							// Now holds b·d+c, the constant of e·x+(b·d+c)=0; e.g. y=3 with
							// 2x+y-7=0 gives 3-7=-4.
							step_solve_x=step_solve_x.add(le2f_c);
							
							
					    
				    	// That step is printed only when the constant is non-zero.
				    	if (step_solve_x.getSignum()!=0) {
						le2_temp= "#ax #d=0".replaceAll("#ax", e+"x")
				                .replaceAll("#d", step_solve_x.getSignum() != 0 ? step_solve_x.toStringWithSign(): "")
				                .replaceAll("^1x", "x").replaceAll("^-1x", "-x");
				     step_isContant_y_isVertical = step_isContant_y_isVertical + "$$"+le2_temp + "$$ ";
						
				    	}
				    	
				    	// Moving the constant across gives e·x=-(b·d+c); in the example 2x=4.
				    	step_solve_x = step_solve_x.negate();
				   le2_temp = "#ax=#d".replaceAll("#ax", e+"x")
				        	.replaceAll("#d", step_solve_x.toString())
				            .replaceAll("^1x", "x").replaceAll("^-1x", "-x");
				   step_isContant_y_isVertical = step_isContant_y_isVertical + "$$"+le2_temp + "$$ ";
				   
				   // Divides only when e is not exactly 1; in the example x=4:2=2, giving the
				   // point (2, 3).
				   if (e.getDouble()!=1) {
					   
					   le2_temp = "x=#d:#a"
							        .replaceAll("#d", step_solve_x.toString())
							        .replaceAll("#a", e.toString(true));
						   
					  step_isContant_y_isVertical = step_isContant_y_isVertical + "$$"+le2_temp + "$$ ";

					   
					    step_solve_x = step_solve_x.divide(e);

					   le2_temp = "x=#x"
						        .replaceAll("#x", step_solve_x.toString());
					  
					   step_isContant_y_isVertical = step_isContant_y_isVertical +  "$$"+le2_temp + "$$ ";
				   }
				   // Stored for explainSameFormLines and explainMixedFormLines, which use the
				   // fields after this returns.
				   intersectionX = step_solve_x;
				   intersectionY = d;
				    
				   return step_isContant_y_isVertical;
					}
		
			// if none of cases above , 
			  // no working
			
				return null;
	}
	
	
	/**
	 * The branch is chosen by the pair of getForm() values; both mixed pairs call
	 * explainSameFormLines with the form-1 line first.
	 */
	@Override
	protected String solve() {
		String solution_elimation_method="";
		if (lineP.getForm() == 1 && lineQ.getForm() == 1) {
			// line slope case. 
			String solution_step1_equation=getString(R.string.solution_geometry_line_intersection___equation);
			solution_step1_equation=solution_step1_equation+"$$&#92;{&#92;table #p; #q$$<br>".replaceAll("#p", 
					lineP.toString()).replaceAll("#q", lineQ.toString());
			
			String le2_temp="";
			 // check if one line is a constant y=b
			String temp="";
			// A constant line (y=d) is handled by direct substitution, and this block always
			// returns.
			if (lineP.isContant() || lineQ.isContant()) {
				
				ExactNumber d, e, f;
				d=lineP.getB();
				e=lineQ.getA(); // y = e * x + f . 
				f=lineQ.getB();
				
				// first check if lineP == lineQ
				if (lineP.isContant() && lineQ.isContant()) {
					// Two constant lines: the same intercept means the same line, otherwise they
					// are parallel.
					if (f.substract(d).getSignum()==0) {
						temp=temp+
						   getString(R.string.solution_geometry_line_intersection___many_solutions);
			
					} else {
						temp=temp+
						   getString(R.string.solution_geometry_line_intersection___no_intersection);
					
					}
										

				} else {
				
				// one line y = d
				// another line y = e * x + f
				
				// first, It could be lineP or lineQ is contant. 
				LineEquation mixedLine, skewLine;
				// means one of them is constant, another one is skew. 
				if (lineQ.isContant()) {  // if lineQ is contant. 
					skewLine = lineP; 
					mixedLine = lineQ; 
				} else {  //  if lineP is contant 
					skewLine = lineQ;
					mixedLine = lineP; 
				}
				// substitute 
				d = mixedLine.getB();
				e = skewLine.getA();
				f = skewLine.getB();
				// get the title
			  	
				temp=getString(R.string.solution_geometry_line_intersection___sub_y_to_y_from_e2);
				temp=temp+"$$"+skewLine+"$$";
				
			    // Writes d=e·x+f by reusing the skew line's text after "y=".
			    le2_temp = "$$#y=#q$$ ".replaceAll("#y", d.toString()).
			    		replaceAll("#q",  skewLine.toString().substring(2));
				
				temp=temp+le2_temp;
				
				ExactNumber minusF;
				minusF = f.negate();
				le2_temp="#a2x=#y#b2".replaceAll("#a2", e.toString())
												      .replaceAll("#y", d.toString())
												      .replaceAll("#b2", minusF.toStringWithSign())
												      .replaceAll("^1x", "x").replaceAll("^-1x", "-x");
				
				temp=temp+"$$"+le2_temp+"$$ ";
				
				
				// rightSide=d-f; e.g. y=5 and y=2x+1 give 2x=5-1=4.
				ExactNumber rightSide=d.add(minusF);
				le2_temp="#a2x=#c".replaceAll("#a2", e.toString())
				                  .replaceAll("#c", rightSide.toString())
						          .replaceAll("^1x", "x").replaceAll("^-1x", "-x");
				
				temp=temp+"$$"+le2_temp+"$$ ";

				ExactNumber xValue=rightSide.clone();
				// Divides by e only when e is not exactly 1; here x=2 and the answer is (2, 5).
				if (e.getDouble() != 1) {
					xValue=rightSide.divide(e);
					le2_temp="$$x=#x$$ ".replaceAll("#x", xValue.toString());
					temp=temp+le2_temp;
				}
				
				temp=temp+"<br>"+
						   getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br>"; 
				
				String answer="$S=("+xValue+coordinatesSeparator+d+")$";
				
				answer=SolutionFormatter.wrapInSingleTableCell(answer);
				
				temp=temp+answer;
			}
			
				// temp is set in both branches above, so this return always happens once a
				// constant line was found.
				if (temp != null)
					return solution_step1_equation + temp;  // quick return, no more working out. 
			}
		
			
				// else we continue to work with skew lines.
				
			    // check y to y. 
				
                solution_step1_equation = solution_step1_equation+   getString(R.string.solution_geometry_line_intersection___sub_y_from_e1_to_y_from_e2);
                // Two non-constant slope lines: the right-hand sides are set equal, using each
                // text after "y=".
                solution_step1_equation = solution_step1_equation+    "$$#p=#q$$<br>".replaceAll("#p", lineP.toString().substring(2)).replaceAll("#q", lineQ.toString().substring(2)); 
                

				// rearragement
	        			ExactNumber a,b,c,d,e,f, g,h;
	        			a=lineP.getA();
	        			b=lineP.getB();
	        			e=lineQ.getA();
	        			f=lineQ.getB();
	        			
	        			
				solution_step1_equation=solution_step1_equation+getString(R.string.solution_geometry_line_intersection___x_to_left_numbers_ro_right);
				
				
				// Terms with a zero coefficient are left out; x terms go left as a-e, numbers
				// right as f-b.
				String le2_temp3 ="$$#a1x#a2x=#b2#b1$$ ".replaceAll("#a1x", a.getDouble()==0?"":a+"x")
						.replaceAll("#a2x", (e.negate().getDouble()==0?"":e.negate().toStringWithSign()+"x"))
						.replaceAll("#b2", f.toString())
						.replaceAll("#b1", b.negate().toStringWithSign());
						
						
				solution_step1_equation=solution_step1_equation+le2_temp3;
				
	        			// c=a-e and d=f-b, so c·x=d; e.g. y=2x+1 and y=-x+4 give 3x=3.
	        			c = a.add(e.negate());
	        			d=f.add(b.negate());
	        			
					String le2_temp2="$$#cx=#d$$ ".replaceAll("#c", c.toString()).replaceAll("#d",  d.toString());
					  solution_step1_equation=solution_step1_equation+le2_temp2;
					
					String answer="";
					  
				// c zero means equal slopes: d zero as well is the same line, otherwise 0≠d and no
				// intersection.
				if (c.getSignum()==0) {
					if (d.getSignum()==0 ) {
						  solution_step1_equation=solution_step1_equation+"<br>"+
								   getString(R.string.solution_geometry_line_intersection___many_solutions);
					} else  {
						  solution_step1_equation=solution_step1_equation+"$$0\u2260"+d+"$$<br>";
						  solution_step1_equation=solution_step1_equation+
								   getString(R.string.solution_geometry_line_intersection___no_intersection);
					
					}
					
				}   else  {
					// x=d/c, then y=a·x+b from line p, printed as product then sum; the example
					// gives x=1 and y=2+1=3.
					ExactNumber xValue = d.divide(c);
					le2_temp="$$x=#x$$<br>".replaceAll("#x", xValue.toString());
					solution_step1_equation=solution_step1_equation+le2_temp;
					 // now we explain where the x comes from. 

						solution_step1_equation=solution_step1_equation+
									        getString(R.string.solution_geometry_line_intersection___sub_x_to_e1);
						
						
						solution_step1_equation=solution_step1_equation+"$$"+lineP+"$$ ";
					
						a=lineP.getA();
						b=lineP.getB();
						           
						le2_temp="$$y=#a1\u00b7#x#b1$$ ".replaceAll("#x", xValue.toString(true))
											       .replaceAll("#a1", a.toString())
							                   .replaceAll("#b1",b.toStringWithSign());
						
						solution_step1_equation=solution_step1_equation+le2_temp;
						
						g=a.multiply(xValue);
						le2_temp="$$y=#e#b1$$ ".replaceAll("#e", g.toString())
								.replaceAll("#b1", b.toStringWithSign());
								
						
						
						solution_step1_equation=solution_step1_equation+le2_temp;
						
							h=g.add(b);
						
						le2_temp="$$y=#y$$<br>".replaceAll("#y", h.toString());
						solution_step1_equation=solution_step1_equation+le2_temp;

						solution_step1_equation=solution_step1_equation+   getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br>"; 
						answer="$S=("+xValue+coordinatesSeparator+h+")$";
				
						answer=SolutionFormatter.wrapInSingleTableCell(answer);
						
					solution_step1_equation=solution_step1_equation+answer;

				}
				solution_elimation_method=solution_step1_equation;

		}else	if (lineP.getForm() == 0 && lineQ.getForm() == 0) {
			// already mixed form 
			
		    String temp="";
		    
		    
		    
		    // make sure the skew line (a* x + b *y + c = 0 , in which 'a' and 'b' are not zero)
			// comes together with a horizontal (y=d) or vertical line(x=e) in the right order
				LineEquation temp_corrected_0, temp_corrected_1;
				// Clones so the multiplication below does not change lineP and lineQ.
				temp_corrected_0= lineP.clone();
				temp_corrected_1=lineQ.clone();
				
				// After both swaps, a skew line paired with an axis-parallel one ends with the
				// axis-parallel line in temp_corrected_1 and the skew line in temp_corrected_0,
				// the order explainMixedFormLines expects; two skew lines end with P in
				// temp_corrected_1 and Q in temp_corrected_0.
				if (!temp_corrected_0.isSkew() || !temp_corrected_1.isHorizontal()) {
					LineEquation temp_switch=temp_corrected_1;
					temp_corrected_1=temp_corrected_0;
					temp_corrected_0 =temp_switch;
				}
				
			if (temp_corrected_1.isSkew() && temp_corrected_0.isVertical()){
					LineEquation temp_switch=temp_corrected_1;
					temp_corrected_1=temp_corrected_0;
					temp_corrected_0 =temp_switch;
				}
			
				 String solution_step1_equation=
						   getString(R.string.solution_geometry_line_intersection___equation);
				           solution_step1_equation=solution_step1_equation+"$$&#92;{&#92;table #p; #q$$<br>".replaceAll("#p", temp_corrected_1.toString())
						   .replaceAll("#q",temp_corrected_0.toString());
				
				 
				// Null comes back only when no axis-parallel case applies, which sends the pair to
				// elimination.
				String mixedLineSkewLine = explainMixedFormLines(temp_corrected_1,temp_corrected_0,true,true);
				
				if (mixedLineSkewLine !=null) {
					// now return 
					return solution_step1_equation + mixedLineSkewLine;
				}
				
				// both lines are skew: multiply one equation so that adding them eliminates a variable
				 LineEquation lePf1 = temp_corrected_1;  //  first 
				 // lePf1 and lePf2 refer to the same objects as temp_corrected_1 and
				 // temp_corrected_0, so whatever multiply changes shows in the system printed and
				 // added below.
				 LineEquation lePf2= temp_corrected_0;
				
				
				 // Each candidate is a negated coefficient ratio: -a2/a1 scales e1 so its x term
				 // cancels e2's, -a1/a2 scales e2 the same way, and the next two do this for y.
				 ExactNumber  multiplier_lePfirst =lePf2.getA().divide(lePf1.getA()).negate();
				 ExactNumber multiplier_lePsecond = lePf2.getB().divide(lePf1.getB()).negate();
				
				 ExactNumber multiplier_lePf2first= lePf1.getA().divide(lePf2.getA()).negate();
				 ExactNumber multiplier_lePf2second = lePf1.getB().divide(lePf2.getB()).negate();
				
				 // Logs the four multipliers under the tag "mat".
				 Log.i("mat", multiplier_lePfirst+", "+multiplier_lePsecond);
				 Log.i("mat", multiplier_lePf2first+", "+multiplier_lePf2second);
				 Log.i("mat", " ");
				 String multiplyString="";
				 
			    // The first whole-number multiplier wins, tried as x via e2, x via e1, y via e2, y
			    // via e1; if none is whole, e1 takes the fractional x multiplier. E.g. 2x+y-5=0
			    // and 4x-y-1=0: -1/2 is not whole, -2 is, so e1 becomes -4x-2y+10=0.
			    if (multiplier_lePf2first.isInt()) {
			    		 multiplyString=getString(R.string.solution_geometry_line_intersection___multiply_e2).
			    				                 replaceAll("#0", multiplier_lePf2first.toString());
			    		lePf2.multiply(multiplier_lePf2first);
			    		
			    } else { if (multiplier_lePfirst.isInt()) {
			    		
			    		 multiplyString=getString(R.string.solution_geometry_line_intersection___multiply_e1).
			    				                 replaceAll("#0", multiplier_lePfirst.toString());
			    		lePf1.multiply(multiplier_lePfirst);
			    		        	 }
					    
			    else {
			    	 
	    		    if (multiplier_lePf2second.isInt()) {
			    		
	    		    	 multiplyString=getString(R.string.solution_geometry_line_intersection___multiply_e2).
	    				                 replaceAll("#0", multiplier_lePf2second.toString());
	    		    	lePf2.multiply(multiplier_lePf2second);
			    		
			    	}  else { 		 
			    		 
			    		 if (multiplier_lePsecond.isInt()) {
				    		 multiplyString=getString(R.string.solution_geometry_line_intersection___multiply_e1).
		    				                 replaceAll("#0", multiplier_lePsecond.toString());
				    		lePf1.multiply(multiplier_lePsecond);
				    		 
			    		 } else {
			    			 multiplyString=getString(R.string.solution_geometry_line_intersection___multiply_e1).
			    				                 replaceAll("#0", multiplier_lePfirst.toString());
			    			lePf1.multiply(multiplier_lePfirst);
			    		        		 
			    		 
			    		 
			    		 }
			    	}
	    			} 
			    }
			    
					            	solution_step1_equation=solution_step1_equation +multiplyString;
					            	
									   solution_step1_equation=solution_step1_equation + "$$&#92;{&#92;table #p; #q$$<br>".replaceAll("#p", temp_corrected_1.toString())
								   .replaceAll("#q",temp_corrected_0.toString());
			    
					           solution_step1_equation=solution_step1_equation + getString(R.string.solution_geometry_line_intersection___solve_e1_add_e2);
				 
				// Adds the two equations term by term; in the example -4x-2y+10 plus 4x-y-1 gives
				// -3y+9=0.
				LineEquation combinedMixeLine = temp_corrected_1.add(temp_corrected_0);
				
				solution_step1_equation=solution_step1_equation
						+"$$"+combinedMixeLine+"$$ ";
				
				
				// isR2 and isContradiction pick same line or parallel lines; otherwise the sum has
				// lost one variable.
				if (combinedMixeLine.isR2()) {
					temp=solution_step1_equation+
							"<br>"+
							getString(R.string.solution_geometry_line_intersection___many_solutions);
				} else {
					if (combinedMixeLine.isContradiction()) {
						temp=solution_step1_equation+
								"<br>"+
								getString(R.string.solution_geometry_line_intersection___no_intersection);
						} else {

								// The sum is now axis-parallel, so explainMixedFormLines with both
								// flags false solves it against temp_corrected_0 and leaves the
								// point in the shared fields; in the example y=3 and
								// x=-(-3-1)/4=1.
								solution_step1_equation=solution_step1_equation+explainMixedFormLines(combinedMixeLine, temp_corrected_0,false,false);
								temp=solution_step1_equation
										+
										"<br>"+
										   getString(R.string.solution_geometry_line_intersection___got_x_and_y)+"<br><br>";  
								
								
								// intersectionX and intersectionY were set by explainMixedFormLines
									String answer="$S=("+intersectionX+coordinatesSeparator+intersectionY+")$";
									
									answer=SolutionFormatter.wrapInSingleTableCell(answer);
									
								temp=temp+answer;


							}				
				}
				solution_elimation_method=temp;
	}else if (lineP.getForm()==1 && lineQ.getForm()==0) {
		
		// Form 1 with form 0: the form-1 line goes first, as explainSameFormLines expects.
		return explainSameFormLines(lineP,lineQ);
	} else {
		// (lineP.getForm()==0 && lineQ.getForm()==1)
		return  explainSameFormLines(lineQ,lineP);
	}
		
		return solution_elimation_method;
	}
	

	
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_lines_intersection;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results of the editor request with RESULT_OK are handled; a cancelled edit keeps
		// the current line.
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			int id	= extras.getInt("ID");
			LineEquation le = extras.getParcelable("LE");
			// The echoed ID selects which line and field to update; an id matching neither field
			// changes nothing.
			if (id == firstLineInput.getId()) {
				lineP = le;
				firstLineInput.setText(le.toString());
			}
			if (id == secondLineInput.getId()) {
				lineQ = le;
				secondLineInput.setText(le.toString());
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Draws the view once with 15 and an empty float array.
		geometryView=(Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(15, new float[0]);

		
		firstLineInput = (EditText) findViewById(R.id.editText1);
		secondLineInput = (EditText) findViewById(R.id.editText2);

		// No input type and no focus keep the keyboard from opening, so the lines change only
		// through the click listener and the editor.
		firstLineInput.setInputType(InputType.TYPE_NULL);
		secondLineInput.setInputType(InputType.TYPE_NULL);
		
		firstLineInput.setFocusable(false);
		secondLineInput.setFocusable(false);
		
		firstLineInput.setFocusableInTouchMode(false);
		secondLineInput.setFocusableInTouchMode(false);
		
		// One listener instance serves both fields.
		OnClickListener listner  = new LinesIntersectionClickListener(this);
		firstLineInput.setOnClickListener(listner);
		
		secondLineInput.setOnClickListener(listner);
		// Shows the starting equations before any edit.
		firstLineInput.setText(lineP.toString());
		secondLineInput.setText(lineQ.toString());

	}
	
	
}
