/*
 * Leaf node for a fixed ExactNumber: its value is always defined, so the undefined flag is cleared
 * at construction and on refresh, and accept makes one visit with no children.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Constant extends Expression {

    public Constant(ExactNumber value) {
        this.value = value;
        undefinedValue = false;
    }

    private ExactNumber value;

    @Override
    public void accept(ExpressionVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Expression clone() {
        // The clone shares the same ExactNumber object; setValue on either node only replaces its
        // own reference.
        return new Constant(value);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public ExactNumber getValue() {
        return value;
    }

    @Override
    public void refreshContainsVariableProperty() {
        undefinedValue = false;
    }

    public void setValue(ExactNumber value) {
        this.value = value;
    }
}
