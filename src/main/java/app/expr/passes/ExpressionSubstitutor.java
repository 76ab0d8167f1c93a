/*
 * Visitor that rewrites only the direct children of the node it visits, swapping each variable
 * with the target name for the replacement. It does not descend any further, so the caller must
 * visit every node that may hold the variable. Constants and bare variables have no children and
 * are left as they are.
 */
package app.expr.passes;

import app.expr.nodes.Parenthesis;
import algebra.expression.Polynomial;
import algebra.expression.Constant;
import algebra.expression.Expression;
import algebra.expression.ExpressionVisitor;
import algebra.expression.Function;
import algebra.expression.Power;
import algebra.expression.Product;
import algebra.expression.Term;
import algebra.expression.Variable;

/**
 * Replaces all variables with given name by an expression.
 */
public final class ExpressionSubstitutor implements ExpressionVisitor
{

    private Expression   replacement;
    private String       variableName;

    public ExpressionSubstitutor( Expression replacement, String variableName )
    {
        this.replacement = replacement;
        this.variableName = variableName;
    }

    /**
     * Returns the child unchanged unless it is a variable with the target name. In that case a
     * replacement with an undefined value is cloned, so each position gets its own copy, and one
     * with a known value becomes a new constant holding that value.
     */
    private Expression substitute( Expression e )
    {
        if ( ( e instanceof Variable ) && ( ( ( Variable ) e ).getName().equals( variableName ) ) )
            if ( replacement.hasUndefinedValue() )
                return replacement.clone();
            else
                return new Constant( replacement.getValue() );
        else
            return e;
    }

    @Override
    public final void visit( Parenthesis parenthesis )
    {
        parenthesis.setNode( substitute( parenthesis.getNode() ) );
    }

    @Override
    public final void visit( Polynomial polynomial )
    {
        for ( Term term : polynomial.getTerms() )
            term.expression = substitute( term.expression );
    }

    @Override
    public final void visit( Constant constant )
    {

    }

    @Override
    public final void visit( Power power )
    {
        // Base and exponent are checked separately, so x^x with x replaced by 2 becomes 2^2.
        power.setBase( substitute( power.getBase() ) );
        power.setExponent( substitute( power.getExponent() ) );
    }

    @Override
    public final void visit( Function function )
    {
        function.setArgument( substitute( function.getArgument() ) );
    }

    @Override
    public final void visit( Product product )
    {
        for ( Term t : product.getTerms() )
        {
            t.expression = substitute( t.expression );
        }
    }

    @Override
    public final void visit( Variable variable )
    {
        // we cannot substitute here since we need a container element to set new value
    }
}
