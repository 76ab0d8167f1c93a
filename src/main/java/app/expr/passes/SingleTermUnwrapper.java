/*
 * Replaces a Compound that holds only one positive term with that term's expression. This applies
 * to a Compound that is a parenthesis child, a polynomial or product term, or a power base or
 * exponent. The test is hasOnlyOnePositiveTerm, so a wrapper around a single subtracted or divided
 * term is kept. Functions and leaf nodes are left unchanged. Each slot loses one wrapping level
 * per visit, so a Compound inside another needs another visit.
 */
package app.expr.passes;

import java.util.ArrayList;

import algebra.expression.Compound;
import algebra.expression.Constant;
import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

public final class SingleTermUnwrapper implements ExpressionVisitor {
 // Unwraps compounds that hold only one positive term, replacing them with that term

 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {
 }

 @Override
 public final void visit(Parenthesis parenthesis) {
  Expression node = parenthesis.getNode();
  if (node instanceof Compound) {
   Compound compound = (Compound)node;
   if (compound.hasOnlyOnePositiveTerm()) {
    // Parenthesis.accept reads its child after this visit returns, so the traversal goes on into
    // the unwrapped expression.
    parenthesis.setNode(compound.getTermsExpressionAt(0));
   }
  }
 }

 @Override
 public final void visit(Polynomial polynomial) {
  // Code to unwrap from one positive terms only
  ArrayList<Term> terms = polynomial.getTerms();
  for (int i = 0; i < terms.size(); i++) {
   Expression expr = polynomial.getTermsExpressionAt(i);
   if (expr instanceof Compound) {
    Compound compound = (Compound)expr;
    if (compound.hasOnlyOnePositiveTerm()) {
     // Only the expression is swapped and the Term with its sign stays, so the list size and the
     // index loop are unaffected.
     terms.get(i).expression = compound.getTermsExpressionAt(0);
    }
   }
  }
 }

 @Override
 public final void visit(Power power) {
  // Code to unwrap from one positive terms only

  if (power.getBase() instanceof Compound) {
   Compound compound = (Compound)power.getBase();
   if (compound.hasOnlyOnePositiveTerm()) {
    // Base and exponent are checked separately. A base polynomial holding only an added x becomes
    // x, while the exponent may stay wrapped.
    power.setBase(compound.getTermsExpressionAt(0));
   }
  }

  if (power.getExponent() instanceof Compound) {
   Compound compound = (Compound)power.getExponent();
   if (compound.hasOnlyOnePositiveTerm()) {
    power.setExponent(compound.getTermsExpressionAt(0));
   }
  }
 }

 @Override
 public final void visit(Product product) {
  ArrayList<Term> terms = product.getTerms();
  for (int i = 0; i < terms.size(); i++) {
   Expression expr = product.getTermsExpressionAt(i);
   if (expr instanceof Compound) {
    Compound compound = (Compound)expr;
    if (compound.hasOnlyOnePositiveTerm()) {
     // Works like the polynomial case; the factor's Term and its multiplied sign are kept.
     terms.get(i).expression = compound.getTermsExpressionAt(0);
    }
   }
  }
 }

 @Override
 public final void visit(Variable variable) {
  // nothing
 }

}
