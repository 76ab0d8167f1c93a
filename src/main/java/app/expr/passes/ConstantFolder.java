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

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class ConstantFolder implements ExpressionVisitor {
 // Folds the constant terms of a polynomial into a single constant term;
 // a zero sum leaves no constant term behind.
 // Only polynomials are handled, the other visits do nothing.
 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {
  ArrayList<Term> terms = polynomial.getTerms();
  Polynomial polynomialForFolding = new Polynomial();
  // Every constant term leaves the list, so the folded constant lands after the remaining terms:
  // 3+x-5 becomes x-2.
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   if (term.expression instanceof Constant) {
    // Now that we have a constant, remove it; we are taking over this term!
    iterator.remove();
    // The term's sign is kept, so subtracted constants count negatively.
    polynomialForFolding.add(term.expression, term.positive);
   }
  }
  // Now evaluate this
  ExactNumber value = polynomialForFolding.getValue();
  if (value.getSignum() > 0) {
   // it's positive
   polynomial.add(new Constant(value), true);
  }
  // Worked: 3-5 gives -2, stored as a subtracted 2 so the folded constant itself is never
  // negative.
  if (value.getSignum() < 0) {
   // a negative sum is added as a subtracted positive constant
   polynomial.add(new Constant(value.abs()), false);
  }
 }

 @Override
 public final void visit(Power power) {}

 @Override
 public final void visit(Product product) {}

 @Override
 public final void visit(Variable variable) {}

}
