package app.expr.passes;

import algebra.expression.Compound;
import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

import com.tortavex.emathematician.exercise.core.ExactNumber;

/* 
 *  Moves negations between product factors and the sign of the enclosing term:
 *  a product in parentheses with a single negated factor becomes the negation of the product,
 *  and negative leading constants or single negated factors of products in a polynomial
 *  flip the sign of the polynomial term.
 */
public final class NegationPusher implements ExpressionVisitor {

 @Override
 public final void visit(Parenthesis parenthesis) {
  // Only a parenthesised product is rewritten: the first factor that is a polynomial with one
  // negative term loses that sign, so (2·(-x)) becomes -(2·x).
  if (parenthesis.getNode() instanceof Product) {
   Product parenthesisProduct = (Product)parenthesis.getNode();
   Compound pushedCompound = parenthesisProduct;
   for (Term item : parenthesisProduct.getTerms()) {
    if (item.expression instanceof Polynomial) {
     if (((Polynomial)item.expression).hasOnlyOneNegativeTerm()) {
      item.expression = ((Polynomial)item.expression).getTermsExpressionAt(0);
      // Only the first such factor is handled; further negated factors stay in place.
      pushedCompound = new Polynomial(pushedCompound, false);
      break;
     }
    }
   }
   // When no factor matched, the same product is set back unchanged.
   parenthesis.setNode(pushedCompound);
  }
 }

 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {
  // nothing for now
 }

 @Override
 public final void visit(Polynomial polynomial) {
  // step 1: subtracted products whose leading factor is a negative constant become added products
  for (Term item : polynomial.getTerms()) {
   if (item.positive == false) {
    if (item.expression instanceof Product) {
     Product pointedProduct = (Product)item.expression;
     // an empty product ends this step
     if (pointedProduct.getTerms().size() <= 0) {
      break;
     }
     Term leftmostNodeInProduct = pointedProduct.getTerms().get(0);
     // Factors without a defined value are skipped before getValue is read. Worked: -(-3·x)
     // becomes +(3·x).
     if (!leftmostNodeInProduct.expression.hasUndefinedValue()) {
      ExactNumber constantValue = leftmostNodeInProduct.expression.getValue();
      if (constantValue.getSignum() < 0) {
       // extract the positive of this constant
       leftmostNodeInProduct.expression = new Constant(constantValue.negate()); // the negative constant is replaced by its positive
       item.positive = true;
      }
     }
    }
   }
  }
  // step2: in subtracted products, single negated polynomial factors become positive and the term becomes added
  for (Term item : polynomial.getTerms()) {
   if (item.positive == false) { // contains minus sign!
    if (item.expression instanceof Product) {
     Product pointedProduct = (Product)item.expression;
     // Every single-term negated factor flips the term sign, so two of them cancel: -(2·(-x)·(-y))
     // stays subtracted with both factors made positive.
     for (Term innerItem : pointedProduct.getTerms()) {
      if (innerItem.expression instanceof Polynomial) {
       Polynomial innerPolynomial = (Polynomial)innerItem.expression;
       if (innerPolynomial.getTerms().size() == 1) { 
        Term term = innerPolynomial.getTerms().get(0);
        if (term.positive == false) {
         term.positive = true;
         item.positive = !item.positive;
        }
       }
      }
     }
    }
   }
  }
  // step3: in added products, single negated polynomial factors become positive and the term becomes subtracted
  for (Term item : polynomial.getTerms()) {
   // Terms that step 2 made added have no negated single-term factors left, so none is flipped
   // twice; +(2·(-x)) becomes -(2·x).
   if (item.positive == true) { // added term
    if (item.expression instanceof Product) {
     Product pointedProduct = (Product)item.expression;
     for (Term innerItem : pointedProduct.getTerms()) {
      if (innerItem.expression instanceof Polynomial) {
       Polynomial innerPolynomial = (Polynomial)innerItem.expression;
       if (innerPolynomial.getTerms().size() == 1) {
        Term term = innerPolynomial.getTerms().get(0);
        if (!term.positive) {
         term.positive = true;
         item.positive = !item.positive;
        }
       }
      }
     }
    }
   }
  }
 }

 @Override
 public final void visit(Power power) {
  // nothing
 }

 @Override
 public final void visit(Product product) {
  // nothing
 }

 @Override
 public final void visit(Variable variable) {
  // nothing
 }

}
