/*
 * Base of the expression tree: every node gives a type code, an ExactNumber value, a clone and
 * visitor dispatch, while subclasses keep undefinedValue current for the two queries that read it.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public abstract class Expression {

    public abstract void accept(ExpressionVisitor visitor);

    @Override
    public abstract Expression clone();

    public abstract int getType();

    public abstract ExactNumber getValue();

    public boolean hasDefinedValue() {
        return !undefinedValue;
    }

    public boolean hasUndefinedValue() {
        return undefinedValue;
    }

    public abstract void refreshContainsVariableProperty();

    protected boolean undefinedValue;
}
