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
import app.expr.nodes.Negation;
import app.expr.nodes.Parenthesis;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class ConstantCollector implements ExpressionVisitor {
 // collects the constant factors of a product into one leading constant
 /*
  * Example:
  * x*5*3*8=x*120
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
 public final void visit(Power power) {}

 @Override
 public final void visit(Variable variable) {}

 @Override
 public final void visit(Product product) {
  ArrayList<Term> terms = product.getTerms();
  // A single factor has nothing to combine with.
  if (terms.size() < 2) {    
   return;
  }
  Product constantProduct = new Product();
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (term.expression instanceof Constant) {
    if (!(term.expression instanceof Negation)) { // negations are not collected
     iterator.remove(); // zap it!
     // Each constant keeps its term flag; x*5*3*8 collects 5*3*8 = 120 and becomes 120*x.
     constantProduct.add(new Constant(term.expression.getValue()), term.positive); // <== since it may be positive or negative
     }
    }
  }
  ExactNumber value = constantProduct.getValue();
  if (value.equalsInt(0)) {
   // a zero factor makes the whole product zero
   product.getTerms().clear();
   product.add(new Constant(ExactNumber.getFromInt(0)), true);
   return;
  } else if (!value.equalsInt(1)) {
   // unless the collected value is one, put it in front of the product
   product.addAtBeginning(new Constant(value), true);
  }
  // Collecting can empty the product, for instance when the constants alone multiply to one, so
  // check before reading the first factor.
  if (product.getTerms().size() > 0) {   
   // A leading divided factor gets a 1 placed before it, so /x reads as 1/x.
   if (!product.getTerms().get(0).positive) {
    // if first node is negative, add a +1
    // then set it as positive!
    product.addAtBeginning(new Constant(ExactNumber.getFromInt(1)), true);
   }
  }
 }
}
