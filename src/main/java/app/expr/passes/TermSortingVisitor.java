/*
 * Visitor that sorts the terms of a sum and the factors of a product in place, each with its own
 * comparator, and leaves every other node untouched. It does not visit children, so nested sums
 * are sorted only if the caller visits them too.
 */
package app.expr.passes;

import app.expr.nodes.Parenthesis;
import algebra.expression.Polynomial;
import algebra.expression.Constant;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Variable;

import java.util.Collections;

public final class TermSortingVisitor implements ExpressionVisitor
{


    @Override
    public final void visit( Parenthesis parenthesis )
    {

    }

    @Override
    public final void visit( Polynomial polynomial )
    {
        // Collections.sort is stable, so terms that the comparator rates equal keep their existing
        // order.
        Collections.sort( polynomial.getTerms(), new AscendingMonomialComparator( TermSortingVisitor.this ) );
    }

    @Override
    public final void visit( Constant constant )
    {

    }

    @Override
    public final void visit( Power power )
    {

    }

    @Override
    public final void visit( Function function )
    {

    }

    @Override
    public final void visit( Product product )
    {
        Collections.sort( product.getTerms(), new DescendingMonomialComparator( TermSortingVisitor.this ) );
    }

    @Override
    public final void visit( Variable variable )
    {

    }


}
