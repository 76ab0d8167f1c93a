package app.expr.passes;

import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Polynomial;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Variable;
import app.expr.nodes.Parenthesis;

import com.tortavex.emathematician.exercise.core.ExactNumber;

// This visitor assigns a value to the variables with the given name
public final class VariableSubstitutor implements ExpressionVisitor {
 private String name;
 private ExactNumber value;
 /**
  * One instance substitutes a single name; a new instance is needed for each variable.
  */
 public VariableSubstitutor(String name, ExactNumber value) {
  this.name = name;
  this.value = value;
 }

 @Override
 public final void visit(Constant constant) {
  // do nothing
 }

 @Override
 public final void visit(Function function) {
  // just pass
 }

 @Override
 public final void visit(Parenthesis parenthesis) {
  // just pass
 }

 @Override
 public final void visit(Polynomial polynomial) {
  // just pass
 }

 @Override
 public final void visit(Power power) {
  // just pass
 }

 @Override
 public final void visit(Product product) {
  // just pass
 }

 @Override
 public final void visit(Variable variable) {
  // Names are compared with String.equals, so x and X differ, and every matching variable in the
  // tree gets the same value.
  if (variable.getName().equals(name)) {
   variable.setValue(value);
  }
 }

}
