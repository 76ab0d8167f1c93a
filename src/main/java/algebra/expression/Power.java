/*
 * Node for a base raised to an exponent: its value is the base's value raised by pow to the
 * exponent's value, and it has an undefined value when either operand does. accept visits the
 * node, then the base, then the exponent.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Power extends Expression {

    public Power(Expression base, Expression exponent) {
        this.base = base;
        this.exponent = exponent;
        undefinedValue = (base.hasUndefinedValue() || exponent.hasUndefinedValue());
    }

    private Expression base;
    private Expression exponent;

    @Override
    public void accept(ExpressionVisitor visitor) {
        visitor.visit(this);
        base.accept(visitor);
        exponent.accept(visitor);
    }

    @Override
    public Expression clone() {
        return new Power(base.clone(), exponent.clone());
    }

    public Expression getBase() {
        return base;
    }

    public Expression getExponent() {
        return exponent;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public ExactNumber getValue() {
        return base.getValue().pow(exponent.getValue());
    }

    public boolean isMonomial() {
        // True only for a variable raised to a constant, e.g. x^3; 2^x and x^(x+1) both give
        // false.
        return (base instanceof Variable) && (exponent instanceof Constant);
    }

    @Override
    public void refreshContainsVariableProperty() {
        // The operands refresh first so that the combined flag reads their current state.
        base.refreshContainsVariableProperty();
        exponent.refreshContainsVariableProperty();
        undefinedValue = (base.hasUndefinedValue() || exponent.hasUndefinedValue());
    }

    public void setBase(Expression base) {
        // Setters leave the flag unchanged; call refreshContainsVariableProperty after using them.
        this.base = base;
    }

    public void setExponent(Expression exponent) {
        this.exponent = exponent;
    }
}
