/*
 * Rewrites a power whose base is itself a power into one power over the inner base. This happens
 * only when both exponents are Constant nodes, and the new exponent is a Constant holding the
 * product of their values. Only the visited node is rewritten, one level per visit.
 */
package app.expr.passes;

import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

public final class PowerCollapser implements ExpressionVisitor {
 // This class collapses powers of powers with constant exponents...
 /* 
  * (x^a)^b => x^(a×b);
  */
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
  if (power.getExponent() instanceof Constant) {
   if (power.getBase() instanceof Power) {
    Power basePower = (Power)power.getBase();
    if (basePower.getExponent() instanceof Constant) {      
     power.setBase(basePower.getBase());     
     // For (x^2)^3, the base becomes x and the exponent becomes Constant 6. An exponent of any
     // other node type leaves the power unchanged.
     power.setExponent(new Constant(basePower.getExponent().getValue().multiply(power.getExponent().getValue()))); // multiplications
    }
   }
  }  
 }

 @Override
 public final void visit(Product product) {}

 @Override
 public final void visit(Variable variable) {}

}
