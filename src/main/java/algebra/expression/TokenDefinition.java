/*
 * Package-private holder of a token type, a compiled regex pattern and an integer group, all fixed
 * at construction.
 */
package algebra.expression;

import java.util.regex.Pattern;

final class TokenDefinition {

    public TokenDefinition(final TokenType type, final Pattern pattern, final int group) {
        this.type = type;
        this.pattern = pattern;
        this.group = group;
    }

    final TokenType type;
    public final Pattern pattern;
    public final int group;
}
