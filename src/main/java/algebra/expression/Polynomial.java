/*
 * Signed sum over the terms kept by Compound. getValue starts from zero and adds or subtracts each
 * term according to its sign, clone rebuilds the same signed terms in the same order, and the
 * visitor sees the polynomial before its terms.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Polynomial extends Compound {

    public Polynomial() {
    }

    public Polynomial(Expression term, boolean positive) {
        super(term, positive);
    }

    @Override
    public void accept(ExpressionVisitor visitor) {
        visitor.visit(this);
        for (Term t : terms) {
            t.expression.accept(visitor);
        }
    }

    @Override
    public Expression clone() {

        Polynomial x = new Polynomial();
        for (Term t : terms) {
            x.add(t.expression.clone(), t.positive);
        }

        return x;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public ExactNumber getValue() {

        // Starting at zero makes an empty polynomial evaluate to 0; terms +2 and −5 give 0 + 2 − 5
        // = −3.
        ExactNumber r = ExactNumber.getFromInt(0);

        for (Term t : terms) {
            if (t.positive) {
                r = r.add(t.expression.getValue());
            } else {
                r = r.substract(t.expression.getValue());
            }
        }

        return r;
    }
}
