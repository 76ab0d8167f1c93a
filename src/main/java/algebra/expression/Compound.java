/*
 * Keeps an ordered list of signed terms for compound nodes such as Product. The inherited
 * undefinedValue flag is true whenever any term has an undefined value. Each add updates the flag
 * at once, while refreshContainsVariableProperty recomputes it from scratch after refreshing every
 * child.
 */
package algebra.expression;

import java.util.ArrayList;

public abstract class Compound extends Expression {

    public Compound() {
    }

    public Compound(Expression term, boolean positive) {
        terms.add(new Term(positive, term));
        undefinedValue = term.hasUndefinedValue();
    }

    public void add(Expression expression, boolean positive) {
        terms.add(new Term(positive, expression));
        // The flag can only turn on here; clearing it needs refreshContainsVariableProperty.
        undefinedValue = (undefinedValue || expression.hasUndefinedValue());
    }

    public void addAtBeginning(Expression expression, boolean positive) {
        // Order matters, because Product and MonomialUtil inspect terms by position 0 and 1.
        terms.add(0, new Term(positive, expression));
        undefinedValue = (undefinedValue || expression.hasUndefinedValue());
    }

    public ArrayList<Term> getTerms() {
        // Returns the live list, so edits made through it do not update undefinedValue.
        return terms;
    }

    public Expression getTermsExpressionAt(int index) {
        return terms.get(index).expression;
    }

    public boolean hasOnlyOneNegativeTerm() {

        // True only for exactly one term with a negative sign; an empty list or two terms give
        // false.
        if (terms.size() == 1) {
            if (!terms.get(0).positive) {
                return true;
            }
        }

        return false;
    }

    public boolean hasOnlyOnePositiveTerm() {

        if (terms.size() == 1) {
            if (terms.get(0).positive) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void refreshContainsVariableProperty() {

        boolean containsVariables = false;
        for (Term t : terms) {
            // Children are refreshed first so that values set after they were added are counted.
            t.expression.refreshContainsVariableProperty();
            containsVariables = (containsVariables || t.expression.hasUndefinedValue());
        }
        undefinedValue = containsVariables;
    }
    protected ArrayList<Term> terms = new ArrayList<Term>();
}
