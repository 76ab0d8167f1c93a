/*
 * Computes the derivative of a one-variable expression step by step and prints each step as an
 * HTML table row. setExpressionSource turns the input text into a tree wrapped in a Parenthesis.
 * derive wraps that tree in a Negation node, and simplifyNode treats a Negation node as a
 * derivative marker: each marker it reaches is replaced by one rule, such as the constant, power,
 * product, quotient, sum, chain, function or exponential rule. simplifyDerivative alternates
 * rounds of simplifier passes with a single rule step and returns false once the printed form
 * stops changing. Between calls, derivativeMode and lastOperations hold shared state.
 */
package com.tortavex.emathematician.exercise.core.derivative;

import app.expr.nodes.Negation;
import app.expr.nodes.Parenthesis;
import app.expr.passes.ConstantCollector;
import app.expr.passes.ConstantFolder;
import app.expr.passes.LikeTermCombiner;
import app.expr.passes.MinusSimplifier;
import app.expr.passes.MonomialMerger;
import app.expr.passes.NegationPusher;
import app.expr.passes.PowerCollapser;
import app.expr.passes.ProductDistributor;
import app.expr.passes.ProductFlattener;
import app.expr.passes.SignNormalizer;
import app.expr.passes.SingleTermUnwrapper;
import app.expr.passes.SumFlattener;
import app.expr.passes.TermSortingVisitor;
import app.expr.passes.VariableSubstitutor;

