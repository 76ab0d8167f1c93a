/*
 * Maps derivative rule ids to jqMath formula strings for display.
 */
package com.tortavex.emathematician.exercise.core.derivative;

public final class DerivativeRules {
	
	public static String getJQMathForRule(int id) {
		String s = null;
		switch (id) {
			case 0: s = "[f(x)+g(x)]\\'=f\\'(x)+g\\'(x)"; break;
			case 1: s = "[a\u00b7f(x)]\\'=a\u00b7f\\'(x)"; break;
			case 2: s = "[f(x)\u00b7g(x)]\\'=f\\'(x)\u00b7g(x)+f(x)\u00b7g\\'(x)"; break;
			case 3: s = "[{f(x)}/{g(x)}]\\'={f\\'(x)\u00b7g(x)-f(x)\u00b7g\\'(x)}/{g(x)^2}"; break;
			case 4: s = "[a]\\'=0"; break;
			case 5: s = "[a\u00b7x^n]\\'=a\u00b7n\u00b7x^{n-1}"; break;
			case 6: s = "f\\'(x)=[h(g(x))]\\'=h\\'(g(x))\u00b7g\\'(x)"; break;
			case 7: s = "[x]\\'=1"; break;
			case 8: s = "[\u221ax]\\'=1/{2\u00b7\u221ax}"; break;
			case 9: s = "[e^x]\\'=e^x"; break;
			case 10: s = "[a^x]\\'=ln(a)\u00b7a^x"; break;
			// The power rule for a variable base and exponent is shown as a chain of rewrites
			// through e and ln rather than as one closed form.
			case 11: s = "[f(x)^{g(x)}]\\'=[e^{ln(f(x)^{g(x)})}]\\'=[e^{g(x)\u00b7ln(f(x))}]\\'=e^{g(x)\u00b7ln(f(x))}\u00b7[g(x)\u00b7ln(f(x))]\\'={f(x)^{g(x)}}\u00b7[g(x)*ln(f(x))]\\'"; break; 
			case 12: s = "[sin(x)]\\'=cos(x)"; break;
			case 13: s = "[cos(x)]\\'=-sin(x)"; break;
			case 14: s = "[tan(x)]\\'=1+tan(x)^2"; break;
			case 15: s = "[ln(x)]\\'=1/x"; break;
		}
		return s;
	}
	
}
