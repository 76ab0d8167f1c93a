/*
 * Unchecked exception whose message may hold %s placeholders, filled from an attached ErrorInfo.
 */
package algebra.expression;

public final class ExpressionException extends RuntimeException {

    public ExpressionException(String message) {
        super(message);
    }	
	
    public ExpressionException(String message, ErrorInfo cause) {
        super(message);
        this.cause = cause;
    }
    
    @Override
    public String getMessage() {        
        final String msg = super.getMessage();
        // With no ErrorInfo the message is unchanged; otherwise "Unknown symbol %s" with text "q"
        // reads "Unknown symbol q".
        return (cause != null) ? msg.replace("%s", cause.text) : msg;
    }

    private ErrorInfo cause = null;
}
