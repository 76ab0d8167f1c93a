package app.expr.passes;

import java.util.Iterator;

import algebra.expression.Constant;
import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.MonomialUtil;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

// Distributes multiplication of polynomials with monomials or constants, i.e. 2x(x+4)=2x²+8x
public final class ProductDistributor implements ExpressionVisitor {
 // 3(ax+b) -> (3ax+3b)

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
  // nothing
 }

 @Override
 public final void visit(Product product) {
  Expression constantExpr = null;
  Expression polynomialExpr = null;
  Term constantTerm = null;
  Term polynomialTerm = null;
  // Only the leftmost monomial or constant and the leftmost polynomial factor take part; later
  // ones stay as they are.
  for (Term term : product.getTerms()) {
   if (MonomialUtil.isMonomial(term.expression) ||
   term.expression instanceof Constant) {

    if (constantExpr == null) {
     // the leftmost monomial or constant
     constantExpr = term.expression;
     constantTerm = term;
    }
   }
   if (term.expression instanceof Polynomial) {

    if (polynomialExpr == null) {
     // the left most-pinned polynomial
     polynomialExpr = term.expression;
     polynomialTerm = term;
    }
   }
  }
  // constant term must be POSITIVE!
  // polynomial term must be POSITIVE!
  // constant expr and polynomialExpr should not be null
  // polynomial should not be a single arity
  if (polynomialExpr != null &&
  constantExpr != null &&
  polynomialTerm.positive &&
   constantTerm.positive &&
   ((Polynomial)polynomialExpr).getTerms().size() >= 2) {
   // Worked: 3·(x-1) becomes (x·3 - 1·3); each new term keeps the sign of the polynomial term it
   // came from, and divided factors are never distributed.
   Polynomial polyRef = (Polynomial)polynomialExpr;
   Iterator<Term> itr = polyRef.getTerms().iterator();
   Polynomial newPolynomial = new Polynomial();
   while (itr.hasNext()) {
    // Each term gets its own clone of the multiplier so no two new products share that node.
    Term term = itr.next();

    // Multiply each term of the polynomial with the monomial!

    Product newProduct = new Product();
    // add the current term
    newProduct.add(term.expression, true);
      // add the constant by cloning that expression...!
    newProduct.add(constantExpr.clone(), true);

    newPolynomial.add(newProduct, term.positive);
   }
   // Remove the constant from this product
   product.getTerms().remove(constantTerm);
   // insert the new polynomial
   polynomialTerm.expression = newPolynomial;
  }
 }

 @Override
 public final void visit(Variable variable) {
  // nothing
 }
}
