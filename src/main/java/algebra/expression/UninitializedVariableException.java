/*
 * Unchecked exception carrying only a message, so throwers need not declare it.
 */
package algebra.expression;

public final class UninitializedVariableException extends RuntimeException {

    public UninitializedVariableException(String message) {
        super(message);
    }
}
