/*
 * Turns a formula string such as "2*sin(x)^2" into an Expression tree in two passes. tokenize cuts
 * the whole source into tokens and closes the list with an END token. The recursive-descent
 * grammar methods then read that list through the shared index, peeking with current() and
 * consuming with next(). The list and the index both live on the instance and parse resets them,
 * so one Parser can be reused, but calls on it must not overlap. Syntax errors found here are
 * raised as ExpressionException, most of them with the position and text of the offending token.
 */
package algebra.expression;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Parser {

    public Parser() {
        // Group 0 means each token's text is the whole match.
        definitions.add(new TokenDefinition(TokenType.PLUSMINUS, Pattern.compile("[+-]"), 0));
        definitions.add(new TokenDefinition(TokenType.MULTDIV, Pattern.compile("[*/]"), 0));
        definitions.add(new TokenDefinition(TokenType.RAISED, Pattern.compile("\\^"), 0));
        // The negative lookahead stops a function name from matching when a word character
        // follows. So "sinx" falls through to VARIABLE as one name, while "sin x" is still a
        // function, since whitespace is skipped between tokens. This entry must stay ahead of
        // VARIABLE, which would also match "sin".
        definitions.add(new TokenDefinition(TokenType.FUNCTION, Pattern.compile("(sin|cos|tan|sqrt|ln)(?!\\w)"), 0));
        definitions.add(new TokenDefinition(TokenType.OPEN_BRACKET, Pattern.compile("\\("), 0));
        definitions.add(new TokenDefinition(TokenType.CLOSE_BRACKET, Pattern.compile("\\)"), 0));
        // A number needs digits on both sides of its '.' or ',', so ".5" and "5." fail on the '.'
        // as an unexpected character. A sign is never part of a number and arrives as a separate
        // PLUSMINUS token.
        definitions.add(new TokenDefinition(TokenType.NUMBER, Pattern.compile("\\d+([.,]\\d+)?"), 0));
        // A name runs over letters, digits and '_', so "x2" is one variable. "2x" tokenizes as 2
        // then x, but the grammar has no implied multiplication, so parse rejects the x.
        definitions.add(new TokenDefinition(TokenType.VARIABLE, Pattern.compile("[a-zA-Z]\\w*"), 0));
    }

    public Expression parse(String source) {
        // tokenize rebuilds the token list from scratch, and index is reset after it so a second
        // parse on the same instance starts at the first token.
        tokenize(source);
        index = 0;

        Expression result = expression();
        // Anything left after a complete expression is an error; for example, "x)" parses x and
        // then meets the ')'.
        if (current().type != TokenType.END) {
            throw unexpected(current());
        }

        return result;
    }

    private void tokenize(String source) {
        tokens.clear();
        int position = 0;

        while (position < source.length()) {
            if (Character.isWhitespace(source.charAt(position))) {
                position++;
                continue;
            }
            Token token = null;
            // Definitions are tried in list order, and the first one that matches wins, not the
            // longest. lookingAt on a region that starts at position anchors each match there.
            for (TokenDefinition definition : definitions) {
                Matcher matcher = definition.pattern.matcher(source);
                matcher.region(position, source.length());
                if (matcher.lookingAt()) {
                    token = new Token(definition.type, matcher.group(definition.group), position);
                    // end() is an index into the whole source, because region only narrows the
                    // search, so position jumps straight past the matched text.
                    position = matcher.end();
                    break;
                }
            }

            if (token == null) {
                // No definition matched, as with the '#' in "2#", so the error marks that single
                // character.
                throw new ExpressionException("Unexpected character '%s'.", new ErrorInfo(position, source.substring(position, position + 1), 1));
            }
            tokens.add(token);
        }

        // After the loop, position equals source.length(), so errors at END point just past the
        // text. END also keeps the cursor in range, because only argument ever consumes it, and
        // argument then throws.
        tokens.add(new Token(TokenType.END, "", position));
    }

    // expression := signed_term { ('+'|'-') term }
    private Expression expression() {

        Expression first = signedTerm();
        if (current().type != TokenType.PLUSMINUS) {
            return first;
        }

        // The first term always goes in as added. With "-x+1" that term is the negated Polynomial
        // from signedTerm, so the result nests it, and 1 is then added positively.
        Polynomial polynomial = new Polynomial(first, true);
        while (current().type == TokenType.PLUSMINUS) {
            // Later terms use term, not signedTerm, so a second sign, as in "x+-1" or "--x",
            // reaches argument as a PLUSMINUS token and is rejected.
            boolean positive = next().text.equals("+");
            polynomial.add(term(), positive);
        }

        return polynomial;
    }

    // signed_term := ['+'|'-'] term
    private Expression signedTerm() {
        // The && consumes the sign token in either case, so a leading '+' is simply dropped. Only
        // '-' wraps the term, in a one-term negative Polynomial. Because the wrap covers a whole
        // term, "-x^2" negates the power, not x.
        if (current().type == TokenType.PLUSMINUS && next().text.equals("-")) {
            return new Polynomial(term(), false);
        }
        return term();
    }

    // term := factor { ('*'|'/') signed_factor }
    private Expression term() {

        Expression first = factor();
        if (current().type != TokenType.MULTDIV) {
            return first;
        }

        // '*' adds a factor as positive and '/' as negative, all into one flat Product. So
        // "12/2/3" holds 12 with 2 and 3 as divisors and evaluates left to right to 2.
        Product product = new Product(first, true);
        while (current().type == TokenType.MULTDIV) {
            boolean positive = next().text.equals("*");
            // A factor after '*' or '/' may carry its own sign, which is what lets "2*-3" parse.
            product.add(signedFactor(), positive);
        }

        return product;
    }

    // signed_factor := ['+'|'-'] factor
    private Expression signedFactor() {
        if (current().type == TokenType.PLUSMINUS && next().text.equals("-")) {
            return new Polynomial(factor(), false);
        }
        return factor();
    }

    // factor := argument [ '^' signed_factor ]
    private Expression factor() {

        Expression base = argument();
        if (current().type == TokenType.RAISED) {
            next();
            // The exponent is read by signedFactor, which calls factor again, so powers group to
            // the right: "2^3^2" is 2^9. The exponent may also be negative, as in "2^-1".
            return new Power(base, signedFactor());
        }

        return base;
    }

    // argument := FUNCTION argument | '(' expression ')' | NUMBER | VARIABLE
    private Expression argument() {

        Token token = next();
        switch (token.type) {
            case FUNCTION:
                // A function takes an argument, not a factor, so in "sin(x)^2" the power applies
                // to sin(x). The FUNCTION pattern limits token.text to the five listed names.
                return new Function(Function.stringToFunction(token.text), argument());
            case OPEN_BRACKET:
                Expression inner = expression();
                // With "(x" the tokens run out first, so current() is END and the error reads as
                // an unexpected end.
                if (current().type != TokenType.CLOSE_BRACKET) {
                    throw unexpected(current());
                }
                next();
                return inner;
            case NUMBER:
                try {
                    return new Constant(ExactNumber.parse(token.text));
                } catch (NumberFormatException e) {
                    throw new ExpressionException("Invalid number '%s'.", new ErrorInfo(token.position, token.text, token.text.length()));
                }
            case VARIABLE:
                return new Variable(token.text);
            default:
                throw unexpected(token);
        }
    }

    private Token current() {
        return tokens.get(index);
    }

    private Token next() {
        return tokens.get(index++);
    }

    private static ExpressionException unexpected(Token token) {
        // END has empty text, so its error carries no ErrorInfo.
        if (token.type == TokenType.END) {
            return new ExpressionException("Unexpected end of expression.");
        }
        return new ExpressionException("Unexpected '%s'.", new ErrorInfo(token.position, token.text, token.text.length()));
    }

    private static final class Token {

        /**
         * position is the offset of the token's first character in the source; errors use it to
         * point at the token.
         */
        Token(TokenType type, String text, int position) {
            this.type = type;
            this.text = text;
            this.position = position;
        }

        final TokenType type;
        final String text;
        final int position;
    }

    private final ArrayList<TokenDefinition> definitions = new ArrayList<TokenDefinition>();
    private final ArrayList<Token> tokens = new ArrayList<Token>();
    private int index;
}
