/*
 * Lifts the factors of a nested product into its parent product. On each visit the first factor
 * that is a Product is removed, and its factors are appended at the end of the parent. Each factor
 * keeps its sign when the nested product was multiplied and has its sign flipped when it was
 * divided. Only one nested product moves per visit, so further nesting needs repeated visits.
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

public final class ProductFlattener implements ExpressionVisitor {
 // This class merges the first nested product node into its parent product

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {}

 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Power power) {}

 @Override
 public final void visit(Product product) {
  ArrayList<Term> terms = product.getTerms();
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (!(term.expression instanceof Product)) {
    continue;
   }
   Product productInst = (Product)term.expression;
   Iterator<Term> productIterator = productInst.getTerms().iterator();
   // The loop breaks right after the appends, so the outer iterator is not advanced again after
   // product.add has changed the list.
   iterator.remove(); // we are taking over the reference in here...!
   while (productIterator.hasNext()) {
    Term innerTerm = productIterator.next();
    if (term.positive) {
     product.add(innerTerm.expression, innerTerm.positive);
    } else {
     // Dividing by a product divides each of its factors. For a / (b / c), b is appended as
     // divided and c as multiplied.
     product.add(innerTerm.expression, !innerTerm.positive);
    }
   }
   // only one nested product is merged per visit
   break;
  }
 }

 @Override
 public final void visit(Variable variable) {
  // nothing
 }

}
