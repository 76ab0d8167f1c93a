/*
 * Token kinds, package-private, so only code in algebra.expression can use them.
 */
package algebra.expression;

enum TokenType {
    END,
    PLUSMINUS,
    MULTDIV,
    RAISED,
    FUNCTION,
    OPEN_BRACKET,
    CLOSE_BRACKET,
    NUMBER,
    VARIABLE
}