import algebra.expression.Constant;
import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.MonomialUtil;
import algebra.expression.Parser;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DerivativeCalculator {

	// Expression.
	private Expression expression;

	// Auxiliary variables.
	private ArrayList<Integer> lastOperations = new ArrayList<>();
	/**
	 * When true, simplifyNode leaves derivative markers alone, so the simplifier passes can run
	 * until nothing changes without any derivative rule firing; simplifyDerivative turns it off
	 * for exactly one rule step.
	 */
	private boolean derivativeMode;
	/**
	 * Holds the source after spaces are removed, the text is lowercased and implicit '*' signs are
	 * inserted, exactly as handed to the parser.
	 */
	private String expressionString;

	// Auxiliary variables for expression parsing.
	private Parser parser = new Parser();
	/**
	 * Matches a supported function name with its opening parenthesis, so end() - 1 is that
	 * parenthesis; it runs on the raw text before lowercasing, so only lowercase names match.
	 */
	private Pattern functionCallPattern = Pattern.compile("(sin|cos|tan|ln|sqrt)\\(");

	/**
	 * Returns a replacement for one node, which may be the same object, a mutated child or a new
	 * tree. For a marked child, the first rule that matches, in order, is applied and its code is
	 * appended to lastOperations; other node types are simplified by recursing into their
	 * children. Markers created here are not expanded again in the same call, so one call moves
	 * each marker it reaches forward by one step.
	 */
	private Expression simplifyNode(Expression expression) {
		if (expression instanceof Negation && derivativeMode == false) {
			Expression childExpression = ((Negation) expression).getNode();
			if (childExpression instanceof Parenthesis) {
				Parenthesis parenthesis = (Parenthesis) childExpression;
				// Move the operator inside the parenthesis.
				Negation negation = new Negation(parenthesis.getNode());
				// The original Parenthesis object is reused and returned, and no rule code is
				// recorded for this reshaping.
				parenthesis.setNode(negation);
				return parenthesis;
			}
			else if (childExpression instanceof Constant) {
				// Funkcja stala.
				lastOperations.add(4);
				return new Constant(ExactNumber.getFromInt(0));
			}
			else if (childExpression.hasUndefinedValue() == false) {
				lastOperations.add(4);
				return new Constant(ExactNumber.getFromInt(0));
			}
			else if (childExpression instanceof Variable) {
				// A Variable with an assigned value counts as a constant; any other variable,
				// whatever its name, gives 1.
				if (childExpression.hasDefinedValue()) {
					// Funkcja stala.
					lastOperations.add(4);
					return new Constant(ExactNumber.getFromInt(0));
				}
				else {
					// Pochodna zmiennej.
					lastOperations.add(7);
					return new Constant(ExactNumber.getFromInt(1));
				}
			}
			else if (childExpression instanceof Function) {
				Function function = (Function) childExpression;
				int functionType = Function.stringToFunction(function.getFunctionName());
				// Only type 7 applied directly to the variable x takes this shortcut, giving 1 /
				// (2 * sqrt(x)); the original Function node is placed inside the denominator
				// without cloning.
				if (functionType==7 && function.getArgument() instanceof Variable && isVariableX(function.getArgument())) {
					// sqrt(x)
					Product denominator = new Product(new Constant(ExactNumber.getFromInt(2)),true);
					denominator.add(function,true);
					Product newFunction = new Product(new Constant(ExactNumber.getFromInt(1)),true);
					newFunction.add(denominator,false);
					lastOperations.add(8);
					return newFunction;
				}
			}

			// Monomials.
			if (MonomialUtil.isMonomial(childExpression)) {
				// Coefficient c, exponent n and variable name are read separately. For n = 1 the
				// result is c, e.g. 3x gives 3; otherwise the result is c * n * v^(n - 1), e.g.
				// 3x^2 gives 3 * 2 * x^1, which later passes fold.
				ExactNumber coefficient = MonomialUtil.getMultiperFromMonomial(childExpression);
				ExactNumber exponent = MonomialUtil.getExponentFromMonomial(childExpression);
				String variableName = MonomialUtil.getVariableNameFromMonomial(childExpression);

				if (exponent.equalsInt(1)) {
					lastOperations.add(5);
					return new Constant(coefficient);
				}
				else {
					Product simplifiedMonomial = new Product(new Constant(coefficient), true);
					simplifiedMonomial.add(new Constant(exponent), true);
					simplifiedMonomial.add(new Power(new Variable(variableName), new Constant(exponent.substract(ExactNumber.getFromInt(1)))), true);

					lastOperations.add(5);
					return simplifiedMonomial;
				}
			}

			// Products.
			if (childExpression instanceof Product && ((Product) childExpression).getTerms().size() == 1) {
				// Just one term.
				Product product = (Product) childExpression;
				// A one-factor product is unwrapped and the marker moves onto that factor; no rule
				// code is recorded.
				return new Negation(product.getTermsExpressionAt(0));
			}
			if (childExpression instanceof Product) {
				Product product = (Product) childExpression;
				// Constant multiplier: (c * f(x))' = c * f(x)'
				if (product.getTermsExpressionAt(0).hasDefinedValue() && product.getTerms().get(0).positive && product.getTerms().size() > 1 && product.getTerms().get(1).positive) {
					Product result = new Product(product.getTermsExpressionAt(0), true);
					product.getTerms().remove(0);

					if (product.getTerms().size() == 1) {
						result.add(new Negation(product.getTermsExpressionAt(0)), true);
					}
					else {
						result.add(new Negation(product), true);
					}

					lastOperations.add(1);
					return result;
				}
				// More than two factors: f(x) is the product of all factors but the last.
				if (product.getTerms().size() > 2) {
					Product firstFactors = new Product();
					while (product.getTerms().size() > 1) {
						Term term = product.getTerms().remove(0);
						firstFactors.add(term.expression, term.positive);
					}
					product.addAtBeginning(firstFactors, true);
				}
				// (f(x) * g(x))' = f(x)' * g(x) + f(x) * g(x)'
				if (product.getTerms().get(0).positive && product.getTerms().get(1).positive) {
					// Each factor is cloned so the two summands f'g and fg' do not share nodes.
					Product productOne = new Product();
					productOne.add(new Negation(product.getTermsExpressionAt(0).clone()), true);
					productOne.add(product.getTermsExpressionAt(1).clone(), true);
					Product productTwo = new Product();
					productTwo.add(product.getTermsExpressionAt(0).clone(), true);
					productTwo.add(new Negation(product.getTermsExpressionAt(1).clone()), true);
					Polynomial polynomial = new Polynomial();
					polynomial.add(productOne, true);
					polynomial.add(productTwo, true);
					lastOperations.add(2);
					return polynomial;
				}
				// (f(x) / g(x))' = (f(x)' * g(x) - f(x) * g(x)') / g(x)^2
				if (product.getTerms().get(0).positive && !product.getTerms().get(1).positive) {
					// A multiplier followed by a divisor, f / g, uses the quotient rule: the
					// second summand is added with a negative sign and g^2 is added as a divisor.
					Product productOne = new Product();
					productOne.add(new Negation(product.getTermsExpressionAt(0).clone()), true);
					productOne.add(product.getTermsExpressionAt(1).clone(), true);
					Product productTwo = new Product();
					productTwo.add(product.getTermsExpressionAt(0).clone(), true);
					productTwo.add(new Negation(product.getTermsExpressionAt(1).clone()), true);
					Polynomial polynomial = new Polynomial();
					polynomial.add(productOne, true);
					polynomial.add(productTwo, false);
					Power power = new Power(product.getTermsExpressionAt(1).clone(), new Constant(ExactNumber.getFromInt(2)));
					Product quotient = new Product();
					quotient.add(polynomial, true);
					quotient.add(power, false);
					lastOperations.add(3);
					return quotient;
				}
			}

			// Polynomials.
			if (childExpression instanceof Polynomial) {
				// Sum rule: the marker is pushed onto each term in place, each term keeps its
				// sign, and the same Polynomial object is returned.
				Polynomial polynomial = (Polynomial) childExpression;
				for (Term term : polynomial.getTerms()) {
					term.expression = new Negation(term.expression);
				}
				lastOperations.add(0);
				return polynomial;
			}

			// Functions.
			if (childExpression instanceof Function) {
				Function function = (Function) childExpression;
				int functionType = Function.stringToFunction(function.getFunctionName());
				Expression functionArgument = function.getArgument();

				if (functionArgument.hasUndefinedValue()) {
					Expression functionDerivative = null;

					if (functionType == 1) {
						// sin(x)' = cos(x)
						lastOperations.add(12);
						functionDerivative = new Function(2, function.getArgument());
					}
					if (functionType == 2) {
						// cos(x)' = -sin(x)
						lastOperations.add(13);
						functionDerivative = new Polynomial(new Function(1, function.getArgument()), false);
					}
					if (functionType == 3) {
						// tan(x)' = 1 + tan(x)^2
						lastOperations.add(14);
						Polynomial tanPolynomial = new Polynomial(new Constant(ExactNumber.getFromInt(1)), true);
						tanPolynomial.add(new Power(childExpression, new Constant(ExactNumber.getFromInt(2))), true);
						functionDerivative = tanPolynomial;
					}
					if (functionType == 9) {
						// ln(x)' = 1/x
						lastOperations.add(15);
						Product product = new Product(new Constant(ExactNumber.getFromInt(1)), true);
						product.add(function.getArgument(), false);
						functionDerivative = product;
					}
					if (functionType == 7) {
						// sqrt(x)' = 1/2sqrt(x)
						lastOperations.add(8);
						Product denominator = new Product(new Constant(ExactNumber.getFromInt(2)),true);
						denominator.add(function,true);
						Product newFunction = new Product(new Constant(ExactNumber.getFromInt(1)),true);
						newFunction.add(denominator,false);
						functionDerivative = newFunction;
					}
					// Only the bare variable x skips the chain rule. For sin(2*x) the result is
					// cos(2*x) * (2*x)', with the argument cloned under a new marker and code 6
					// recorded after the function's own code.
					if (isVariableX(function.getArgument())) {
						// g(x)' = h(x)
						return functionDerivative;
					} else {
						// g(h(x))' = g'(h(x)) * h(x)'
						Product product = new Product();
						product.add(functionDerivative, true);
						product.add(new Negation(functionArgument.clone()), true);

						lastOperations.add(6);
						return product;
					}
				}
			}

			// e^g(x)
			if (ExpressionUtils.isExpFunctionNode(childExpression)) {
				// For e^g the power itself is returned as its own derivative, multiplied by a
				// marked clone of g unless g is exactly x; code 9 is recorded in both cases.
				Power power = (Power) childExpression;
				Expression argument = power.getExponent();
				lastOperations.add(9);

				if (isVariableX(argument)) {
					return childExpression;
				}
				else {
					Product product = new Product();
					product.add(childExpression, true);
					product.add(new Negation(argument.clone()), true);
					lastOperations.add(6);
					return product;
				}
			}

			// c^h(x)
			if (ExpressionUtils.isConstPowerSomething(childExpression)) {
				// c^h becomes ln(c) * c^h, using function type 9 as in the ln rule above, and
				// gains a marked clone of h as a third factor unless h is exactly x. For example,
				// 2^(3*x) gives ln(2) * 2^(3*x) * (3*x)'.
				Power power = (Power) childExpression;
				Expression baseA = power.getBase();
				Expression exponentA = power.getExponent();

				Product product = new Product();
				product.add(new Function(9, baseA.clone()), true);
				product.add(childExpression, true);
				lastOperations.add(10);

				if (isVariableX(exponentA) == false) {
					lastOperations.add(6);
					product.add(new Negation(exponentA.clone()), true);
				}

				return product;
			}

			// g(x)^c
			if (ExpressionUtils.isSomethingPowerConst(childExpression)) {
				// This rule is used only when the base is neither x nor constant; e.g. (x+1)^3
				// gives 3 * (x+1)^2 * (x+1)'. Any other case falls through to the next check.
				Power power = (Power) childExpression;
				Expression baseA = power.getBase();
				ExactNumber exponentA = power.getExponent().getValue();

				if (isVariableX(baseA) == false && baseA.hasUndefinedValue()) {
					Product product = new Product();
					product.add(new Constant(exponentA), true);
					product.add(new Power(baseA, new Constant(exponentA.substract(ExactNumber.getFromInt(1)))), true);
					product.add(new Negation(baseA.clone()), true);

					lastOperations.add(6);
					return product;
				}
			}

			// g(x)^h(x)
			if (ExpressionUtils.isSomethingPowerSomething(childExpression)) {
				// A general power is differentiated through logarithms: g^h becomes g^h * (h * ln
				// g)', and the marked product is expanded later by the product and chain rules. A
				// node that fails this last test is returned wrapped in a new marker.
				Power power = (Power) childExpression;
				Expression baseA = power.getBase();
				Expression exponentA = power.getExponent();

				Product exponentLogarithm = new Product();
				exponentLogarithm.add(exponentA, true);
				exponentLogarithm.add(new Function(9, baseA), true);

				Product product = new Product();
				product.add(childExpression, true);
				product.add(new Negation(exponentLogarithm.clone()), true);
				lastOperations.add(11);
				return product;

			}
			else {
				return new Negation(childExpression);
			}
		}
		// Parenthesis.
		else if (expression instanceof Parenthesis) {
			// The Parenthesis is simplified in place and the same object is returned, so the outer
			// wrapper that getExpressionNode strips stays at the top.
			Parenthesis parenthesis = (Parenthesis) expression;
			parenthesis.setNode(simplifyNode(parenthesis.getNode()));
			return parenthesis;
		}
		// Constants.
		else if (expression instanceof Constant || expression instanceof Variable) {
			return expression;
		}
		// Polynomial.
		else if (expression instanceof Polynomial && (expression.hasUndefinedValue() || expression instanceof Negation)) {
			// Polynomial.
			Polynomial polynomial = (Polynomial) expression;
			// A polynomial that still has unknowns is rebuilt term by term with each sign kept;
			// one with a fully defined value is folded into a single Constant by the next branch.
			ArrayList<Term> polynomialTerms = polynomial.getTerms();

			Polynomial simplifiedPolynomial = new Polynomial();
			for (Term term : polynomialTerms) {
				simplifiedPolynomial.add(simplifyNode(term.expression), term.positive);
			}
			return simplifiedPolynomial;
		}
		else if (expression instanceof Polynomial && expression.hasUndefinedValue() == false && (expression instanceof Negation) == false) {
			return new Constant(expression.getValue());
		}
		// Product.
		else if (expression instanceof Product && (expression.hasUndefinedValue() || expression instanceof Negation)) {
			// Product.
			Product product = (Product) expression;
			ArrayList<Term> productTerms = product.getTerms();
			// Multipliers and divisors keep their sign flags while each factor is simplified; a
			// fully defined product is folded into a Constant by the next branch.
			Product simplifiedProduct = new Product();
			for (Term term : productTerms) {
				simplifiedProduct.add(simplifyNode(term.expression), term.positive);
			}
			return simplifiedProduct;
		}
		else if (expression instanceof Product && expression.hasUndefinedValue() == false && (expression instanceof Negation) == false) {
			return new Constant(expression.getValue());
		}
		// Power.
		else if (expression instanceof Power) {
			// Power.
			if (expression.hasUndefinedValue() == false) {
				return new Constant(expression.getValue());
			}
			else {
				// Power.
				Expression base = ((Power) expression).getBase();
				Expression exponent = ((Power) expression).getExponent();

				// Identity rules are checked in this order: exponent 0 gives 1 (so 0^0 also gives
				// 1), exponent 1 gives the base, and a base of 1 or 0 returns that base. Otherwise
				// both parts are simplified recursively.
				if (exponent instanceof Constant && exponent.getValue().equalsInt(0)) {
					return new Constant(ExactNumber.getFromInt(1));
				}
				else if (exponent instanceof Constant && exponent.getValue().equalsInt(1)) {
					return base;
				}
				else if (base instanceof Constant && base.getValue().equalsInt(1)) {
					return base;
				}
				else if (base instanceof Constant && base.getValue().equalsInt(0)) {
					return base;
				}
				else {
					return new Power(simplifyNode(base), simplifyNode(exponent));
				}
			}
		}

		// Functions.
		else if (expression instanceof Function) {
			// Simplify function.
			Function function = (Function) expression;
			int functionType = Function.stringToFunction(function.getFunctionName());

			// A logarithm with a defined value is left as it is.
			if (function.hasDefinedValue() == false || functionType != 9) {
				// Simplify argument.
				Expression argument = simplifyNode(function.getArgument());
				// The Function is rebuilt from its numeric type code and the simplified argument,
				// so the original node is replaced rather than changed.
				return new Function(functionType, argument);
			}
		}

		// Node types that match no branch are returned unchanged.
		return expression;
	}

	private static boolean isVariableX(Expression expression) {
		// Only a Variable named exactly "x" counts; setExpressionSource lowercases its input, so
		// an input X also ends up as x.
		return expression instanceof Variable && ((Variable) expression).getName().equals("x");
	}

	/**
	 * Call this after setExpressionSource or setExpressionNode. The whole tree is marked and
	 * logged as the first row. The simplify call that follows runs with derivativeMode false, so
	 * simplifyNode already acts on the new marker, first moving it inside the outer Parenthesis.
	 */
	public final void derive() {

		// Encapsulate as parenthesis.
		expression = new Negation(expression);

		// Log.
		System.out.println("<tr><td>$[f(x)]'$</td><td>=</td><td>$" + expression + "$</td></tr>");

		// Simplify expression.
		simplify();
	}

	/**
	 * Runs one numeric evaluation step followed by normalization passes and returns true when the
	 * printed form changed, so callers can repeat it until it returns false. setExpressionNode
	 * rewraps the result and substitutes e again.
	 */
	public final boolean evaluationStep() throws CodedException {
		boolean result = false;
		String lastStep = ExpressionUtils.printNode(expression);
		setExpressionNode(ExpressionUtils.evaluationStep(getExpressionNode()));
		expression.accept(new SingleTermUnwrapper());
		expression.accept(new NegationPusher());
		expression.accept(new SumFlattener());
		expression.accept(new ProductFlattener());
		expression.accept(new MinusSimplifier());
		expression.accept(new ProductDistributor());
		expression.accept(new SignNormalizer());
		String currentPolynomial = ExpressionUtils.printNode(expression);
		if (currentPolynomial.equals(lastStep) == false) {
			result = true;
		}
		return result;
	}

	public final void executeVisitor(ExpressionVisitor visitor) {
		// Applies the visitor to the whole tree, outer Parenthesis included.
		expression.accept(visitor);
	}

	public final Expression getExpressionNode() {
		// Strips only one outer Parenthesis, the wrapper that setExpressionNode and
		// setExpressionSource add.
		return expression instanceof Parenthesis ? ((Parenthesis) expression).getNode() : expression;
	}

	public final ArrayList<Integer> getLastDeriveOperation() {
		// Returns the list itself, not a copy. It is cleared at the start of each
		// simplifyDerivative call, so afterwards it holds the codes of that call's rule step.
		return lastOperations;
	}

	public final ExactNumber getValue() {
		// null means the tree still has an undefined value, for example a variable that has not
		// been substituted yet.
		return expression.hasUndefinedValue() ? null : expression.getValue();
	}

	public final void prepareForEvaluation(String variable, ExactNumber value) {
		Expression currentNode = getExpressionNode();
		// The value is substituted for the named variable first, then variable nodes are turned
		// into constants; setExpressionNode then substitutes e again and rewraps the tree.
		currentNode.accept(new VariableSubstitutor(variable, value));
		setExpressionNode(ExpressionUtils.replaceVariableNodeWithConstatnNode(currentNode));
	}

	public final void refreshContainsVariableProperty() {
		expression.refreshContainsVariableProperty();
	}

	public final void setExpressionNode(Expression expression) {
		this.expression = expression;
		// e is substituted and the contains-variable flags are refreshed on the bare tree before
		// the Parenthesis wrapper is added.
		this.expression.accept(new VariableSubstitutor("e", ExactNumber.getE()));
		this.expression.refreshContainsVariableProperty();
		this.expression = new Parenthesis(this.expression);
	}

	/**
	 * Rewrites free-form input into text the parser accepts, parses it, and logs the end of the
	 * previous HTML example and the first row of a new one.
	 */
	public final void setExpressionSource(String sourceString) {

		// Parse functions of the style sin(...)^...
		Matcher functionMatcher = functionCallPattern.matcher(sourceString);
		// A call directly followed by ^ is wrapped in its own parentheses so the power applies to
		// the call: sin(x)^2 becomes (sin(x))^2. The matcher then restarts on the new string; the
		// rewritten call is now followed by ')', so it is not wrapped again.
		while (functionMatcher.find()) {
			// Start at the opening parenthesis so the first argument character is checked too.
			int pos = functionMatcher.end() - 1;
			char ch, chars[] = sourceString.toCharArray();
			int depth = 1;
			// Scans to the ')' that matches the call; if the text ends first, pos stops at the
			// last index.
			while (depth > 0 && pos < chars.length - 1) {
				ch = chars[++pos];
				if (ch == '(')
					depth++;
				else if (ch == ')')
					depth--;
			}
			// A space before ^ prevents this match, because spaces are only removed afterwards.
			if (pos < sourceString.length() - 1 && sourceString.charAt(pos + 1) == '^') {
				sourceString = sourceString.substring(0, functionMatcher.start()) + "(" + functionMatcher.group() + sourceString.substring(functionMatcher.end(), pos) + ")" + sourceString.substring(pos);
				functionMatcher = functionCallPattern.matcher(sourceString);
			}
		}

		String source = sourceString;

		// Remove spaces and to lower case.
		source = source.replaceAll("\\s", "").toLowerCase(Locale.US);

		// Append operators.
		Matcher multiplyMatcher = Pattern.compile("(\\d)([a-z])").matcher(source);
		// Implicit products get an explicit '*' in these cases: digit then letter, digit then '(',
		// and ')' then digit.
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll("$1*$2");
		}
		multiplyMatcher = Pattern.compile("(\\d)\\(").matcher(source);
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll("$1*(");
		}
		multiplyMatcher = Pattern.compile("\\)(\\d)").matcher(source);
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll(")*$1");
		}
		// An x or n before '(' gets '*', except the n that ends sin, tan or ln, so those calls
		// stay intact; cos and sqrt end in other letters. For example, 3x(x+1) ends as 3*x*(x+1).
		multiplyMatcher = Pattern.compile("(x|(?<!si|ta|l)n)\\(").matcher(source);
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll("$1*(");
		}
		multiplyMatcher = Pattern.compile("\\)([a-z])").matcher(source);
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll(")*$1");
		}
		// Adjacent groups such as (x+1)(x-1) become (x+1)*(x-1); the rule above turns (x)sin(x)
		// into (x)*sin(x).
		multiplyMatcher = Pattern.compile("\\)\\(").matcher(source);
		if (multiplyMatcher.find()) {
			source = multiplyMatcher.replaceAll(")*(");
		}
		expressionString = source;

		// Parse.
		expression = parser.parse(source);
		// e is given the value of ExactNumber.getE() before the flags are refreshed.
		expression.accept(new VariableSubstitutor("e", ExactNumber.getE()));
		expression.refreshContainsVariableProperty();

		// Encapsulate as parenthesis.
		expression = new Parenthesis(expression);

		// Log.
		System.out.println("</table>");
		// These lines close a table and div left open by the previous example; the new table stays
		// open for the rows that derive and simplifyDerivative print.
		System.out.println("</div>");
		System.out.println();
		System.out.println("<div class=\"example\">");
		System.out.println("<table>");
		System.out.println("<tr><td>$f(x)$</td><td>=</td><td>$" + this + "$</td></tr>");
		System.out.println("<tr><td></td><td></td><td></td></tr>");
	}

	/**
	 * Runs one round of passes in a fixed order, then simplifyNode, and returns true when the
	 * printed form changed; simplifyDerivative uses this as its loop condition. With
	 * derivativeMode false, as when called from derive, simplifyNode also applies derivative
	 * rules.
	 */
	public final boolean simplify() {
		boolean result = false;
		String lastStep = ExpressionUtils.printNode(expression);
		expression.accept(new ConstantFolder());
		expression.accept(new ConstantCollector());
		expression.accept(new SingleTermUnwrapper());
		expression.accept(new MonomialMerger());
		expression.accept(new LikeTermCombiner());
		expression.accept(new NegationPusher());
		expression.accept(new SumFlattener());
		expression.accept(new ProductFlattener());
		expression.accept(new MinusSimplifier());
		expression.accept(new TermSortingVisitor());
		expression.accept(new ProductDistributor());
		expression.accept(new PowerCollapser());
		expression.accept(new SignNormalizer());
		expression = simplifyNode(expression);
		String currentPolynomial = ExpressionUtils.printNode(expression);
		if (currentPolynomial.equals(lastStep) == false) {
			result = true;
		}
		return result;
	}

	/**
	 * Performs one derivative step: simplify until nothing changes with rules off, run exactly one
	 * simplifyNode with rules on, then simplify again until nothing changes. Returns false and
	 * logs nothing when the printed form did not change.
	 */
	public final boolean simplifyDerivative() {

		// Variables.
		boolean result = false;
		lastOperations.clear();
		String previousString = ExpressionUtils.printNode(expression);

		// Do simplification.
		derivativeMode = true;
		while (simplify()) {
			// Repeat until nothing changes.
		}
		derivativeMode = false;
		// Derivative rules fire only in this call, and their codes go into the freshly cleared
		// lastOperations.
		expression = simplifyNode(expression);
		derivativeMode = true;
		while (simplify()) {
			// Repeat until nothing changes.
		}
		derivativeMode = false;

		String deriveString = ExpressionUtils.printNode(expression);

		if (deriveString.equals(previousString) == false) {
			result = true;
		}

		if (result) {
			// Log simplified form.
			System.out.println("<tr><td></td><td>=</td><td>$" + deriveString + "$</td></tr>");
		}

		return result;
	}

	public final String toJqMathString() {
		// Puts a backslash before every single quote: f'(x) becomes f\'(x).
		return ExpressionUtils.printNode(expression).replaceAll("\'", "\\\\'");
	}

	@Override
	public final String toString() {
		// This is the same text that simplify and evaluationStep compare to detect a change.
		return ExpressionUtils.printNode(expression);
	}
}
