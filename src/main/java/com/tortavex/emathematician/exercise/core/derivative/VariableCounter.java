/*
 * Counts how often each variable name occurs in an expression tree and answers which names are
 * present. analyze clears the counts before walking the tree, so the queries reflect only the last
 * analyzed expression. With no analyze call, or a tree without variables, both contains-only
 * checks return true and containsVariable returns false.
 */
package com.tortavex.emathematician.exercise.core.derivative;

import algebra.expression.Compound;
import algebra.expression.Expression;
import algebra.expression.Function;
import algebra.expression.Product;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Term;
import algebra.expression.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VariableCounter {
	
	private Map<String, Integer> variableCounts = new HashMap<>();

	/**
	 * Sums and products recurse into each term. A power recurses into its base and continues the
	 * loop with its exponent, and a function continues with its argument, so nested calls like
	 * sin(cos(x)) need no extra recursion. A Variable adds one to its name's count; any other node
	 * type ends the walk without visiting its children.
	 */
	private void countVariables(Expression expression) {
		// Single-child nodes are followed in the loop, compound nodes recurse.
		while (true) {
			if (expression instanceof Polynomial || expression instanceof Product) {
				final ArrayList<Term> terms = ((Compound) expression).getTerms();
				for (int i = 0; i < terms.size(); i++) {
					countVariables(terms.get(i).expression);
				}
				return;
			}
			else if (expression instanceof Power) {
				Expression base = ((Power) expression).getBase();
				expression = ((Power) expression).getExponent();
				countVariables(base);
				continue;
			}
			else if (expression instanceof Function) {
				expression = ((Function) expression).getArgument();
				continue;
			}
			else if (expression instanceof Variable) {
				Variable variable = (Variable) expression;
				if (variableCounts.get(variable.getName()) != null) {
					variableCounts.put(variable.getName(), variableCounts.get(variable.getName()) + 1);
				}
				else {
					variableCounts.put(variable.getName(), 1);
				}
			}
			break;
		}
	}
	
	public final void analyze(Expression expression) {
		variableCounts.clear();
		countVariables(expression);
	}				

	/**
	 * True when no names other than n and e occur: {n:3, e:1} gives 2 - 1 - 1 = 0 and true, while
	 * {x:1} gives 1 and false.
	 */
	public final boolean containsOnlyNAndE() {
		int uniqueVariables = variableCounts.size();
		if (variableCounts.get("n") != null) {
			uniqueVariables--;
		}
		if (variableCounts.get("e") != null) {
			uniqueVariables--;
		}
		return uniqueVariables == 0 ? true : false;
	}

	public final boolean containsOnlyXAndE() {
		int uniqueVariables = variableCounts.size();
		if (variableCounts.get("x") != null) {
			uniqueVariables--;
		}
		if (variableCounts.get("e") != null) {
			uniqueVariables--;
		}
		return uniqueVariables == 0 ? true : false;
	}

	public final boolean containsVariable(String variableName) {
		return variableCounts.get(variableName) != null ? true : false;
	}
}
