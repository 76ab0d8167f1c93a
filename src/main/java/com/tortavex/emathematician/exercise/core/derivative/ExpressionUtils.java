/*
 * Works on algebra expression trees by recursion, picking each node's handling with instanceof
 * checks on Parenthesis, Power, Function, Polynomial, Product and other node kinds. evaluationStep
 * folds each subtree whose direct children are all Constant into one Constant and otherwise
 * rebuilds the node with each child stepped once, so repeated calls reduce a tree from the leaves
 * upward. Its folding tests check for the Constant type, so replaceVariableNodeWithConstatnNode,
 * which turns variables with a defined value into constants, lets such variables take part in
 * folding. printNode renders a tree as a brace-delimited string and uses the shape predicates to
 * decide whether adjacent product factors get "·", "/" or nothing between them. No state is
 * shared; every method is static.
 */
package com.tortavex.emathematician.exercise.core.derivative;

import algebra.expression.Compound;
import algebra.expression.Constant;
import algebra.expression.Expression;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Negation;
import app.expr.nodes.Parenthesis;

import java.util.ArrayList;

/**
 * Class contains some useful static methods for processing of given expression tree.
 *
 */
public final class ExpressionUtils
{

    /**
     * Makes one evaluation step on given expression tree.
     *
     * @param node root of given expression tree
     * @return new expression which is result of one step evaluation
     * @throws CodedException on division by zero or a function argument outside its domain
     */
    public static Expression evaluationStep(Expression node) throws CodedException
    {
        // Node kinds not tested below, such as Constant, Variable or Negation, fall through and
        // are returned as the same object.
        if (node instanceof Parenthesis)
        {
            // A Parenthesis keeps its wrapper and only its content is stepped, so a constant
            // inside parentheses stays wrapped.
            node = new Parenthesis(evaluationStep(((Parenthesis) node).getNode()));
        } else if (node instanceof Power)
        {
            // The power is folded only when both children are already Constants, e.g. 2^3 becomes
            // Constant(8) through node.getValue(). A base such as (1+1) is a Polynomial, so it is
            // stepped first, and the power folds on the following call.
            if (((Power) node).getBase() instanceof Constant && ((Power) node).getExponent() instanceof Constant)
            {
                node = new Constant(node.getValue());
            } else
            {
                // Both children are stepped in the same call, so each level advances by at most
                // one fold per call.
                node = new Power(evaluationStep(((Power) node).getBase()), evaluationStep(((Power) node).getExponent()));
            }

        } else if (node instanceof Function)
        {
            if (((Function) node).getArgument() instanceof Constant)
            {
                // Domain checks come before getValue is called; function code 7, which printNode
                // renders as a square root, rejects a negative constant argument with
                // CodedException(1).
                if (((Function) node).getFunctionCode() == 7 && ((Function) node).getArgument().getValue().getSignum() < 0)
                {
                    throw new CodedException(1);
                } else if (((Function) node).getFunctionCode() == 9 && ((Function) node).getArgument().getValue().getSignum() <= 0)
                {
                    // Function code 9 rejects zero as well as negative constant arguments,
                    // reported as code 3.
                    throw new CodedException(3);
                } else
                {
                    node = new Constant(node.getValue());
                }

            } else
            {
                // With a non-constant argument the function code is kept and only the argument is
                // stepped.
                node = new Function(((Function) node).getFunctionCode(), evaluationStep(((Function) node).getArgument()));
            }
        } else if (node instanceof Polynomial)
        {
            Polynomial additional;
            ArrayList<Term> terms = ((Polynomial) node).getTerms();
            // The flag starts true, so a polynomial with no terms counts as all-constant and is
            // folded through getValue.
            boolean constant = true;
            additional = new Polynomial();
            // The scan stops at the first non-constant term, since one such term is enough to rule
            // out folding.
            for (int j = 0; j < terms.size(); j++)
            {
                if (constant)
                {
                    constant = terms.get(j).expression instanceof Constant;
                } else
                {
                    break;
                }
            }
            if (constant)
            {
                // An all-constant sum such as 2 - 3 is folded into a single Constant through
                // node.getValue().
                node = new Constant(node.getValue());
            } else
            {
                for (int i = 0; i < terms.size(); i++)
                {
                    // Each term is stepped and re-added into a fresh Polynomial with its own sign
                    // flag, so the signs carry over.
                    additional.add(evaluationStep(terms.get(i).expression), terms.get(i).positive);
                }
                node = additional;
            }

        } else if (node instanceof Product)
        {
            Product multiplication;
            ArrayList<Term> terms = ((Product) node).getTerms();
            boolean constant = true;
            multiplication = new Product();
            // Unlike the polynomial scan this loop never breaks, because every term must be
            // checked for a zero divisor even after a non-constant term has been seen.
            for (int j = 0; j < terms.size(); j++)
            {
                if (constant)
                {
                    constant = terms.get(j).expression instanceof Constant;
                }
                // every term is checked for division by zero
                if (terms.get(j).expression instanceof Constant && terms.get(j).isNegativ() && terms.get(j).expression.getValue().equalsZero())
                {
                    // Only a divisor that is already a Constant is caught; a divisor such as (1-1)
                    // passes this call and throws on a later step, once it has folded to zero.
                    throw new CodedException(0);
                }
            }
            if (constant)
            {
                // An all-constant product such as 6/2 folds to Constant(3); the zero-divisor check
                // above has already run, so 3/0 throws instead of folding.
                node = new Constant(node.getValue());
            } else
            {
                for (int i = 0; i < terms.size(); i++)
                {
                    // Each factor is stepped and re-added with its sign into a fresh Product.
                    multiplication.add(evaluationStep(terms.get(i).expression), terms.get(i).positive);
                }
                node = multiplication;
            }

        }
        return node;
    }

