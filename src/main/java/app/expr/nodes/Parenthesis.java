/*
 * Holds one child expression and forwards its value, its undefined flag and the variable refresh
 * to it. accept visits the wrapper before the child, so a visitor that swaps the child through
 * setNode in visit(Parenthesis) then descends into the new child.
 */
package app.expr.nodes;

import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;

import com.tortavex.emathematician.exercise.core.ExactNumber;

// Parenthesis: wraps a single expression.
public final class Parenthesis extends Expression {
 private Expression node;

 public Parenthesis(Expression node) {
  this.node = node;
  undefinedValue = node.hasUndefinedValue();
 }
 
 @Override
 public final void accept(ExpressionVisitor v) {
  v.visit(this);
  node.accept(v);
 }

 @Override
 public final Expression clone() {
  return new Parenthesis(node.clone());
 }

 public final Expression getNode() {
  return node;
 }

 @Override
 public final int getType() {
  return -1;
 }

 @Override
 public final void refreshContainsVariableProperty() {
  node.refreshContainsVariableProperty();
  // Re-reads the flag from the current child, which is how the flag catches up after setNode.
  undefinedValue = node.hasUndefinedValue();
 }
 
 public final void setNode(Expression node) {
  this.node = node;
 }
 
 @Override
 public final ExactNumber getValue() {
  return node.getValue();
 }
}
