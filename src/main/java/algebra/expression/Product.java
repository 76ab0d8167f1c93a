/*
 * A Compound whose terms are factors: a positive term multiplies and a negative term divides, both
 * in getValue and in MonomialUtil's analysis. isMonomial accepts a lone Variable, or a Constant
 * paired with a Variable or a qualifying Power in either order. MonomialUtil relies on those
 * shapes when it reads positions 0 and 1.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

public final class Product extends Compound {

    public Product() {
    }

    public Product(Expression factor, boolean positive) {
        super(factor, positive);
    }

    @Override
    public void accept(ExpressionVisitor visitor) {
        // Pre-order: this node is visited first, then each factor in list order.
        visitor.visit(this);
        for (Term t : terms) {
            t.expression.accept(visitor);
        }
    }

    @Override
    public Expression clone() {

        Product x = new Product();
        for (Term t : terms) {
            // Deep copy that keeps each factor's sign; add recomputes undefinedValue as it goes.
            x.add(t.expression.clone(), t.positive);
        }

        return x;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public ExactNumber getValue() {

        // Starting from 1 makes an empty Product evaluate to 1; factors +6, -3, +2 give 1*6/3*2 =
        // 4.
        ExactNumber r = ExactNumber.getFromInt(1);

        for (Term t : terms) {
            if (t.positive) {
                r = r.multiply(t.expression.getValue());
            } else {
                r = r.divide(t.expression.getValue());
            }
        }

        return r;
    }

    public boolean isMonomial() {

        // No more than 2 terms.
        if (terms.size() > 2) {
            return false;
        }

        if (terms.size() == 0) {
            return false;
        }

        if (terms.size() == 1) {
            // A single factor qualifies only as a bare Variable; a lone Constant or Power does
            // not.
            return (terms.get(0).expression instanceof Variable);
        }

        if (terms.size() == 2) {

            Expression t1 = terms.get(0).expression;
            Expression t2 = terms.get(1).expression;

            // Factor signs are not checked, so a divided constant or variable still qualifies.
            if (t1 instanceof Constant) {
                if (t2 instanceof Variable) {
                    return true;
                } else if (t2 instanceof Power) {
                    return ((Power) t2).isMonomial();
                }
            }

            if (t2 instanceof Constant) {
                if (t1 instanceof Variable) {
                    return true;
                } else if (t1 instanceof Power) {
                    return ((Power) t1).isMonomial();
                }
            }
        }

        return false;
    }
}
