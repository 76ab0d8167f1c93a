/*
 * Multiplies together the monomial factors of a product that share a variable name, in one pass
 * over the product's terms. A map keyed by variable name holds the first term seen for each name.
 * Later matches are folded into that term through MonomialUtil and dropped from the list. Divided
 * factors are turned into inverses first, so every term that has absorbed a match ends up
 * multiplied. Terms that are not monomials are skipped.
 */
package app.expr.passes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.MonomialUtil;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

// This class merges the monomial factors of a product which have the same variable names!
public final class MonomialMerger implements ExpressionVisitor {
 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {}

 @Override
 public final void visit(Power power) {
  // nothing
 }

 @Override
 public final void visit(Product product) {
  // Monomials with the same variable are multiplied into the first of them
  ArrayList<Term> terms = product.getTerms();
  // The key is the variable name alone, so factors with different exponents of the same variable
  // still merge.
  Map<String, Term> termsThusFar = new HashMap<String, Term>();
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (MonomialUtil.isMonomial(term.expression)) {
    String variableStr = MonomialUtil.getVariableNameFromMonomial(term.expression);
    Term earlierTerm = termsThusFar.get(variableStr);
    if (earlierTerm == null) {
     termsThusFar.put(variableStr, term);
    } else {
     // merge!
     if (earlierTerm.positive == false) {
      earlierTerm.expression = MonomialUtil.invert(earlierTerm.expression); // a divided factor is inverted instead
      earlierTerm.positive = true;
     }
     if (term.positive == false) {
      // For x² divided by x³, the divisor is inverted here and MonomialUtil.multiply combines x²
      // with that inverse into the first term.
      term.expression = MonomialUtil.invert(term.expression);
     }
     earlierTerm.expression = MonomialUtil.multiply(earlierTerm.expression, term.expression);
     // Removing through the iterator lets the loop keep walking the same list it shrinks.
     iterator.remove();
    }
   }
  }
 }

 @Override
 public final void visit(Variable variable) {
  // nothing
 }

}
