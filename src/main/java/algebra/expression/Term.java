/*
 * Mutable pair of a child expression and its sign; Product reads a negative sign as division.
 */
package algebra.expression;

public final class Term {

    public Term(boolean positive, Expression expression) {
        this.positive = positive;
        this.expression = expression;
    }

    public boolean positive;
    public Expression expression;

    public boolean isNegativ() {
        return !positive;
    }
}
