/*
 * Sorts the terms of a sum. Two monomials are ordered by variable name and then by falling
 * exponent. Any other pair counts as equal if the second term's value is undefined; otherwise the
 * first term stays ahead.
 */
package app.expr.passes;

import static algebra.expression.MonomialUtil.getExponentFromMonomial;
import static algebra.expression.MonomialUtil.getVariableNameFromMonomial;
import static algebra.expression.MonomialUtil.isMonomial;

import algebra.expression.Term;

import java.util.Comparator;

final class AscendingMonomialComparator implements Comparator<Term>
{

    final TermSortingVisitor owner;

    AscendingMonomialComparator( TermSortingVisitor owner )
    {
        this.owner = owner;
    }

    @Override
    public final int compare( Term monomial1, Term monomial2 )
    {
        int order = monomial2.expression.hasUndefinedValue() ? 0 : -1;

        if ( isMonomial( monomial1.expression ) && isMonomial( monomial2.expression ) )
        {
            order = getVariableNameFromMonomial( monomial1.expression ).compareTo( getVariableNameFromMonomial( monomial2.expression ) );
            // The exponent difference is truncated to int. For example, x^3 against x^2 gives 2 -
            // 3 = -1, so x^3 comes first, while x^2.5 against x^2 gives -0.5, which truncates to
            // 0.
            if ( order == 0 )
                order = ( int ) ( getExponentFromMonomial( monomial2.expression ).getDouble() - getExponentFromMonomial( monomial1.expression ).getDouble() );
        }

        return order;
    }
}
