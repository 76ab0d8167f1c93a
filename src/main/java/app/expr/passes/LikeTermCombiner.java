package app.expr.passes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.MonomialUtil;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

/* 
 *  Combines like terms of a polynomial: monomials with the same variable and exponent
 *  are merged into the first of them and the others are removed.
 */
public final class LikeTermCombiner implements ExpressionVisitor {
 @Override
 public final void visit(Constant constant) {}

 @Override
 public final void visit(Function function) {}

 @Override
 public final void visit(Parenthesis parenthesis) {}

 @Override
 public final void visit(Polynomial polynomial) {
  ArrayList<Term> terms = polynomial.getTerms();
  Map<String, Term> termsThusFar = new HashMap<String, Term>();
  for (Iterator<Term> iterator = terms.iterator(); iterator.hasNext();) {
   Term term = iterator.next();
   // Terms that are not monomials are left untouched.
   if (MonomialUtil.isMonomial(term.expression)) {
    String variableStr = MonomialUtil.getVariableNameFromMonomial(term.expression);
    String exponentStr = MonomialUtil.getExponentFromMonomial(term.expression).toString();
    // Terms match only when both the variable name and the exponent text agree, so 3x² and x³ stay
    // apart.
    String key = variableStr + exponentStr;
    Term earlierTerm = termsThusFar.get(key);
    if (earlierTerm == null) {
     // The first occurrence keeps its place in the list; later matches fold into it.
     termsThusFar.put(key, term);
    } else {    
     // merge this term with the earlier term of the same variable and exponent
     if (earlierTerm.positive == false) {
      earlierTerm.expression = MonomialUtil.negate(earlierTerm.expression);
      earlierTerm.positive = true;      
     }
     if (term.positive) {
      earlierTerm.expression = MonomialUtil.add(earlierTerm.expression, term.expression);
     } else {
      earlierTerm.expression = MonomialUtil.subtract(earlierTerm.expression, term.expression);
     }
     // a negative merged multiplier is moved out into the term's sign
     if (earlierTerm.positive) {
   // Worked: 3x then -5x gives 3x-5x = -2x, stored as a subtracted 2x.
   if (MonomialUtil.getMultiperFromMonomial(earlierTerm.expression).getSignum() < 0) {
    earlierTerm.expression = MonomialUtil.negate(earlierTerm.expression);
    earlierTerm.positive = false;
   }      
     }
     // zap this node out as it is now redundant...
     iterator.remove();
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
