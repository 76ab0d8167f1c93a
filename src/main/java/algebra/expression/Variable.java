/*
 * A named leaf with no value until setValue is called. The initialized flag gates getValue, and
 * undefinedValue mirrors !initialized so that enclosing Compounds can tell whether the tree is
 * fully numeric.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Variable extends Expression {

    public Variable(final String name) {
        this.name = name;
        initialized = false;
        undefinedValue = true;
    }

    private ExactNumber value;
    private String name;
    private boolean initialized;

    @Override
    public void accept(ExpressionVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Expression clone() {
        Variable v = new Variable(name);
        v.undefinedValue = undefinedValue;
        // Copying the value reference and both flags lets the clone evaluate without another
        // setValue.
        v.value = value;
        v.initialized = initialized;
        return v;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public ExactNumber getValue() {

        if (!initialized) {
            // Reading an unset variable throws instead of returning null.
            throw new UninitializedVariableException("Variable '" + name + "' was not initialized.");
        }

        return value;
    }

    public boolean printAsDigit() {
        // A variable with a value prints as a digit, except e, which keeps its symbol even when
        // MonomialUtil has given it a value.
        if (initialized && !name.equals("e")) {
            return true;
        }
        return false;
    }

    @Override
    public void refreshContainsVariableProperty() {
        // Re-derives the flag from initialized, for use when Compound refreshes its children.
        undefinedValue = !initialized;
    }

    public void setValue(ExactNumber value) {
        this.value = value;
        initialized = true;
        undefinedValue = false;
    }
}
