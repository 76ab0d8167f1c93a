/*
 * Solves a system of two linear equations by determinants (Cramer's rule) and writes the steps
 * into the inherited solution text. The main determinant and the two determinants with the
 * constant column put in place of the x or y column are each shown as a table, an expanded
 * difference of products, and a value. The three values then decide between infinitely many
 * solutions, none, or one, and only the one-solution branch divides.
 */
package com.tortavex.emathematician.exercise.equations;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class LinearTwoEquationsDeterminantActivity extends MathExerciseActivity {
    private InputValidator coeffA1;
    private InputValidator coeffB1;
    private InputValidator constantC1;
    private InputValidator coeffA2;
    private InputValidator coeffB2;
    private InputValidator constantC2;


    // Служебна функция за еднказост на заместването на коефициентите
    private static String substituteCoefficients(String solution,
        ExactNumber a1, ExactNumber b1, ExactNumber c1,
        ExactNumber a2, ExactNumber b2, ExactNumber c2
    ) {
        // Fills placeholders #a, #b, #c with the first row's values and #d, #e, #f with the second
        // row's. replaceAll treats each placeholder as a regular expression, which here matches
        // literally.
        solution = solution.replaceAll("#a", a1.toString());
        solution = solution.replaceAll("#b", b1.toString());
        solution = solution.replaceAll("#c", c1.toString());
        solution = solution.replaceAll("#d", a2.toString());
        solution = solution.replaceAll("#e", b2.toString());
        solution = solution.replaceAll("#f", c2.toString());

        return solution;
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.fragment_equation_two_linear;
    }

    @Override
    protected void registerInputFields(ArrayList<InputValidator> inputFields) {
        coeffA1 = new InputValidator(findViewById(R.id.editText1), 0);
        coeffB1 = new InputValidator(findViewById(R.id.editText2), 0);
        constantC1 = new InputValidator(findViewById(R.id.editText3), 0);

        coeffA2 = new InputValidator(findViewById(R.id.editText4), 0);
        coeffB2 = new InputValidator(findViewById(R.id.editText5), 0);
        constantC2 = new InputValidator(findViewById(R.id.editText6), 0);

        inputFields.add(coeffA1);
        inputFields.add(coeffB1);
        inputFields.add(constantC1);

        inputFields.add(coeffA2);
        inputFields.add(coeffB2);
        inputFields.add(constantC2);
    }

    @Override
    protected String solve() {
        ExactNumber a1 = ExactNumber.parse(coeffA1.getString());
        ExactNumber b1 = ExactNumber.parse(coeffB1.getString());
        ExactNumber c1 = ExactNumber.parse(constantC1.getString());

        ExactNumber a2 = ExactNumber.parse(coeffA2.getString());
        ExactNumber b2 = ExactNumber.parse(coeffB2.getString());
        ExactNumber c2 = ExactNumber.parse(constantC2.getString());

        String determinantName = getString(R.string.solution_equations_two_unknowns_determinant___determinant);

        // Builds the system text from the same placeholders; b1 and b2 are written with their sign
        // because nothing separates them from the x term in the template.
        addEquationToSolution("&#92;{&#92;table "+
            "#ax#by=#c; #dx#ey=#f".replaceAll("#a", a1.toString()).replaceAll("#b", b1.toStringWithSign()).replaceAll("#c", c1.toString())
            .replaceAll("#d", a2.toString()).replaceAll("#e", b2.toStringWithSign()).replaceAll("#f", c2.toString())
        );


        // Изчисляване на детерминантата
        addBreakLineSolution();

        // D = a1·b2 − b1·a2. Example: for x + y = 3 and x − y = 1, D = 1·(−1) − 1·1 = −2.
        ExactNumber dJ = a1.multiply(b2).substract(b1.multiply(a2));
        String dJexpression = a1 + "·"+b2.toString(1) + "-"+b1.toString(1) + "·"+a2.toString(1);

        addEquationToSolution(substituteCoefficients(determinantName + " = |&#92;table #a,#b; #d,#e|=" + dJexpression + "=" + dJ,
            a1, b1, c1, a2, b2, c2
        ));


        // Изчисляване на детерминатата, заменена по x
        ExactNumber dJx = c1.multiply(b2).substract(c2.multiply(b1));
        // Dx replaces the x column with the constants, giving c1·b2 − c2·b1; for the example,
        // 3·(−1) − 1·1 = −4.
        String dJxExpression = c1 + "·" + b2.toString(1) + "-" + c2.toString(1) + "·"+b1.toString(1);

        addEquationToSolution(substituteCoefficients(determinantName + "_x = |&#92;table #c,#b; #f,#e|="+dJxExpression+"=" + dJx,
            a1, b1, c1, a2, b2, c2
        ));


        // Изчисляване на детерминатата, заменена по y
        ExactNumber dJy = a1.multiply(c2).substract(c1.multiply(a2));
        // Dy replaces the y column, giving a1·c2 − c1·a2; for the example, 1·1 − 3·1 = −2.
        String dJyExpression = a1 + "·" + c2.toString(1) + "-" + c1.toString(1) + "·"+a2.toString(1);

        addEquationToSolution(substituteCoefficients(determinantName + "_y = |&#92;table #a,#c; #d,#f|="+dJyExpression+"=" + dJy,
            a1, b1, c1, a2, b2, c2
        ));

        // Заключение
        if (dJ.getSignum() == 0 && dJx.getSignum() == 0 && dJy.getSignum() == 0) { // Безбройно много
            // All three determinants zero is reported as infinitely many solutions; a zero D with
            // a non-zero Dx or Dy is reported as no solution.
            addTextToSolution(R.string.solution_equations_two_unknowns_determinant___many_solutions, new String[] {determinantName});
        } else if (dJ.getSignum() == 0 && (dJx.getSignum() != 0 || dJy.getSignum() != 0)) { // Няма решение
            addTextToSolution(R.string.solution_equations_two_unknowns_determinant___no_solution, new String[] {determinantName});
        } else { // Едно решение
            addTextToSolution(R.string.solution_equations_two_unknowns_determinant___one_solution, new String[] {determinantName});
            // Reached only when D is non-zero, so both divisions are defined; the example gives x
            // = −4 / −2 = 2 and y = −2 / −2 = 1.
            ExactNumber x = dJx.divide(dJ);
            ExactNumber y = dJy.divide(dJ);

            String x_eq = "x=" + determinantName + "_x/" + determinantName + "={" + dJx + "}/{" + dJ + "}=" + x;
            String y_eq = "y=" + determinantName + "_y/" + determinantName + "={" + dJy + "}/{" + dJ + "}=" + y;

            addEquationToSolution("&#92;{&#92;table "+
                x_eq + "; " +
                y_eq
            );
        }

        return solution;
    }
}
