/*
 * Unary node that applies sin, cos, tan, sqrt or ln, stored as an integer code, to a single
 * argument. stringToFunction and getFunctionName translate between names and codes, getValue
 * evaluates the argument and then calls the matching ExactNumber method, and the undefined flag is
 * copied from the argument.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Function extends Expression {

    public Function(int code, Expression argument) {
        this.code = code;
        this.argument = argument;
        undefinedValue = argument.hasUndefinedValue();
    }

    private int code;
    private Expression argument;

    /**
     * Codes are not contiguous (1, 2, 3, 7, 9); any other name throws ExpressionException with an
     * ErrorInfo built from the whole name.
     */
    public static int stringToFunction(String name) {
        switch (name) {
            case "sin":
                return 1;
            case "cos":
                return 2;
            case "tan":
                return 3;
            case "sqrt":
                return 7;
            case "ln":
                return 9;
            default:
                throw new ExpressionException("Unknown function '%s'.", new ErrorInfo(0, name, name.length()));
        }
    }

    @Override
    public void accept(ExpressionVisitor visitor) {
        // Post-order: the argument subtree is visited before this node.
        argument.accept(visitor);
        visitor.visit(this);
    }

    @Override
    public Expression clone() {
        return new Function(code, argument.clone());
    }

    public Expression getArgument() {
        return argument;
    }

    public int getFunctionCode() {
        return code;
    }

    public String getFunctionName() {
        switch (code) {
            case 1:
                return "sin";
            case 2:
                return "cos";
            case 3:
                return "tan";
            case 7:
                return "sqrt";
            case 9:
                return "ln";
            default:
                // The constructor takes any int, so a code that stringToFunction does not produce
                // yields null here and in getValue.
                return null;
        }
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public ExactNumber getValue() {
        // Evaluated bottom-up: for sqrt(4) the argument yields 4, and code 7 then calls sqrt on
        // it.
        ExactNumber value = argument.getValue();
        switch (code) {
            case 1:
                return value.sin();
            case 2:
                return value.cos();
            case 3:
                return value.tan();
            case 7:
                return value.sqrt();
            case 9:
                return value.ln();
            default:
                return null;
        }
    }

    @Override
    public void refreshContainsVariableProperty() {
        // The child refreshes first so that its flag is current before it is copied.
        argument.refreshContainsVariableProperty();
        undefinedValue = argument.hasUndefinedValue();
    }

    public void setArgument(Expression argument) {
        // The flag is not updated here; call refreshContainsVariableProperty after replacing the
        // argument.
        this.argument = argument;
    }
}
