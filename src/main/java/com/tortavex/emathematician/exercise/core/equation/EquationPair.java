/*
 * Holds an equation as two DerivativeCalculator sides and rewrites it toward isolating one
 * variable on the left. extractVariable performs at most one kind of move per call. It either
 * shifts variable-free summands right, strips a lone negated summand, or shifts variable-free
 * factors right, and reports whether anything changed. Both sides are mutated in place, and the
 * side nodes are replaced through setExpressionNode. isDependent and isInconsistent compare the
 * two sides once both reduce to exact numbers.
 */
package com.tortavex.emathematician.exercise.core.equation;

import algebra.expression.Expression;
import algebra.expression.Polynomial;
import algebra.expression.Product;
import algebra.expression.Term;
import app.expr.passes.ExpressionSubstitutor;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;
import com.tortavex.emathematician.exercise.core.derivative.ExpressionUtils;
import com.tortavex.emathematician.exercise.core.derivative.VariableCounter;

import java.util.ArrayList;

public final class EquationPair {
	/**
	 * left is always the side being reduced and right receives whatever is moved off it.
	 */
	private DerivativeCalculator left, right;

	public EquationPair(DerivativeCalculator left, DerivativeCalculator right) {
		this.left = left;
		this.right = right;
	}
	
	/**
	 * Returns true if one rewrite step applied. Each later block runs only when no earlier one
	 * changed the equation.
	 */
	public final boolean extractVariable(String variableName) {
		boolean changed = false;
		
		// move summands that don't contain the variable to the other side
		if (left.getExpressionNode() instanceof Polynomial) {
			final DerivativeCalculator toReduceDc = left;
			final DerivativeCalculator leftOriginal = left;
			final DerivativeCalculator rightOriginal = right;
			// toReduceDc is always left, so movedToDc is always right.
			final DerivativeCalculator movedToDc = (toReduceDc == leftOriginal ? rightOriginal : leftOriginal);			

			final ArrayList<Term> terms = ((Polynomial)toReduceDc.getExpressionNode()).getTerms();
			boolean varFound = false;
			// A single summand is not moved, so the left side is never emptied by this step.
			if (terms.size() < 2) {
				// skip
			} else {
				for (int i=0; i<terms.size(); i++) {
					final VariableCounter counter = new VariableCounter();
					counter.analyze(terms.get(i).expression);
					if (!counter.containsVariable(variableName)) {
						varFound = true;
						// Removing at i-- keeps the loop index on the element that shifted into
						// the removed slot.
						final Term term = ((Polynomial)toReduceDc.getExpressionNode()).getTerms().remove(i--);
						// The summand moves with its sign flag inverted. For x+3=5 this gives
						// x=5-3.
						if (movedToDc.getExpressionNode() instanceof Polynomial) {
							((Polynomial)movedToDc.getExpressionNode()).add(term.expression, !term.positive);
						} else {
							final Expression e = movedToDc.getExpressionNode();
							// A non-polynomial right side is wrapped as the first, positive
							// summand of a new polynomial before the moved term is appended.
							final Polynomial newP = new Polynomial();
							newP.add(e, true);
							newP.add(term.expression, !term.positive);
							movedToDc.setExpressionNode(newP);
						}
					}
				}
			}
			
			if (varFound) {			
				changed = true;
			}
		}

		// a single negated summand: drop its sign and negate the other side
		if (left.getExpressionNode() instanceof Polynomial) {
			if (changed) {
				// continue
			} else {
				final DerivativeCalculator toReduceDc = left;
				final DerivativeCalculator leftOriginal = left;
				final DerivativeCalculator rightOriginal = right;
				final DerivativeCalculator movedToDc = (toReduceDc == leftOriginal ? rightOriginal : leftOriginal);			
				
				final ArrayList<Term> terms = ((Polynomial)toReduceDc.getExpressionNode()).getTerms();
				boolean modificationHappened = false;
				// Handles a left side such as -x. The lone term's expression replaces the
				// polynomial, so -x=5 becomes x with the right side negated.
				if (terms.size() == 1 && terms.get(0).isNegativ()) {
					modificationHappened = true;
					toReduceDc.setExpressionNode(terms.get(0).expression);
					
					if (movedToDc.getExpressionNode() instanceof Polynomial) {
						ExpressionUtils.negateAdditionalNode((Polynomial)movedToDc.getExpressionNode());
					} else {
						// A non-polynomial right side is wrapped in a new Polynomial built with a
						// false sign flag.
						movedToDc.setExpressionNode(new Polynomial(movedToDc.getExpressionNode(), false));
					}
				}
				
				if (modificationHappened) {
					changed = true;
				} else {
					changed = false;						
				}
			}
		}
		
		// move factors that don't contain the variable to the other side
		if (left.getExpressionNode() instanceof Product) {
			// Runs only when neither polynomial step applied. For 2·x=6 the factor 2 moves right
			// with its flag inverted, next to 6.
			if (!changed) {
				final DerivativeCalculator toReduceDc = left;
				final DerivativeCalculator leftOriginal = left;
				final DerivativeCalculator rightOriginal = right;
				final DerivativeCalculator movedToDc = (toReduceDc == leftOriginal ? rightOriginal : leftOriginal);			
										
				final ArrayList<Term> terms = ((Product)left.getExpressionNode()).getTerms();
				boolean varExtractedOrRemoved = false;
				if (terms.size() < 2) {
					// skip
				} else {
					for (int i=0; i<terms.size(); i++) {
						final VariableCounter counter = new VariableCounter();
						counter.analyze(terms.get(i).expression);
						if (!counter.containsVariable(variableName)) {
							varExtractedOrRemoved = true;
							final Term term = ((Product)left.getExpressionNode()).getTerms().remove(i--);
							if (movedToDc.getExpressionNode() instanceof Product) {
								((Product)movedToDc.getExpressionNode()).add(term.expression, !term.positive);
							} else {
								final Expression e = movedToDc.getExpressionNode();
								final Product newP = new Product();
								newP.add(e, true);
								newP.add(term.expression, !term.positive);
								movedToDc.setExpressionNode(newP);
							}
						}
					}
				}			
				
				if (varExtractedOrRemoved) {
					changed = true;
				} else {
					changed = false;
				}
			} else {
				// Reached when left became a Product through the lone-summand step, so the earlier
				// change is kept.
				changed = true;
			}
		}		
		
		return changed;
	}
	
