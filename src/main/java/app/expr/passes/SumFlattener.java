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

// Merges the first nested polynomial into its parent polynomial.
public final class SumFlattener implements ExpressionVisitor {

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {
  ArrayList<Term> terms = polynomial.getTerms();
  // Terms that are not polynomials are skipped; with none nested, the visit changes nothing.
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (!(term.expression instanceof Polynomial)) {
    continue;
   }
   Polynomial polynomialInst = (Polynomial)term.expression;
   Iterator<Term> polynomialIterator = polynomialInst.getTerms().iterator();
   // The nested polynomial is dropped and its terms are appended after the remaining ones:
   // a+(b+c)+d becomes a+d+b+c.
   iterator.remove(); // we are taking over the reference in here...!
   while (polynomialIterator.hasNext()) {
    Term innerTerm = polynomialIterator.next();
    // a subtracted inner polynomial flips the signs of its terms
    if (term.positive) {
     polynomial.add(innerTerm.expression, innerTerm.positive);
    } else {
     // Worked: x-(y-z) becomes x-y+z.
     polynomial.add(innerTerm.expression, !innerTerm.positive);
    }
   }
   // only one nested polynomial is merged per visit
   break;
  }
 }

 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Power power) {}

 @Override
 public final void visit(Product product) {}

 @Override
 public final void visit(Variable variable) {}
}
