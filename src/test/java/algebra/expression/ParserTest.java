/*
 * Checks Parser by parsing strings and then evaluating the result or inspecting the tree's node
 * types.
 */
package algebra.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import org.junit.Test;

public class ParserTest {

    private static Expression parse(String source) {
        return new Parser().parse(source);
    }

    @Test
    public void operatorsFollowPrecedenceAndAssociativity() {
        assertTrue(parse("2+3*4").getValue().equalsInt(14));
        assertTrue(parse("(2+3)*4").getValue().equalsInt(20));
        assertTrue(parse("2*3^2").getValue().equalsInt(18));
        // Division runs left to right: 12/2/3 is 2, where grouping to the right would give 18.
        assertTrue(parse("12/2/3").getValue().equalsInt(2));
        // Powers group to the right: 2^(3^2) = 512, where (2^3)^2 would give 64.
        assertTrue(parse("2^3^2").getValue().equalsInt(512));
        assertTrue(parse("2 + 3 * 4").getValue().equalsInt(14));
    }

    @Test
    public void unaryMinusIsOneNegativeTermAndBindsLooserThanPower() {
        // The leading minus wraps the whole power in a one-term Polynomial instead of negating x
        // alone.
        Expression negatedPower = parse("-x^2");
        assertTrue(((Polynomial) negatedPower).hasOnlyOneNegativeTerm());
        assertTrue(((Polynomial) negatedPower).getTermsExpressionAt(0) instanceof Power);
        assertEquals(new ExactNumber(1, 2), parse("2^-1").getValue());
        assertTrue(parse("2*-3").getValue().equalsInt(-6));
    }

    @Test
    public void functionTakesOnlyTheFollowingArgument() {
        Power squaredSine = (Power) parse("sin(x)^2");
        assertEquals("sin", ((Function) squaredSine.getBase()).getFunctionName());
        assertTrue(parse("sqrt(16)+ln(1)").getValue().equalsInt(4));
        // With no separator, the function name and the variable merge into one variable name.
        assertEquals("sinx", ((Variable) parse("sinx")).getName());
    }

    @Test
    public void syntaxErrorsAreExpressionExceptions() {
        // Each source must fail as ExpressionException. "", "x+" and "(x" run out of tokens; "--x"
        // has a second sign; "x)" and "log(x)" leave tokens after a complete expression. "2#" has
        // an unknown character. "99999999999" is a valid NUMBER token, so its rejection has to
        // come from reading its value.
        for (String source : new String[] {"", "x+", "--x", "(x", "x)", "log(x)", "2#", "99999999999"}) {
            try {
                parse(source);
                fail(source);
            } catch (ExpressionException e) {
                // expected
            }
        }
    }
}