    /**
     * Check if given expression is power whose base and exponent both have undefined value (something^something).
     *
     * @param node expression which will be checked
     * @return true if base and exponent of given power are undefined, false otherwise
     */
    public static boolean isSomethingPowerSomething(Expression node)
    {
        if (node instanceof Power)
        {
            // True only when both base and exponent report hasUndefinedValue; if either side has a
            // defined value the result is false.
            if (!(((Power) node).getBase().hasUndefinedValue() && ((Power) node).getExponent().hasUndefinedValue()))
            {
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Check if given expression is power with constant exponent (something^const).
     *
     * @param node expression which will be checked
     * @return true if exponent of given power is constant, false otherwise
     */
    public static boolean isSomethingPowerConst(Expression node)
    {
        if (node instanceof Power)
        {
            // Only the exponent's type is tested and the base may be anything, so 2^3 satisfies
            // both this check and isConstPowerSomething.
            return ((Power) node).getExponent() instanceof Constant;
        } else
        {
            return false;
        }
    }

    /**
     * Check if given expression is power with constant base (const^something).
     *
     * @param node expression which will be checked
     * @return true if base of given power is constant, false otherwise
     */
    public static boolean isConstPowerSomething(Expression node)
    {
        if (node instanceof Power)
        {
            return ((Power) node).getBase() instanceof Constant;

        } else
        {
            return false;
        }
    }

    /**
     * Checks if given node is a constant or a variable.
     *
     * @param node expression which will be checked
     * @return true if given node is constant or variable, false otherwise
     */
    public static boolean isPrimitiveNode(Expression node)
    {
        return node instanceof Constant || node instanceof Variable;
    }

    /**
     * Checks if given node is a variable or a power written with a variable-like base.
     */
    public static boolean startWithVariable(Expression node)
    {
        // Matches a Variable, or any Power with a Constant exponent or with both sides undefined;
        // printNode prints two such factors side by side with no separator.
        return (node instanceof Variable || isSomethingPowerConst(node) || isSomethingPowerSomething(node));
    }

    /**
     * Checks if given node is a constant, a power of constant or a product starting with a constant.
     */
    public static boolean startWithConst(Expression node)
    {
        if ((node instanceof Constant) || ExpressionUtils.isConstPowerSomething(node))
        {
            return true;
        } else if (node instanceof Product)
        {
            Product binMul = (Product) node;
            // For a product only the first term's type is inspected and its sign is ignored; a
            // product with no terms gives false.
            if (binMul.getTerms().size() > 0)
            {
                return binMul.getTerms().get(0).expression instanceof Constant;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Checks if given node is a power whose base is a variable with value e.
     */
    public static boolean isExpFunctionNode(Expression node)
    {
        if (node instanceof Power)
        {
            // Only a Variable base whose defined value isE qualifies; a Constant base equal to e
            // gives false here.
            if (((Power) node).getBase() instanceof Variable)
            {
                Variable var = ((Variable) ((Power) node).getBase());
                return var.hasDefinedValue() && var.getValue().isE();
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Flips the sign of every term of given additional node.
     *
     * @param additional node which terms will be negated
     */
    public static void negateAdditionalNode(Polynomial additional)
    {
        ArrayList<Term> terms = additional.getTerms();
        // Each Term's positive flag is flipped on the objects returned by getTerms, so two calls
        // restore the original signs.
        for (int i = 0; i < terms.size(); i++)
        {
            terms.get(i).positive = !terms.get(i).positive;
        }
    }

    /**
     * Transforms given expression tree to result string.
     *
     * @param node root of given expression tree
     * @return result string of given expression tree
     */
    public static String printNode(Expression node)
    {
        // Node kinds that match no branch below give an empty string.
        String print = "";
        if (node instanceof Constant)
        {
            if (((Constant) node).getValue().isE())
            {
                print = "e";
            } else
            {
                print = ((Constant) node).getValue().toString();
            }

        } else if (node instanceof Variable)
        {
            // A variable with a defined value is printed by that value (e as the letter e),
            // otherwise by its name.
            if (((Variable) node).hasDefinedValue())
            {
                if (((Variable) node).getValue().isE())
                {
                    print = "e";
                } else
                {
                    print = ((Variable) node).getValue().toString();
                }
            } else
            {
                print = ((Variable) node).getName();
            }
        } else if (node instanceof Function)
        {
            Function func = (Function) node;
            // The function name is mapped back to its code; code 7 prints as √{arg}, any other
            // function as name(arg).
            if (Function.stringToFunction(func.getFunctionName()) == 7)
            {
                print = "√{" + printNode((func.getArgument())) + "}";
            } else
            {
                print = func.getFunctionName() + "(" + printNode((func.getArgument())) + ")";
            }
        } else if (node instanceof Parenthesis)
        {
            // A Parenthesis adds no brackets of its own; brackets come from the rules of the
            // enclosing node.
            return printNode(((Parenthesis) node).getNode());
        } else if (node instanceof Negation)
        {
            // A Negation is printed as its content inside square brackets followed by a prime,
            // e.g. [x^2]'.
            print = "[" + printNode(((Negation) node).getNode()) + "]'";
        } else if (node instanceof Power)
        {
            Expression base = ((Power) node).getBase();
            Expression exponent = ((Power) node).getExponent();
            // The base's kind chooses its bracketing; the exponent always goes in braces.
            if (base instanceof Constant)
            {
                if (((Constant) base).getValue().isE())
                {
                    print = "{e}^{" + printNode((exponent)) + "}";
                } else
                {
                    // A constant base other than e is formatted through toString(17) rather than
                    // printNode.
                    print = "{" + base.getValue().toString(17) + "}^{" + printNode((exponent)) + "}";
                }

            } else if (base instanceof Variable)
            {
                // A variable flagged printAsDigit is formatted like a constant base, by its value.
                if (((Variable) base).printAsDigit())
                {
                    print = "{" + base.getValue().toString(17) + "}^{" + printNode((exponent)) + "}";
                } else
                {
                    print = "{" + printNode(base) + "}^{" + printNode((exponent)) + "}";
                }
            } else if (base instanceof Polynomial || base instanceof Product)
            {
                ArrayList<Term> terms = ((Compound) base).getTerms();
                // A compound base is left unparenthesised only when it holds a single positive
                // term; otherwise e.g. (x+1)^2 prints as {(x+1)}^{2}.
                if (terms.size() == 1 && terms.get(0).positive)
                {
                    print = "{" + printNode(base) + "}^{" + printNode((exponent)) + "}";
                } else
                {
                    print = "{(" + printNode(base) + ")}^{" + printNode((exponent)) + "}";
                }
            } else if (base instanceof Function)
            {
                print = "{" + printNode(base) + "}^{" + printNode((exponent)) + "}";
            } else
            {
                // Other bases, such as a Parenthesis or a Negation, get round brackets outside the
                // braces.
                print = "(" + printNode(base) + ")^{" + printNode((exponent)) + "}";
            }
        } else if (node instanceof Polynomial)
        {
            Term term;
            ArrayList<Term> terms = ((Polynomial) node).getTerms();
            // At least one term is required, because the first term is read without a size check;
            // only its minus sign is printed before the loop, and later signs are added inside the
            // loop.
            if (terms.get(0).positive)
            {
                print = "";
            } else
            {
                print = "-";
            }
            for (int i = 0; i < terms.size(); i++)
            {
                if (i > 0)
                {
                    print += terms.get(i).positive ? "+" : "-";
                }
                term = terms.get(i);
                // Primitives, powers, products and functions are printed bare; any other kind,
                // such as a nested polynomial, is bracketed only when its term is negative, e.g.
                // a-(b+c).
                if (isPrimitiveNode(terms.get(i).expression))
                {
                    print += printNode(terms.get(i).expression);
                    continue;
                } else if (term.expression instanceof Power)
                {
                    print += printNode(terms.get(i).expression);
                } else if (term.expression instanceof Product)
                {
                    print += printNode(terms.get(i).expression);
                } else if (term.expression instanceof Function)
                {
                    print += printNode(terms.get(i).expression);
                } else if (term.positive)
                {
                    print += printNode(terms.get(i).expression);
                } else
                {
                    print += "(" + printNode(terms.get(i).expression) + ")";
                }
            }
        } else if (node instanceof Product)
        {
            Term term, termPrev;
            ArrayList<Term> terms = ((Product) node).getTerms();
            print = "";
            for (int i = 0; i < terms.size(); i++)
            {
                // The separator depends on the previous and current factor, and the first matching
                // rule wins; a term that is not positive is always preceded by "/".
                term = terms.get(i);
                if (i > 0)
                {
                    termPrev = terms.get(i - 1);
                    // A constant after a function gets a "·", as does a constant after a constant,
                    // so 2 then 3 prints as {2}·{3}.
                    if (termPrev.expression instanceof Function && term.expression instanceof Constant)
                    {
                        print += term.positive ? "·" : "/";
                    } else
                    if (termPrev.expression instanceof Constant && term.expression instanceof Constant)
                    {
                        print += term.positive ? "·" : "/";
                    } else
                    if (!(termPrev.expression instanceof Constant) && (term.expression instanceof Constant))
                    {
                        print += term.positive ? "" : "/";
                    } else
                    if (termPrev.expression instanceof Constant && ExpressionUtils.startWithConst(term.expression))
                    {
                        print += term.positive ? "·" : "/";
                    } else
                    if (ExpressionUtils.startWithVariable(termPrev.expression) && ExpressionUtils.startWithVariable(term.expression))
                    {
                        print += term.positive ? "" : "/";
                    } else
                    if (termPrev.expression instanceof Constant && (term.expression instanceof Variable) && ((Variable) term.expression).printAsDigit())
                    {
                        print += term.positive ? "·" : "/";
                    } else
                    if (termPrev.expression instanceof Constant && !(term.expression instanceof Constant))
                    {
                        print += term.positive ? "" : "/";
                    } else
                    {
                        print += term.positive ? "·" : "/";
                    }
                }
                if (term.expression instanceof Polynomial)
                {
                    // In a two-factor product whose first factor is positive and second negative,
                    // i.e. a fraction, a polynomial is braced only, so (x+1)/(x-1) prints as
                    // {x+1}/{x-1}; anywhere else it gets parentheses.
                    if (terms.size() == 2)
                    {
                        if (terms.get(0).positive && !terms.get(1).positive)
                        {
                            print += "{" + printNode(terms.get(i).expression) + "}";
                        } else
                        {
                            print += "(" + printNode(terms.get(i).expression) + ")";
                        }
                    } else
                    {
                        print += "(" + printNode(terms.get(i).expression) + ")";
                    }
                } else
                if (term.expression instanceof Constant && ((Constant) term.expression).getValue().getSignum() < 0)
                {
                    print += "(" + printNode(terms.get(i).expression) + ")";
                } else
                if (term.expression instanceof Variable)
                {
                    // A printAsDigit variable is formatted by value through toString(1) inside
                    // braces.
                    if (((Variable) term.expression).printAsDigit())
                    {
                        print += "{" + term.expression.getValue().toString(1) + "}";
                    } else
                    {
                        print += "{" + printNode(terms.get(i).expression) + "}";
                    }
                } else
                {
                    print += "{" + printNode(terms.get(i).expression) + "}";
                }
            }
        }
        return print;
    }

    /**
     * Replaces every Variable node with defined value in given expression tree
     * by a Constant node holding that value.
     *
     * @param node root of tree which nodes will be changed
     * @return given tree with variable nodes replaced by constants
     */
    public static Expression replaceVariableNodeWithConstatnNode(Expression node)
    {
        // Negation, Parenthesis, Power, Function, Polynomial and Product nodes are rebuilt around
        // replaced children; any other kind is returned unchanged.
        if (node instanceof Negation)
        {
            node = new Negation(replaceVariableNodeWithConstatnNode(((Negation) node).getNode()));
        } else
        if (node instanceof Parenthesis)
        {
            node = new Parenthesis(replaceVariableNodeWithConstatnNode(((Parenthesis) node).getNode()));
        } else
        if (node instanceof Constant)
        {
            return node;
        } else
        if (node instanceof Variable)
        {
            Variable var = (Variable) node;
            // A variable without a defined value is kept as the same object, so evaluationStep
            // cannot fold the subtrees that contain it.
            if (var.hasDefinedValue())
            {
                // The new Constant holds the variable's value, so a variable defined as e
                // afterwards prints as e and can be folded by evaluationStep.
                node = new Constant(var.getValue());
            }
        } else
        if (node instanceof Power)
        {
            node = new Power(replaceVariableNodeWithConstatnNode(((Power) node).getBase()),
                    replaceVariableNodeWithConstatnNode(((Power) node).getExponent()));
        } else
        if (node instanceof Function)
        {
            node = new Function(((Function) node).getFunctionCode(), replaceVariableNodeWithConstatnNode(((Function) node).getArgument()));
        } else
        if (node instanceof Polynomial)
        {
            ArrayList<Term> terms = ((Polynomial) node).getTerms();
            Polynomial additional = new Polynomial();
            for (int i = 0; i < terms.size(); i++)
            {
                // Each term keeps its own sign flag while its expression is replaced recursively.
                additional.add(replaceVariableNodeWithConstatnNode(terms.get(i).expression), terms.get(i).positive);
            }
            node = additional;
        } else
        if (node instanceof Product)
        {
            ArrayList<Term> terms = ((Product) node).getTerms();
            Product multiplication = new Product();
            for (int i = 0; i < terms.size(); i++)
            {
                // Factors keep their sign flags, so divisors stay divisors for the zero check in
                // evaluationStep.
                multiplication.add(replaceVariableNodeWithConstatnNode(terms.get(i).expression), terms.get(i).positive);
            }
            node = multiplication;
        }
        return node;
    }
}
