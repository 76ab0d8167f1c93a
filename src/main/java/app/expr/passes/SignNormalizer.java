/*
 * Walks the terms of a polynomial and looks for two cases: a negative Constant term, or a product
 * whose first factor is a negative Constant. In either case it makes that constant positive in
 * place and flips the sign of the polynomial term. The value is changed on the existing Constant
 * object through setValue, so every reference to that object sees the new value. Terms of other
 * kinds are left as they are.
 */
package app.expr.passes;

import java.util.ArrayList;
import java.util.Iterator;

import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

/* 
 *  Moves the sign of negative constant terms, and of negative leading constants
 *  of product terms, onto the sign of the polynomial term.
 * 
 *  +(-(2x)) becomes -(2x)
 *  -(-(2x)) becomes +(2x)
 */
public final class SignNormalizer implements ExpressionVisitor {
 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {
  ArrayList<Term> terms = polynomial.getTerms();
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (term.expression instanceof Constant) {
    Constant constant = (Constant)term.expression;
    // An added term -5 becomes a subtracted term 5, and a subtracted -5 becomes an added 5.
    if (constant.getValue().getSignum() < 0) {
     constant.setValue(constant.getValue().negate());
     term.positive = !term.positive;
    }
   }
   if (term.expression instanceof Product) {
    Product product = (Product)term.expression;    
    // an empty product ends the pass
    if (product.getTerms().size() <= 0) {
     break;
    }
    // Only the leading factor is checked, so a negative constant further into the product, as in
    // x·(-2), is left in place.
    if (product.getTermsExpressionAt(0) instanceof Constant) {
     Constant constant = (Constant)product.getTermsExpressionAt(0);
     if (constant.getValue().getSignum() < 0) {
      constant.setValue(constant.getValue().negate());
      term.positive = !term.positive;
     }      
    }
   }

  }
 }

 @Override
 public final void visit(Power power) {}

 @Override
 public final void visit(Product product) {}

 @Override
 public final void visit(Variable variable) {}

}
