/*
 * Solves ax^2+bx+c compared with 0 under an operator chosen from a spinner (>, ≥, <, ≤). solve
 * prints the inequation and calls calculateRoots. That method prints the discriminant work, stores
 * the real roots in root or root1/root2 and returns how many there are. solve then combines that
 * count, the sign of a (parabola opening up or down) and the selected operator to pick a picture
 * name and print the solution set. The spinner is set up in onCreate and read again during solve,
 * so the answer uses whichever operator is selected when solving.
 */
package com.tortavex.emathematician.exercise.equations;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class QuadraticInequationActivity extends MathExerciseActivity implements AdapterView.OnItemSelectedListener {
    
    /**
     * Holds the four operator strings set in onCreate. isOperatorSelected and the bracket logic in
     * solve compare against exactly those strings.
     */
    private Spinner operatorSpinner;
       
    private InputValidator inputA;
    private InputValidator inputB;
    private InputValidator inputC;

    /**
     * Outputs of calculateRoots. root is set only in the Δ=0 branch and root1/root2 only in the
     * Δ>0 branch. solve reads root only for a count of 1 and root1/root2 only for a count of 2, so
     * it always reads values set during the same call.
     */
    protected ExactNumber root = null;
    protected ExactNumber root1 = null;
    protected ExactNumber root2 = null;

    // Support function for checking the operator
    private boolean isOperatorSelected(String aOperator) {
        // equals on the selected item means these literals must match the adapter's strings
        // exactly, including the Unicode ≥ and ≤.
        return aOperator.equals(this.operatorSpinner.getSelectedItem());
    }

    /**
     * Returns 0, 1 or 2 from the sign of Δ=b^2−4ac and leaves the roots in the fields for solve. a
     * must be non-zero, because every root divides by 2a.
     */
    protected int calculateRoots(ExactNumber a, ExactNumber b, ExactNumber c, String operator) {
        // 0. Title
        addTextToSolution(R.string.solution_equations_quadratic_inequation___method_discriminant);
        
        // 1. Calculate discriminant 
        ExactNumber ac4 = a.multiply(c).multiply(4);
        ExactNumber b2 = b.multiply(b);
        // For example, a=1, b=-3, c=2 gives Δ=9−8=1.
        ExactNumber discriminant = b2.substract(ac4);
                
        // Print info 
        String coefficient;
        String discriminantFormula = "";
        discriminantFormula = discriminantFormula + "\u0394=b^2-4ac=";
        // Negative coefficients are parenthesised so the printed square and products read
        // correctly, as in (-3)^2.
        if (b.getSignum() < 0) { coefficient = "(#b)"; } else { coefficient = "#b"; } ;
        discriminantFormula = discriminantFormula + coefficient + "^2-4\u00B7" ;
        if (a.getSignum() < 0) { coefficient = "(#a)"; } else { coefficient = "#a"; } ;
        discriminantFormula = discriminantFormula + coefficient + "\u00B7";
        if (c.getSignum() < 0) { coefficient = "(#c)"; } else { coefficient = "#c"; } ;
        discriminantFormula = discriminantFormula + coefficient ;
        discriminantFormula = discriminantFormula.replaceAll("#a", a.toString());
        discriminantFormula = discriminantFormula.replaceAll("#b", b.toString());
        discriminantFormula = discriminantFormula.replaceAll("#c", c.toString());
        addEquationToSolution(discriminantFormula);
        
        addEquationToSolution("\u0394" + "=" + discriminant.toString());
        addBreakLineSolution();
               
        // Case - no solution.
        int rootCount = 0;
        // Exactly one of the three signum branches runs, so rootCount always ends at 0, 1 or 2.
        if (discriminant.getSignum() < 0) {
            addTextToSolution(R.string.solution_equations_quadratic_inequation___no_root);
            addBreakLineSolution();
            rootCount = 0;
        }
        
        // Case - one solution
        if (discriminant.getSignum() == 0) {
            // Title
            addTextToSolution(R.string.solution_equations_quadratic_inequation___one_root);
            // One root
            root = b.negate().divide(a.multiply(2));
            // Build response
            addEquationToSolution("x_0=-b/{2a}=-{#b}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString()));
            // The double root is −b/(2a). For a=1, b=-2, c=1 this gives x0=1.
            addEquationToSolution("x_0=" + root);
            addBreakLineSolution();
            rootCount = 1;
        }
        
        // Case - two roots
        if (discriminant.getSignum() > 0) {
            // Square root of the discriminant is common for both roots.
            ExactNumber sqrt = discriminant.sqrt();

            // Title
            addTextToSolution(R.string.solution_equations_quadratic_inequation___two_roots);

            // A rational √Δ gives exact roots. For a=1, b=-3, c=2: root1=(3−1)/2=1 and
            // root2=(3+1)/2=2. root1 uses −√Δ, so when a<0 it is the larger root, and solve
            // reorders them later.
            if (sqrt.isRational()==true) {
                 // Both roots
                root1 = b.negate().substract(sqrt).divide(a.multiply(2));
                root2 = b.negate().add(sqrt).divide(a.multiply(2));
                
                // Build response
                addEquationToSolution("x_1={-b-\u221A\u0394}/{2a}={-#b-\u221A{#d}}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString(1)).replace("#d", discriminant.toString()));
                addEquationToSolution("x_1=" + root1);
                addBreakLineSolution();
                
                // Another root
                addEquationToSolution("x_2={-b+\u221A\u0394}/{2a}={-#b+\u221A{#d}}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString(1)).replace("#d", discriminant.toString()));
                addEquationToSolution("x_2=" + root2);
            } else {
                // An irrational √Δ is handled in double precision and converted back with
                // getFromDouble. solve can then compare and print these roots like exact ones. For
                // example, a=1, b=0, c=-2 gives x1≈−1.414 and x2≈1.414.
                double x1 = (-b.getDouble() - Math.sqrt(discriminant.getDouble()))/(2*a.getDouble());
                double x2 = (-b.getDouble() + Math.sqrt(discriminant.getDouble()))/(2*a.getDouble());
                
                root1 = ExactNumber.getFromDouble(x1);
                root2 = ExactNumber.getFromDouble(x2);
                
                // Build response
                addEquationToSolution("x_1={-b-\u221A\u0394}/{2a}={-#b-\u221A{#d}}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString(1)).replace("#d", discriminant.toString()));
                addEquationToSolution("x_1" + "\u2248" + root1.toStringApprox(4));
                addBreakLineSolution();
                
                addEquationToSolution("x_2={-b+\u221A\u0394}/{2a}={-#b+\u221A{#d}}/{2\u00B7#a}".replace("#a", a.toString(1)).replace("#b", b.toString(1)).replace("#d", discriminant.toString()));
                addEquationToSolution("x_2" + "\u2248" + root2.toStringApprox(4));
            
            }
            addBreakLineSolution();
            // The count tells solve which root fields are meaningful.
            rootCount = 2;
        }
        
        // Return number of real roots on parabola
        return rootCount;
    }
    
    
    @Override
    protected boolean customValidation() {
        // In a quadratic inequation we can`t use zero for "a".
        String sValueA = inputA.getString();
        // The inequation is only quadratic when a≠0, and calculateRoots divides by 2a.
        ExactNumber valueA = ExactNumber.parse(sValueA);

        if (valueA.equalsZero() == true) {
            showMessage(R.string.message_equations_quadratic_a_non_zero);
            return false;
        }
        
        return true;
    }
    
    
    @Override
    protected int getLayoutResourceID() {
        return R.layout.fragment_equation_quadratic_inequality;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup view texts
        TextView textView = (TextView) findViewById(R.id.textView1);
        // The label in front of the b field shows x with a superscript 2.
        textView.setText(Html.fromHtml("x<sup><small>2</small></sup>+"));
        
        // Operator spinner adapter
        final String[] operators = new String[] { ">" , "\u2265", "<", "\u2264"};

        // Operator spinner adapter configuration
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, operators);
        // A separate layout is used for the opened drop-down list.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        operatorSpinner = (Spinner) findViewById(R.id.spinner1);
        operatorSpinner.setAdapter(adapter);
        // This activity is the listener, so the header follows every change of operator.
        operatorSpinner.setOnItemSelectedListener(this);
        
    }
    
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int inPos, long inID) {
        TextView tvHeader = (TextView) findViewById(R.id.textViewHeader);
        // The header repeats the chosen operator followed by " 0", for example "≥ 0".
        tvHeader.setText(parent.getAdapter().getItem(inPos) + " 0");
    }

    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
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
                    
        // Create empty equation shape
        String equation = "";
        
        // Only non-zero terms are written. The shape then ends with the spinner's operator instead
        // of "=", for example "<0".
        if (a.equalsZero() == false) { equation = equation  + "#ax^2"; }
        if (b.equalsZero() == false) { equation = equation  + "#bx"; }
        if (c.equalsZero() == false) { equation = equation  + "#c"; }
        
        equation = equation + operatorSpinner.getSelectedItem() + "0";

        // Fill shape with the given values
        equation = equation.replaceAll("#a", a.toString());
        // b and c follow another term, so they carry an explicit sign.
        equation = equation.replaceAll("#b", b.toStringWithSign());
        equation = equation.replaceAll("#c", c.toStringWithSign());
                          
        // Print current equation
        addEquationToSolution(equation);
        addBreakLineSolution();
        
        // 1. Calculate roots
        addTextToSolution(R.string.solution_equations_quadratic_inequation___find_roots);
        // The roots of the related equation are the boundaries of the solution set.
        addEquationToSolution(MathFormatter.getQuadraticFormula(a, b, c) + "=0");
        addBreakLineSolution();
                
        // After this call the root fields match the returned count, and the cases below branch on
        // that count.
        int rootCount = calculateRoots(a, b, c, operatorSpinner.getSelectedItem().toString());
        
        // Draw result.
        
        // Case: no root
        if ((a.getSignum() > 0) && (rootCount == 0)) {
            // Looks like upper part of parabola 
            addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_up);
            addImageToSolution("equation_r0_a_plus.png");
            addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
            addBreakLineSolution(2);
            // With a>0 and no roots, the parabola lies wholly above zero: > and ≥ hold for every
            // x, and < and ≤ for none. For example, x^2+1>0 holds everywhere.
            if ((this.isOperatorSelected(">")==true) || (this.isOperatorSelected("\u2265")==true)) {
                // Every real number satisfies the inequation
                addEquationToSolution("x\u2208R");
            } else {
                // No number satisfies the inequation
                addEquationToSolution("x\u2208\u2205");
            }
        }
        
        // Case: no root
        if ((a.getSignum() < 0) && (rootCount == 0)) {
            // With a<0 and no roots, the parabola lies wholly below zero, so the results are the
            // reverse of the case above.
            addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_down);
            addImageToSolution("equation_r0_a_minus.png");
            addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
            addBreakLineSolution(2);
            // For example, −x^2−1>0 has no solution, while −x^2−1≤0 holds for all x.
            if ((this.isOperatorSelected(">")==true) || (this.isOperatorSelected("\u2265")==true)) {
                addEquationToSolution("x\u2208\u2205");
            } else {
                addEquationToSolution("x\u2208R");
            }
        }
        
        // Case: one root
        if (rootCount == 1) {
            
            // With a>0 the parabola touches zero at the root and is positive elsewhere, so "<"
            // never holds. For example, (x−1)^2<0 has no solution.
            if ((a.getSignum() > 0) && (this.isOperatorSelected("<")==true)) {
                // Looks like upper part of parabola 
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_up);
                addImageToSolution("equation_r1_a_plus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
                addEquationToSolution("x\u2208\u2205");
            } else if ((a.getSignum() < 0) && (this.isOperatorSelected(">")==true)) {
                // The mirror case: a<0 with ">" is never satisfied.
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_down);
                addImageToSolution("equation_r1_a_minus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
                addEquationToSolution("x\u2208\u2205");
            } else if ((a.getSignum() > 0) && (this.isOperatorSelected("\u2265")==true)) {
                // Looks like upper part of parabola 
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_up);
                // With a>0, "≥" holds everywhere, including at the touching point.
                addImageToSolution("equation_r1_a_plus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
                // Every real number satisfies the inequation
                addEquationToSolution("x\u2208R");
            } else if ((a.getSignum() < 0) && (this.isOperatorSelected("\u2264")==true)) {
                // With a<0, "≤" holds everywhere.
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_down);
                addImageToSolution("equation_r1_a_minus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
                addEquationToSolution("x\u2208R");
            } else {
                // The remaining four combinations are a>0 with > or ≤, and a<0 with < or ≥. Only
                // the picture depends on the sign of a.
                if (a.getSignum() > 0) {
                    addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_up);
                    addImageToSolution("equation_r1_a_plus.png");
                } else {
                    addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_down);
                    addImageToSolution("equation_r1_a_minus.png");
                }
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
                // A strict operator that holds everywhere except at the touching point gives all
                // reals without the root. For example, (x−1)^2>0 holds for every x except 1.
                if (((a.getSignum() > 0) && (this.isOperatorSelected(">")==true)) 
                ||  ((a.getSignum() < 0) && (this.isOperatorSelected("<")==true)))  {
                    // Solution when arms are up and our operation is ">" for this case
                    // Or in else with downturned parabola
                    addEquationToSolution("x\u2208R" + SolutionFormatter.wrapInJQMathText(" ") + "&#092;&#092;&#092;{" + root + "&#092;}");
                }
                
                // A non-strict operator that holds only at the touching point gives the single
                // root. For example, (x−1)^2≤0 gives x=1.
                if (((a.getSignum() > 0) && (this.isOperatorSelected("\u2264")==true)) 
                ||  ((a.getSignum() < 0) && (this.isOperatorSelected("\u2265")==true))) {
                    addEquationToSolution("x\u2208&#092;{" + root + "&#092;}");
                }
            }
            
            
        }
        
        // Case: Two (real) roots
        if (rootCount == 2) {
            // The picture depends only on the sign of a. The solution set is printed after the
            // roots are put in ascending order.
            if (a.getSignum() > 0) {
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_up);
                addImageToSolution("equation_r2_a_plus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
            } else {
                addTextToSolution(R.string.solution_equations_quadratic_inequation___arms_down);
                addImageToSolution("equation_r2_a_minus.png");
                addTextToSolution(R.string.solution_equations_quadratic_inequation___summary);
                addBreakLineSolution(2);
            }
           
            // Roots in ascending order (for a < 0 the formula gives the larger root first)
            if (root1.getDouble() > root2.getDouble()) { ExactNumber swap = root1; root1 = root2; root2 = swap; }
            // Prepare left side bracket                      
            String leftBracket = null;
            // Angle brackets mark an interval that includes its ends, and round ones an interval
            // that excludes them. For answers between the roots, non-strict operators get angle
            // brackets. For answers outside the roots, the printed interval is the one removed
            // from R, so strict operators get angle brackets. For example, a>0 with ">" prints R
            // without <r1,r2>.
            String operator = operatorSpinner.getSelectedItem().toString();
            if (operator.equals(">")) { if (a.getSignum() > 0) { leftBracket = "<"; } else { leftBracket = "("; } }
            else if (operator.equals("\u2265")) { if (a.getSignum() > 0) { leftBracket = "("; } else { leftBracket = "<"; } }
            else if (operator.equals("<")) { if (a.getSignum() > 0) { leftBracket = "("; } else { leftBracket = "<"; } }
            else if (operator.equals("\u2264")) { if (a.getSignum() > 0) { leftBracket = "<"; } else { leftBracket = "("; } } 

            String rightBracket = null;
            // The right bracket follows the same rule, chosen from the same selected operator.
            operator = operatorSpinner.getSelectedItem().toString();
            if (operator.equals(">")) { if (a.getSignum() > 0) { rightBracket = ">"; } else { rightBracket = ")"; } }
            else if (operator.equals("\u2265")) { if (a.getSignum() > 0) { rightBracket = ")"; } else { rightBracket = ">"; } }
            else if (operator.equals("<")) { if (a.getSignum() > 0) { rightBracket = ")"; } else { rightBracket = ">"; } }
            else if (operator.equals("\u2264")) { if (a.getSignum() > 0) { rightBracket = ">"; } else { rightBracket = ")"; } }            
            
            // The answer lies between the roots where the parabola is below zero (a>0 with < or ≤)
            // or above zero (a<0 with > or ≥). For example, x^2−3x+2<0 gives (1,2).
            if (((a.getSignum() > 0) && (this.isOperatorSelected("<")==true)) 
             || ((a.getSignum() > 0) && (this.isOperatorSelected("\u2264")==true)) 
             || ((a.getSignum() < 0) && (this.isOperatorSelected(">")==true)) 
             || ((a.getSignum() < 0) && (this.isOperatorSelected("\u2265")==true))) {
                // Between root1 and root2
                addEquationToSolution("x\u2208" + leftBracket + root1 + "," + root2 + rightBracket);
            } 
            // These four combinations complement the ones above, so exactly one interval line is
            // printed. For example, x^2−3x+2≥0 prints R without (1,2), that is x≤1 or x≥2.
            if (((a.getSignum() < 0) && (this.isOperatorSelected("<")==true)) 
             || ((a.getSignum() < 0) && (this.isOperatorSelected("\u2264")==true)) 
             || ((a.getSignum() > 0) && (this.isOperatorSelected(">")==true)) 
             || ((a.getSignum() > 0) && (this.isOperatorSelected("\u2265")==true))) {
                // Outside of root1 and root2
                addEquationToSolution("x\u2208R" + SolutionFormatter.wrapInJQMathText(" ") + "&#92;&#92;" +  leftBracket + root1 + "," + root2 + rightBracket);
            } 
        }

        // The inherited solution field is returned.
        return solution;
    }
    
}
