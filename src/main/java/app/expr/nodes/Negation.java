package app.expr.nodes;

import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;

import com.tortavex.emathematician.exercise.core.ExactNumber;

// Negation of an operand; visitors are handed straight to the operand and the node itself has no value.
public final class Negation extends Expression {
 private Expression operand;

 public Negation(Expression operand) {
  this.operand = operand;
  // Starts as undefined whatever the operand holds; only refreshContainsVariableProperty replaces
  // this with the operand's flag.
  this.undefinedValue = true;
 }

 @Override
 public final Expression clone() {
  return new Negation(operand.clone());
 }

 @Override
 public final void accept(ExpressionVisitor v) {
  // The visitor never sees this node itself, only the operand's subtree.
  operand.accept(v);
 }

 public final Expression getNode() {
  return operand;
 }

 @Override
 public final int getType() {
  return -2;
 }

 @Override
 public final void refreshContainsVariableProperty() {
  operand.refreshContainsVariableProperty();
  this.undefinedValue = operand.hasUndefinedValue();
 }

 @Override
 public final ExactNumber getValue() {
  return null;
 }
}
