/*
 * Treats a small expression tree as a one-variable monomial, a multiplier times a variable raised
 * to an exponent, and combines two such monomials. isMonomial checks the shape. The variable name,
 * exponent and multiplier are then read by looking at a Product's first two terms and descending
 * into Power nodes. add, subtract, multiply, invert and negate do ExactNumber arithmetic on those
 * parts and rebuild a tree. add, subtract and multiply return null when the variable names are
 * missing or differ, and add and subtract also return null when the exponents differ.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class MonomialUtil {

    /**
     * Sums like terms: 2x and 3x give multiplier 5 and exponent 1, so Product(5, x); 2x^2 and x^2
     * give Product(3, Power(x, 2)).
     */
    public static Expression add(Expression exp1, Expression exp2) {

        Expression result = null;

        String variable1 = getVariableNameFromMonomial(exp1);
        String variable2 = getVariableNameFromMonomial(exp2);
        if ((variable1 != null) && (variable2 != null) && variable1.equals(variable2)) {

            // Exponent must be the same.
            ExactNumber n1 = getExponentFromMonomial(exp1);
            ExactNumber n2 = getExponentFromMonomial(exp2);
            if (n1.equals(n2)) {

                ExactNumber m1 = getMultiperFromMonomial(exp1);
                ExactNumber m2 = getMultiperFromMonomial(exp2);
                ExactNumber multiplier = m1.add(m2);

                // The result shape follows the same three rules as makeMonomial; a zero sum such
                // as x + (-1)x stays as Product(0, x).
                if (n1.equals(ExactNumber.getFromInt(1)) && !multiplier.equals(ExactNumber.getFromInt(1))) {
                    result = new Product(new Constant(multiplier), true);
                    ((Product) result).add(newVariable(variable1), true);
                } else if (n1.equals(ExactNumber.getFromInt(1)) && multiplier.equals(ExactNumber.getFromInt(1))) {
                    result = newVariable(variable1);
                } else {
                    result = new Product(new Constant(multiplier), true);
                    ((Product) result).add(new Power(newVariable(variable1), new Constant(n1)), true);
                }
            }
        }

        return result;
    }

    public static ExactNumber getExponentFromMonomial(Expression monomial) {

        // Checks position 0, then position 1. A Variable there gives exponent 1, or -1 when it is
        // divided (a divided x is x^-1). A positive Power becomes the node for the next pass. A
        // divided Power recurses and negates, so Product(3, /x^2) gives -2.
        while (monomial instanceof Product) {
            Product prod = (Product) monomial;

            if (prod.getTermsExpressionAt(0) instanceof Variable) {
                return ExactNumber.getFromInt((prod.getTerms().get(0)).positive ? 1 : -1);
            } else if (prod.getTermsExpressionAt(0) instanceof Power) {
                if (prod.getTerms().get(0).positive) {
                    monomial = prod.getTermsExpressionAt(0);
                    continue;   // REPEAT
                } else {
                    return getExponentFromMonomial(prod.getTermsExpressionAt(0)).negate();
                }
            } else if (prod.getTermsExpressionAt(1) instanceof Variable) {
                return ExactNumber.getFromInt(prod.getTerms().get(1).positive ? 1 : -1);
            } else if (prod.getTermsExpressionAt(1) instanceof Power) {
                if (prod.getTerms().get(1).positive) {
                    monomial = prod.getTermsExpressionAt(1);
                    continue;   // REPEAT
                } else {
                    return getExponentFromMonomial(prod.getTermsExpressionAt(1)).negate();
                }
            }

            // A Product with no Variable or Power in its first two positions has no exponent.
            return null;
        }

        if (monomial instanceof Variable) {
            return ExactNumber.getFromInt(1);
        } else if (monomial instanceof Power) {
            Power p = (Power) monomial;
            // The exponent is the numeric value of the Power's exponent expression.
            return p.getExponent().getValue();
        } else if (monomial instanceof Function) {
             // A Function node counts as its argument raised to one half.
             return new ExactNumber(1, 2);
        }

        return null;
    }

    public static ExactNumber getMultiperFromMonomial(Expression monomial) {

        // A bare Variable, Power or Function has coefficient 1.
        if (monomial instanceof Variable) {
            return ExactNumber.getFromInt(1);
        } else if (monomial instanceof Power) {
            return ExactNumber.getFromInt(1);
        } else if (monomial instanceof Product) {
            Product prod = (Product) monomial;
            // The first Product term with no undefined value supplies the coefficient, inverted
            // when divided, so Product(3, x) gives 3 and Product(x, /4) gives 1/4.
            if (!prod.getTermsExpressionAt(0).hasUndefinedValue()) {
                return (prod.getTerms().get(0)).positive ? prod.getTermsExpressionAt(0).getValue() : prod.getTermsExpressionAt(0).getValue().invert();
            } else if (prod.getTerms().size() == 1) {
                return ExactNumber.getFromInt(1);
            } else if (!prod.getTermsExpressionAt(1).hasUndefinedValue()) {
                return (prod.getTerms().get(1)).positive ? prod.getTermsExpressionAt(1).getValue() : prod.getTermsExpressionAt(1).getValue().invert();
            }
        } else if (monomial instanceof Function) {
            return ExactNumber.getFromInt(1);
        }

        // Reached for a Product with two undefined terms, or for node kinds not handled above.
        return null;
    }

    public static String getVariableNameFromMonomial(Expression monomial) {

        while (true) {

            // The shape is re-checked on every pass, including after descending into a Power.
            if (!isMonomial(monomial)) {
                return null;
            }

            if (monomial instanceof Product) {
                Product prod = (Product) monomial;
                if (prod.getTermsExpressionAt(0) instanceof Variable) {
                    return ((Variable) prod.getTermsExpressionAt(0)).getName();
                } else if (prod.getTermsExpressionAt(0) instanceof Power) {
                    monomial = prod.getTermsExpressionAt(0);
                    continue;   // REPEAT
                } else if (prod.getTermsExpressionAt(1) instanceof Variable) {
                    return ((Variable) prod.getTermsExpressionAt(1)).getName();
                } else if (prod.getTermsExpressionAt(1) instanceof Power) {
                    monomial = prod.getTermsExpressionAt(1);
                    continue;   // REPEAT
                }
            } else if (monomial instanceof Variable) {
                Variable v = (Variable) monomial;
                return v.getName();
            } else if (monomial instanceof Power) {
                Power p = (Power) monomial;
                // The cast follows the isMonomial check at the top of the loop.
                return ((Variable) p.getBase()).getName();
            } else if (monomial instanceof Function) {
                Function f = (Function) monomial;
                // isMonomial admits a Function only when its argument is a Variable, so this cast
                // holds.
                return ((Variable) f.getArgument()).getName();
            }

            return null;
        }
    }

    public static Expression invert(Expression monomial) {

        // The argument must pass isMonomial; the null parts returned otherwise are dereferenced
        // below.
        String variableName = getVariableNameFromMonomial(monomial);
        ExactNumber exp = getExponentFromMonomial(monomial).negate();
        ExactNumber multi = getMultiperFromMonomial(monomial);

        // Inverts the multiplier and negates the exponent: 2x^3 gives Product(1/2, Power(x, -3)).
        return makeMonomial(variableName, multi.invert(), exp);
    }

    // Returns true if the expression contains maximum 1 variable, to any power (could be fractioned).
    public static boolean isMonomial(Expression exp) {

        if (exp instanceof Product) {
            return ((Product) exp).isMonomial();
        } else if (exp instanceof Variable) {
            return true;
        } else if (exp instanceof Power) {
            return ((Power) exp).isMonomial();
        } else if (exp instanceof Function) {
            Function f = ((Function) exp);
            // Only the function kind that stringToFunction maps to 7 qualifies, and only with a
            // bare Variable argument.
            if ((Function.stringToFunction(f.getFunctionName()) == 7) && (f.getArgument() instanceof Variable)) {
                return true;
            }
        }

        return false;
    }

    public static Expression makeMonomial(String variableName, ExactNumber multiplier, ExactNumber exponent) {

        Expression result;
        // Builds the smallest matching tree: multiplier 3 and exponent 1 give Product(3, x);
        // multiplier 1 and exponent 1 give x; any other exponent gives Product(c, Power(x, n)),
        // keeping a constant factor of 1 when the multiplier is 1.
        if (exponent.equals(ExactNumber.getFromInt(1)) && !multiplier.equals(ExactNumber.getFromInt(1))) {
            result = new Product(new Constant(multiplier), true);
            ((Product) result).add(newVariable(variableName), true);
        } else if (exponent.equals(ExactNumber.getFromInt(1)) && multiplier.equals(ExactNumber.getFromInt(1))) {
            result = newVariable(variableName);
        } else {
            result = new Product(new Constant(multiplier), true);
            ((Product) result).add(new Power(newVariable(variableName), new Constant(exponent)), true);
        }

        return result;
    }

    public static Expression multiply(Expression exp1, Expression exp2) {

        Expression result = null;

        String variable1 = getVariableNameFromMonomial(exp1);
        String variable2 = getVariableNameFromMonomial(exp2);
        if ((variable1 != null) && (variable2 != null) && variable1.equals(variable2)) {

            // Multiplier.
            ExactNumber m1 = getMultiperFromMonomial(exp1);
            ExactNumber m2 = getMultiperFromMonomial(exp2);

            // Exponent.
            ExactNumber n1 = getExponentFromMonomial(exp1);
            ExactNumber n2 = getExponentFromMonomial(exp2);

            // Multipliers multiply and exponents add: 2x^2 times 3x^-1 gives 6 and exponent 1.
            result = new Constant(m1.multiply(m2));
            Constant exponent = new Constant(n1.add(n2));

            // When the exponents cancel to zero, the result is just the Constant: 2x times 3/x
            // gives 6.
            if (!exponent.getValue().equalsZero()) {

                // Unlike makeMonomial, a multiplier other than 1 always keeps an explicit Power,
                // so the example above gives Product(6, Power(x, 1)).
                if (((Constant) result).getValue().equalsInt(1)) {
                    if (exponent.getValue().equalsInt(1)) {
                        result = newVariable(variable1);
                    } else {
                        result = new Power(newVariable(variable1), exponent);
                    }
                } else {
                    Product p = new Product();
                    p.add(result, true);
                    p.add(new Power(newVariable(variable1), exponent), true);
                    result = p;
                }
            }
        }

        return result;
    }

    public static Expression negate(Expression monomial) {

        String variableName = getVariableNameFromMonomial(monomial);
        ExactNumber exp = getExponentFromMonomial(monomial);
        ExactNumber multi = getMultiperFromMonomial(monomial);

        // Only the multiplier changes sign: x becomes Product(-1, x).
        return makeMonomial(variableName, multi.negate(), exp);
    }

    // A new node of the variable e keeps its value.
    private static Variable newVariable(String name) {
        // Any other name gives an uninitialized Variable, whose getValue throws until setValue is
        // called.
        Variable variable = new Variable(name);
        if (name.equals("e")) {
            variable.setValue(ExactNumber.getE());
        }
        return variable;
    }

    public static Expression subtract(Expression exp1, Expression exp2) {

        Expression result = null;

        String variable1 = getVariableNameFromMonomial(exp1);
        String variable2 = getVariableNameFromMonomial(exp2);
        if ((variable1 != null) && (variable2 != null) && variable1.equals(variable2)) {

            // Exponent must be the same.
            ExactNumber n1 = getExponentFromMonomial(exp1);
            ExactNumber n2 = getExponentFromMonomial(exp2);
            if (n1.equals(n2)) {

                ExactNumber m1 = getMultiperFromMonomial(exp1);
                ExactNumber m2 = getMultiperFromMonomial(exp2);
                // Same shape as add, using m1 minus m2: 5x^2 minus 2x^2 gives Product(3, Power(x,
                // 2)), and 2x minus x gives a bare x.
                ExactNumber multiplier = m1.substract(m2);

                if (n1.equals(ExactNumber.getFromInt(1)) && !multiplier.equals(ExactNumber.getFromInt(1))) {
                    result = new Product(new Constant(multiplier), true);
                    ((Product) result).add(newVariable(variable1), true);
                } else if (n1.equals(ExactNumber.getFromInt(1)) && multiplier.equals(ExactNumber.getFromInt(1))) {
                    result = newVariable(variable1);
                } else {
                    result = new Product(new Constant(multiplier), true);
                    ((Product) result).add(new Power(newVariable(variable1), new Constant(n1)), true);
                }
            }
        }

        return result;
    }
}