	public final DerivativeCalculator getRightExpression() {
		return right;
	}

	/**
	 * Both sides must evaluate to exact numbers. Then equal values, as in 0=0, mean the equation
	 * holds for every input; if either value is null the result is false.
	 */
	public final boolean isDependent() {
		final ExactNumber leftV = left.getValue();
		final ExactNumber rightV = right.getValue();
		if (leftV == null || rightV == null) return false;
		// both left and right side have same values, equivalent to 0=0 -> dependent
		return (leftV.equals(rightV));
	}

	/**
	 * Unequal exact values, as in 0=5, mean no solution; if either side has no value the result is
	 * false.
	 */
	public final boolean isInconsistent() {
		final ExactNumber leftV = left.getValue();
		final ExactNumber rightV = right.getValue();
		if (leftV == null || rightV == null) return false;
		// left and right side have different values -> inconsistent
		return (!leftV.equals(rightV));
	}

	
	public final boolean simplifySidesIndependent() {
		// simplify left and right side of equation independent. 
		boolean changed = false;
		// Both sides are simplified before the results are combined, so right is simplified even
		// when left changed.
		final boolean changedOneSide = left.simplify();
		final boolean changedOptherSide = right.simplify();
		// The contains-variable state is refreshed after simplification because simplifying may
		// remove or expose the variable.
		left.refreshContainsVariableProperty();
		right.refreshContainsVariableProperty();
		if (changedOneSide || changedOptherSide) {
			changed = true;
		} 
		return changed;
	}
	
	public final void substituteExpressionForVariable(String variableName, DerivativeCalculator substitute) {
		// The same substitute expression node is handed to both substitutors, and the variable
		// state of both sides is refreshed afterwards.
		left.executeVisitor(new ExpressionSubstitutor(substitute.getExpressionNode(), variableName));
		right.executeVisitor(new ExpressionSubstitutor(substitute.getExpressionNode(), variableName));
		left.refreshContainsVariableProperty();
		right.refreshContainsVariableProperty();
	}
		
	@Override
	public final String toString() {
		return left+"="+right;
	}

}
