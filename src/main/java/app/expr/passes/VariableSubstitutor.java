package app.expr.passes;

import app.expr.algebra.core.Constant;
import app.expr.algebra.core.ExpressionVisitor;
import app.expr.algebra.core.Function;
import app.expr.algebra.core.Polynomial;
import app.expr.algebra.core.Power;
import app.expr.algebra.core.Product;
import app.expr.algebra.core.Variable;
import app.expr.nodes.Parenthesis;

import com.tortavex.emathematician.exercise.core.ExactNumber;

// This visitor assigns a value to the variables with the given name
public final class VariableSubstitutor implements ExpressionVisitor {
 private String name;
 private ExactNumber value;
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
  if (variable.getName().equals(name)) {
   variable.setValue(value);
  }
 }

}
