/*
 * Immutable error record holding a start position, the offending text and its length; the text
 * fills ExpressionException messages.
 */
package algebra.expression;

public final class ErrorInfo {
	
    public ErrorInfo(final int position, final String text, final int length) {
        this.position = position;
        this.text = text;
        this.length = length;
    }
    
    public final int position;
    public final String text;
    public final int length;
}
