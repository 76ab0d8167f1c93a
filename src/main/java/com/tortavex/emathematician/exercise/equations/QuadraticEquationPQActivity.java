/*
 * Solves ax^2+bx+c=0 by the p-q method and prints each step. When a is not 1, solve divides b and
 * c by a so the equation reads x^2+px+q=0. It then substitutes p and q into x=-p/2±√((p/2)^2−q).
 * The radicand v=(p/2)^2−q decides between no, one and two real roots. Two roots are computed
 * exactly when √v is rational; otherwise they are left as root expressions. customValidation
 * refuses a=0 beforehand, because the normalisation divides by a.
 */
package com.tortavex.emathematician.exercise.equations;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class QuadraticEquationPQActivity extends MathExerciseActivity {
    
    private InputValidator inputA;
    private InputValidator inputB;
    private InputValidator inputC;

    @Override
    protected boolean customValidation() {
        // In a quadratic equation we can`t use zero for "a".
        String sValueA = inputA.getString();
        // A zero a cannot be normalised: the p-q form needs b and c divided by a.
        ExactNumber valueA = ExactNumber.parse(sValueA);

        if (valueA.equalsZero() == true) {
            showMessage(R.string.message_equations_quadratic_a_non_zero);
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
        textView.setText(Html.fromHtml(getString(R.string.exercise_equation_quad_quation_layout_subtitle)));
        textView = (TextView) findViewById(R.id.textView1);
        textView.setText(Html.fromHtml("x<sup><small>2</small></sup>+"));
    }

    
    @Override
    protected void registerInputFields(ArrayList<InputValidator> fields) {
        // The validators are stored for solve and registered in a, b, c order.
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
        
       // Parse input to the exact numbers
        ExactNumber a = ExactNumber.parse(sValueA);
        ExactNumber b = ExactNumber.parse(sValueB);
        ExactNumber c = ExactNumber.parse(sValueC);
    
        // MathFormatter builds the left side from the untouched input coefficients, before any
        // normalisation.
        addEquationToSolution(MathFormatter.getQuadraticFormula(a, b, c)+"=0");
        addBreakLineSolution();
        
        addTextToSolution(R.string.solution_equations_quadratic_equation_pq___form);
        addEquationToSolution("x^2+px+q=0");
        addBreakLineSolution();
        
        // If parameter A <> 1 then transfer this equation into the form x^2+px+q=0 
        if (a.equalsInt(1) == false) {
            addTextToSolution(R.string.solution_equations_quadratic_equation_pq___simplify, new ExactNumber[]{a});
            // c and b are divided by the original a before a is reset to 1. Resetting a first
            // would turn both divisions into divisions by 1. For example, 2x^2−8x+6 becomes p=−4,
            // q=3.
            c = c.divide(a);
            b = b.divide(a);
            // From here on, a is 1 and b and c hold p and q.
            a = ExactNumber.getFromInt(1);
            addEquationToSolution(MathFormatter.getQuadraticFormula(a, b, c)+"=0");
            addBreakLineSolution();
        }
        
        addTextToSolution(R.string.solution_equations_quadratic_equation_pq___rule);
        addEquationToSolution("x_{1\\\\/2}=-p/2\u00b1\u221a{(p/2)^2-q}");
        addBreakLineSolution();
        
        addTextToSolution(R.string.solution_equations_quadratic_equation_pq___parameters_are);
        // After normalisation b is p and c is q, or the raw inputs when a was already 1.
        addEquationToSolution("p=" + b);
        addEquationToSolution("q=" + c);
        addBreakLineSolution();
        
        addTextToSolution(R.string.solution_equations_quadratic_equation_pq___substitute);
        addEquationToSolution("x_{1\\\\/2}=-{{#p}/2}\u00b1\u221a{({#p}/2)^2-#q}".replaceAll("#p", b.toString()).replaceAll("#q", c.toString(true))); 
        // p/2 is reused in the next two lines and in u and v. For p=−4 it is −2.
        ExactNumber resultB2 = b.divide(2);
        addEquationToSolution("x_{1\\\\/2}=-#p\u00b1\u221a{#p^2-#q}".replaceAll("#p", resultB2.toString(true)).replaceAll("#q", c.toString(true))); 
        // "#p2" is replaced before "#p" because "#p" is a prefix of "#p2". The other order would
        // leave a stray "2" after the value of −p/2.
        addEquationToSolution("x_{1\\\\/2}=#p\u00b1\u221a{#p2-#q}".replaceAll("#p2", resultB2.pow(ExactNumber.getFromInt(2)).toString()).replaceAll("#p", resultB2.negate().toString()).replaceAll("#q", c.toString(true))); 
   
        ExactNumber resultU = resultB2.negate();
        // u=−p/2 and v=(p/2)^2−q. For p=−4, q=3: u=2 and v=4−3=1.
        ExactNumber resultV = resultB2.pow(ExactNumber.getFromInt(2)).substract(c);
        
        addEquationToSolution("x_{1\\\\/2}=#u\u00b1\u221a{#v}".replaceAll("#u", resultU.toString()).replaceAll("#v", resultV.toString()));
        addBreakLineSolution();
        
        // No solution
        if (resultV.getSignum() < 0) {
            // v<0 gives no real roots. The three signum checks are exclusive, so exactly one
            // outcome is printed.
            addTextToSolution(R.string.solution_equations_quadratic_equation_pq___no_solution);
        }
        
        // One root
        if (resultV.getSignum() == 0) {
            addTextToSolution(R.string.solution_equations_quadratic_equation_pq___one_solution);
            // v=0 leaves the single root u. For example, p=−2, q=1 gives u=1, v=0, so x=1.
            addEquationToSolution("x=" + resultU);
        }
        
        // Two roots
        if (resultV.getSignum() > 0) {
            addTextToSolution(R.string.solution_equations_quadratic_equation_pq___two_solution);
            // A rational √v gives exact roots u±√v. With u=2, v=1 these are x1=3 and x2=1.
            if (resultV.sqrt().isRational() == true) {
                ExactNumber sqrt = resultV.sqrt();
                addEquationToSolution("x_1=" + resultU + "+" + sqrt + "=" + resultU.add(sqrt));
                addEquationToSolution("x_2=" + resultU + "-" + sqrt + "=" + resultU.substract(sqrt));
            } else {
                // An irrational √v is kept symbolic, with no numeric approximation. For example,
                // x^2−2=0 gives u=0, v=2, so x=0±√2.
                addEquationToSolution("x_1=" + resultU + "+\u221a{" + resultV + "}");
                addEquationToSolution("x_2=" + resultU + "-\u221a{" + resultV + "}");
            }
        }
    
        return solution;
    }
}
