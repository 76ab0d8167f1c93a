package app.expr.passes;

import java.util.ArrayList;

import app.expr.algebra.core.Compound;
import app.expr.algebra.core.Constant;
import app.expr.algebra.core.Expression;
import app.expr.algebra.core.ExpressionVisitor;
import app.expr.algebra.core.Function;
import app.expr.algebra.core.Polynomial;
import app.expr.algebra.core.Power;
import app.expr.algebra.core.Product;
import app.expr.algebra.core.Term;
import app.expr.algebra.core.Variable;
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
    Expression unwrappedExpression = compound.getTermsExpressionAt(0);
    parenthesis.setNode(unwrappedExpression);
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
    Expression unwrappedExpression = compound.getTermsExpressionAt(0);
    power.setBase(unwrappedExpression);
   }
  }

  if (power.getExponent() instanceof Compound) {
   Compound compound = (Compound)power.getExponent();
   if (compound.hasOnlyOnePositiveTerm()) {
    Expression unwrappedExpression = compound.getTermsExpressionAt(0);
    power.setExponent(unwrappedExpression);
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
