/*
 * Builds a step-by-step solution of ax^2+bx+c=0 from three input fields, using exact numbers.
 * registerInputFields creates the three validators and adds them to the inherited list.
 * customValidation rejects a zero leading coefficient. solve reads the same validators, prints the
 * equation, computes the discriminant b^2-4ac and branches on its sign into no, one or two real
 * roots. Roots are printed exactly when the square root of the discriminant is rational, and as a
 * double approximation otherwise. solve dereferences the fields that registerInputFields assigns,
 * so it can only work after that method has run.
 */
package com.tortavex.emathematician.exercise.equations;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class QuadraticEquationActivity extends MathExerciseActivity {
    
    /**
     * Validators for the coefficient of x^2, the coefficient of x and the constant term. They are
     * assigned in registerInputFields and read in both customValidation and solve.
     */
    private InputValidator inputA;
    private InputValidator inputB;
    private InputValidator inputC;

    @Override
    protected boolean customValidation() {
        // In a quadratic equation we can`t use zero for "a".
        String sValueA = inputA.getString();
        // a is parsed here on its own, separately from solve. A zero a would leave no x^2 term,
        // and every root formula in solve divides by 2a.
        ExactNumber valueA = ExactNumber.parse(sValueA);

        if (valueA.equalsZero() == true) {
            showMessage(R.string.message_equations_quadratic_a_non_zero);
            // The message is shown before false is returned, so the user sees why the input was
            // refused.
            return false;
        }
        
        return true;
    }
    
    
    @Override
    protected int getLayoutResourceID() {
        return R.layout.fragment_equation_quadratic;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup view texts
        TextView textView = (TextView) findViewById(R.id.textView4);
        // Html.fromHtml renders the markup in the subtitle resource. The label in front of the b
        // field gets a real superscript 2 on x.
        textView.setText(Html.fromHtml(getString(R.string.exercise_equation_quad_quation_layout_subtitle)));
        textView = (TextView) findViewById(R.id.textView1);
        textView.setText(Html.fromHtml("x<sup><small>2</small></sup>+"));
    }

    
    @Override
    protected void registerInputFields(ArrayList<InputValidator> fields) {
        // Each validator is kept in a field for solve and also added to the list in a, b, c order.
        inputA = new InputValidator(findViewById(R.id.editText1), 0);
        inputB = new InputValidator(findViewById(R.id.editText2), 0);
        inputC = new InputValidator(findViewById(R.id.editText3), 0);        
        
        fields.add(inputA);
        fields.add(inputB);
        fields.add(inputC);
    }
    
    
    @Override
    protected String solve() {

         // 0. Read input values 
        String sValueA = inputA.getString();
        String sValueB = inputB.getString();
        String sValueC = inputC.getString();
        
        String coefficient;
        
        // Parse input to the exact numbers
        ExactNumber a = ExactNumber.parse(sValueA);
        ExactNumber b = ExactNumber.parse(sValueB);
        ExactNumber c = ExactNumber.parse(sValueC);
                    
        // Create empty equation shape
        String equation = "";
        
        // Only non-zero terms enter the shape, so no "+0x" is printed. For example, a=2, b=0, c=-8
        // gives the shape "#ax^2#c=0".
        if (a.equalsZero() == false) { equation = equation  + "#ax^2"; }
        if (b.equalsZero() == false) { equation = equation  + "#bx"; }
        if (c.equalsZero() == false) { equation = equation  + "#c"; }
        
        equation = equation + "=0";

        // Fill shape with the given values
        equation = equation.replaceAll("#a", a.toString());
        // b and c always follow another term, so they are written with their sign. a comes first
        // and uses plain toString. The three placeholders are distinct, so the order of these
        // replacements does not matter.
        equation = equation.replaceAll("#b", b.toStringWithSign());
        equation = equation.replaceAll("#c", c.toStringWithSign());
                          
      // Print current equation
        addEquationToSolution(equation);
        addBreakLineSolution();
        
        // 1. Calculate discriminant 
        ExactNumber ac4 = a.multiply(c).multiply(4);
        // Δ=b·b−4ac is computed in exact arithmetic. For example, a=1, b=-3, c=2 gives 9−8=1.
        ExactNumber b2 = b.multiply(b);
        ExactNumber discriminant = b2.substract(ac4);
        
        // Print info 
        String discriminantFormula = "";
        discriminantFormula = discriminantFormula + "\u0394=b^2-4ac=";

        // A negative coefficient is wrapped in parentheses so the printed formula stays correct:
        // b=-3 shows (-3)^2, not -3^2. The operators are already in the template, so these
        // placeholders use unsigned toString.
        if (b.getSignum() < 0) { coefficient = "(#b)"; } else { coefficient = "#b"; } ;
        discriminantFormula = discriminantFormula + coefficient + "^2-4\u00B7" ;

        if (a.getSignum() < 0) { coefficient = "(#a)"; } else { coefficient = "#a"; } ;
        discriminantFormula = discriminantFormula + coefficient + "\u00B7";

        if (c.getSignum() < 0) { coefficient = "(#c)"; } else { coefficient = "#c"; } ;
        discriminantFormula = discriminantFormula + coefficient;
        
        discriminantFormula = discriminantFormula.replaceAll("#a", a.toString());
        discriminantFormula = discriminantFormula.replaceAll("#b", b.toString());
        discriminantFormula = discriminantFormula.replaceAll("#c", c.toString());
        addEquationToSolution(discriminantFormula);
        
        addEquationToSolution("\u0394" + "=" + discriminant.toString());
        addBreakLineSolution();
        
        // 2. Case - no solution.
        if (discriminant.getSignum() < 0) {
            // getSignum is below, above or equal to zero, so exactly one of the three discriminant
            // branches runs.
            addTextToSolution(R.string.solution_equations_quadratic_equation___no_solution);
        }
        
        // 4. Case - two solutions
        if (discriminant.getSignum() > 0) {
            // Title
            addTextToSolution(R.string.solution_equations_quadratic_equation___two_solutions);
            addBreakLineSolution(2);
            
            // √Δ is computed once. Its isRational result decides, for each root, whether it is
            // printed exactly or approximately.
            ExactNumber sqrt = discriminant.sqrt();

            // One solution
            addEquationToSolution("x_1={-b-\u221A\u0394}/{2a}={-#b-\u221A{#d}}/{2\u00B7#a}"
                    .replace("#a", a.toString(1))
                    .replace("#b", b.toString(1))
                    .replace("#d", discriminant.toString()));
             addBreakLineSolution();
            
            // If √Δ is irrational, the root is recomputed in double precision from the parsed
            // coefficients and formatted by toStringApprox(4). For example, a=1, b=0, c=-2 gives
            // Δ=8 and x1=−√8/2≈−1.414.
            if (sqrt.isRational()==false) {
                // Approximation
                double value = (-b.getDouble() - Math.sqrt(discriminant.getDouble()))/(2*a.getDouble());
                // Rational case: the exact root is (−b−√Δ)/(2a). For a=1, b=-3, c=2 this is
                // (3−1)/2=1.
                addEquationToSolution("x_1" + "\u2248" + ExactNumber.getFromDouble(value).toStringApprox(4));
            } else {
                // Exact value
                addEquationToSolution("x_1=" + ((b.negate().substract(sqrt)).divide(a.multiply(2))).toString());
            }

            addBreakLineSolution();
           
            // Another solution
            addEquationToSolution("x_2={-b+\u221A\u0394}/{2a}={-#b+\u221A{#d}}/{2\u00B7#a}"
                    .replace("#a", a.toString(1))
                    .replace("#b", b.toString(1))
                    .replace("#d", discriminant.toString()));
            addBreakLineSolution();
            
            // The second root uses +√Δ. In the same example it is (3+1)/2=2.
            if(sqrt.isRational() == false) {
                // Approximation
                double value = (-b.getDouble() + Math.sqrt(discriminant.getDouble()))/(2*a.getDouble());
                addEquationToSolution("x_2" + "\u2248" + ExactNumber.getFromDouble(value).toStringApprox(4));
            } else {
                // Exact value
                addEquationToSolution("x_2=" + ((b.negate().add(sqrt)).divide(a.multiply(2))).toString());
            }
                
            addBreakLineSolution();
        }
        
        // 3. Case - one solution
        if (discriminant.getSignum() == 0) {
            
            // Title
            addTextToSolution(R.string.solution_equations_quadratic_equation___one_solution);
            addBreakLineSolution(2);
            
            // One solution
            ExactNumber value = b.negate().divide(a.multiply(2));
    
            // Build response
            addEquationToSolution("x=-b/{2a}=-{#b}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString()));
            // When Δ=0 the double root is −b/(2a). For example, a=1, b=-4, c=4 gives x=4/2=2.
            addEquationToSolution("x=" + value.toString());
        }
        
        // The inherited solution field is returned, not a local string.
        return solution;
    }
    
}
