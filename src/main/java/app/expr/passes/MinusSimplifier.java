package app.expr.passes;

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

public final class MinusSimplifier implements ExpressionVisitor {
 // Rewrites products led by a constant -1 into the negation of the remaining product,
 // in function arguments, parentheses, polynomial terms and power bases and exponents.

 private static Expression unwrapNegativeOne(Expression node) {
  // Worked: -1*x*y becomes the polynomial -(x*y); any other node is returned as it came.
  if (node instanceof Product) {    
   Product prod = (Product)node;
   if (prod.getTerms().size() >= 2) {
    if (prod.getTermsExpressionAt(0) instanceof Constant) {
     // check if this node's value is a negative one——
     // and if so, remove it and negate the rest of the product
     if (prod.getTermsExpressionAt(0).getValue().equalsInt(-1)) {
      Term termAfterMinusOne = prod.getTerms().get(1);
      // Only when the next factor is multiplied, so -1/x is left alone rather than leaving a lone
      // divided factor.
      if (termAfterMinusOne.positive) {    
       // The product is changed in place before being wrapped, so callers must store the returned
       // node.
       prod.getTerms().remove(0);
       node = new Polynomial(prod, false);
      }     
     }
    }
   }
  }
  return node;
 }

 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {
  function.setArgument(unwrapNegativeOne(function.getArgument()));
 }

 @Override
 public final void visit(Parenthesis parenthesis) {
  parenthesis.setNode(unwrapNegativeOne(parenthesis.getNode()));
 }

 @Override
 public final void visit(Polynomial polynomial) {
  for (Term term : polynomial.getTerms()) {
   term.expression = unwrapNegativeOne(term.expression);
  }
 }

 @Override
 public final void visit(Power power) {
  power.setBase(unwrapNegativeOne(power.getBase()));
  power.setExponent(unwrapNegativeOne(power.getExponent()));
 }

 @Override
 public final void visit(Product product) {}

 @Override
 public final void visit(Variable variable) {
  // nothing
 }

}
