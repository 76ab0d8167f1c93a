/*
 * Solves a system of two linear equations in x and y by substitution and records each step in the
 * inherited solution text. The six coefficients are parsed into exact numbers, each equation is
 * built by the factory, and isSolvable screens out equations that are inconsistent or dependent on
 * their own. One variable is then isolated from one equation, and its expression is substituted
 * into the other, which is solved for the remaining variable. eqVarExtract and
 * eqWithoutSubstitution refer to the same objects as eq1 and eq2, so every step acts on those two
 * equations.
 */
package com.tortavex.emathematician.exercise.equations;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.equation.EquationPair;
import com.tortavex.emathematician.exercise.core.equation.TwoUnknownsEquationFactory;
import com.tortavex.math.R;

import java.util.ArrayList;

public class LinearTwoEquationsActivity extends MathExerciseActivity {
    /**
     * x coefficient, y coefficient and constant of the first equation; the three fields ending in
     * 2 hold the second equation.
     */
    private InputValidator coeffA1;
    private InputValidator coeffB1;
    private InputValidator constantC1;
    private InputValidator coeffA2;
    private InputValidator coeffB2;
    private InputValidator constantC2;


    // Проверка за възможност за решаване
    private boolean isSolvable(EquationPair eq1, EquationPair eq2) {
        // Returns true only if neither equation is inconsistent or dependent; otherwise it also
        // appends the no-solution or many-solutions message, with inconsistency checked first.
        boolean isSolvable = false;

        // Проверка за частни случаи на двете уравнения по отделно
        if (eq1.isInconsistent() || eq2.isInconsistent()) {
            addBreakLineSolution();
            addTextToSolution(R.string.solution_equations_two_unknowns___no_solution);
        } else if (eq1.isDependent() || eq2.isDependent()) {
            addBreakLineSolution();
            addTextToSolution(R.string.solution_equations_two_unknowns___many_solutions);
        } else {
            isSolvable = true;
        }

        return isSolvable;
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
        ExactNumber eqA1 = ExactNumber.parse(coeffA1.getString());
        ExactNumber eqB1 = ExactNumber.parse(coeffB1.getString());
        ExactNumber eqC1 = ExactNumber.parse(constantC1.getString());
        ExactNumber eqA2 = ExactNumber.parse(coeffA2.getString());
        ExactNumber eqB2 = ExactNumber.parse(coeffB2.getString());
        ExactNumber eqC2 = ExactNumber.parse(constantC2.getString());

        EquationPair eq1 = TwoUnknownsEquationFactory.makeEquationForEquationSystemWithTwoUnknows(eqA1, eqB1, eqC1);
        EquationPair eq2 = TwoUnknownsEquationFactory.makeEquationForEquationSystemWithTwoUnknows(eqA2, eqB2, eqC2);

        // The system is shown before any checks, so it appears even when there is no single
        // solution.
        addEquationToSolution("&#92;{&#92;table "+
            eq1 + "; " +
            eq2
        );

        // Проверка дали уравнения са от частни случаи и дали изобщо има решение
        if (isSolvable(eq1, eq2)) {
            // Определяне коя променлива от кое уравнение да бъде изразена и заместена
            String varName;
            EquationPair eqVarExtract;

            // Предпочита се уравнение, в което някой коефициент е 0
            if (!eqA1.equalsZero()) {
                // Preference order is an equation with a zero coefficient, then a coefficient of
                // ±1, and otherwise y from the first equation. Example: for 3x+5y and x+4y, no
                // coefficient is zero and |3| and |5| are not 1, so x is taken from the second
                // equation, whose x coefficient is 1.
                if (eqB1.equalsZero()) {
                    varName = "x";
                    eqVarExtract = eq1;
                } else if (eqA2.equalsZero()) {
                    varName = "y";
                    eqVarExtract = eq2;
                } else if (eqB2.equalsZero()) {
                    varName = "x";
                    eqVarExtract = eq2;
                } else if (eqA1.abs().equalsInt(1)) {
                    // Избор на уравнение, което има коефициента ±1
                    varName = "x";
                    eqVarExtract = eq1;
                } else if (!eqB1.abs().equalsInt(1)) {
                    if (eqA2.abs().equalsInt(1)) {
                        varName = "x";
                        eqVarExtract = eq2;
                    } else if (eqB2.abs().equalsInt(1)) {
                        varName = "y";
                        eqVarExtract = eq2;
                    } else {
                        varName = "y";
                        eqVarExtract = eq1;
                    }
                } else {
                    varName = "y";
                    eqVarExtract = eq1;
                }
            } else {
                // A zero x coefficient means the first equation holds only y, so y is isolated
                // there.
                varName = "y";
                eqVarExtract = eq1;
            }


            // Изразяване на една променлива от едно уравнение
            addBreakLineSolution();
            addTextToSolution(R.string.solution_equations_two_unknowns___get_variable_from_equation, new String[] {
                varName,
                eqVarExtract.toString()
            });

            // After each extraction step the equation is simplified until nothing more changes,
            // and each intermediate form is shown; the loop ends when extractVariable reports no
            // further step.
            while (eqVarExtract.extractVariable(varName)) {
                while (eqVarExtract.simplifySidesIndependent()) {}
                addEquationToSolution(eqVarExtract.toString());
            }


            // Заместване на намерената променлива в другото уравнение
            EquationPair eqWithoutSubstitution;
            // Reference comparison picks whichever equation was not used for isolation.
            if (eqVarExtract == eq1) {
                eqWithoutSubstitution = eq2;
            } else {
                eqWithoutSubstitution = eq1;
            }

            String varNameRemain;
            if (varName.equals("x")) {
                varNameRemain = "y";
            } else {
                varNameRemain = "x";
            }

            addBreakLineSolution();
            addTextToSolution(R.string.solution_equations_two_unknowns___substitute_variable, new String[]{
                    varName,
                    eqWithoutSubstitution.toString()
            });

            // Replaces the isolated variable with the right side of the isolated equation, leaving
            // an equation in varNameRemain only.
            eqWithoutSubstitution.substituteExpressionForVariable(varName, eqVarExtract.getRightExpression());
            addEquationToSolution(eqWithoutSubstitution.toString());

            while (eqWithoutSubstitution.simplifySidesIndependent()) {}

            while (eqWithoutSubstitution.extractVariable(varNameRemain)) {
                while (eqWithoutSubstitution.simplifySidesIndependent()) {}
                addEquationToSolution(eqWithoutSubstitution.toString());
            }
            addEquationToSolution(eqWithoutSubstitution.toString());

            // Repeated because eq1 and eq2 now hold the transformed equations, and substitution
            // can expose an inconsistent or dependent case; isSolvable has already appended the
            // matching message.
            if (!isSolvable(eq1, eq2)) {
                return solution;
            }

            // Заместване на намерената променлива в другото уравнение
            if (eqVarExtract.getRightExpression().getExpressionNode().hasUndefinedValue()) {
                addBreakLineSolution();
                addTextToSolution(R.string.solution_equations_two_unknowns___substitute_variable, new String[]{
                        varNameRemain,
                        eqVarExtract.toString()
                });

                eqVarExtract.substituteExpressionForVariable(varNameRemain, eqWithoutSubstitution.getRightExpression());
                addEquationToSolution(eqVarExtract.toString());

                while (eqVarExtract.simplifySidesIndependent()) {}
                addEquationToSolution(eqVarExtract.toString());
            }

            addBreakLineSolution();
            addTextToSolution(R.string.solution_equations_two_unknowns___one_solution);
            // Orders the final table so the equation for x always comes first.
            if (varName.equals("x")) {
                addEquationToSolution("&#92;{&#92;table "+
                    eqVarExtract + "; " +
                    eqWithoutSubstitution
                );
            } else {
                addEquationToSolution("&#92;{&#92;table "+
                    eqWithoutSubstitution + "; " +
                    eqVarExtract
                );
            }
        } else {
            return solution;
        }

        return solution;
    }
}
