/*
 * One visit overload per node kind; each node's accept fixes the traversal order, e.g. a Function
 * after its argument but a Power before its operands.
 */
package algebra.expression;

import app.expr.nodes.Parenthesis;

public interface ExpressionVisitor {

    void visit(Constant constant);

    void visit(Function function);

    void visit(Parenthesis parenthesis);

    void visit(Polynomial polynomial);

    void visit(Power power);

    void visit(Product product);

    void visit(Variable variable);
}
