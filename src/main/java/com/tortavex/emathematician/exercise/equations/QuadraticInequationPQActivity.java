/*
 * Writes a step-by-step pq-formula solution for the roots of a quadratic and stores the roots in
 * inherited fields. It first scales the equation so the leading coefficient is 1, then shows the
 * substitution, then branches on the sign of the radicand (p/2)^2 - q. The returned count of 0, 1
 * or 2 tells the caller which fields were set: root for one root, root1 and root2 for two.
 */
package com.tortavex.emathematician.exercise.equations;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

public class QuadraticInequationPQActivity extends QuadraticInequationActivity {

	@Override
	protected int calculateRoots(ExactNumber a, ExactNumber b, ExactNumber c,String operator) {
		addTextToSolution(R.string.solution_equations_quadratic_inequation___method_reduced);
		addTextToSolution(R.string.solution_equations_quadratic_equation_pq___form);
		addEquationToSolution("x^2+px+q=0");
		addBreakLineSolution();
		if (!a.equalsInt(1)) {
			addTextToSolution(R.string.solution_equations_quadratic_equation_pq___simplify,a);
			// Dividing by a gives the x^2+px+q form. From here on b holds p and c holds q, so
			// 2x^2-6x+4 gives p=-3 and q=2.
			c = c.divide(a); //q
			b = b.divide(a); //p
			a = ExactNumber.getFromInt(1);//1
			addEquationToSolution(MathFormatter.getQuadraticFormula(a, b, c)+"=0");
			addBreakLineSolution();
		}
		addTextToSolution(R.string.solution_equations_quadratic_equation_pq___rule);
		addEquationToSolution("x_{1\\\\/2}=-p/2±√{(p/2)^2-q}");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_equations_quadratic_equation_pq___parameters_are);
		addEquationToSolution("p="+b);
		addEquationToSolution("q="+c);
		addBreakLineSolution();
		addTextToSolution(R.string.solution_equations_quadratic_equation_pq___substitute);
		addEquationToSolution("x_{1\\\\/2}=-{{#p}/2}±√{({#p}/2)^2-#q}".replaceAll("#p", b.toString()).replaceAll("#q", c.toString(true)));
		// This p holds half of the formula's p, so with p=-3 it is -1.5 and v1 below becomes 1.5.
		ExactNumber p=b.divide(2);
		addEquationToSolution("x_{1\\\\/2}=-#p±√{#p^2-#q}".replaceAll("#p", p.toString(true)).replaceAll("#q", c.toString(true)));
		// "#p2" must be replaced before "#p". Otherwise the "#p" pass would consume the start of
		// "#p2" and leave a stray "2".
		addEquationToSolution("x_{1\\\\/2}=#p±√{#p2-#q}".replaceAll("#p2", p.pow(ExactNumber.getFromInt(2)).toString()).replaceAll("#p", p.negate().toString()).replaceAll("#q",c.toString(true)));
		ExactNumber v1=p.negate();
		// v2 is the radicand (p/2)^2 - q. In the example it is 2.25 - 2 = 0.25, which is positive,
		// so two roots follow.
		ExactNumber v2=p.pow(ExactNumber.getFromInt(2)).substract(c);
		addEquationToSolution("x_{1\\\\/2}=#u±√{#v}".replaceAll("#u", v1.toString()).replaceAll("#v", v2.toString()));
		addBreakLineSolution();
		if(v2.getSignum()<0){
			addTextToSolution(R.string.solution_equations_quadratic_equation_pq___no_solution);
			addBreakLineSolution();
			return 0;
		}else if(v2.getSignum()==0){
			addTextToSolution(R.string.solution_equations_quadratic_equation_pq___one_solution);
			addEquationToSolution("x_0="+v1);
			root=v1;
			addBreakLineSolution();
			return 1;
		}else{
			addTextToSolution(R.string.solution_equations_quadratic_equation_pq___two_solution);
			// A rational square root keeps the roots exact: sqrt(0.25)=0.5 gives 1.5-0.5=1 and
			// 1.5+0.5=2.
			if(v2.sqrt().isRational()){
				ExactNumber value=v2.sqrt();
				root1=v1.substract(value);
				root2=v1.add(value);
				addEquationToSolution("x_1="+v1+"-"+value+"="+root1);
				addEquationToSolution("x_2="+v1+"+"+value+"="+root2);
			}else{
				// Otherwise the roots are computed in double precision, so root1 and root2 are
				// approximations and are shown rounded to four places.
				root1=ExactNumber.getFromDouble(v1.getDouble()-Math.sqrt(v2.getDouble()));
				root2=ExactNumber.getFromDouble(v1.getDouble()+Math.sqrt(v2.getDouble()));
				addEquationToSolution("x_1≈"+root1.toStringApprox(4));
				addEquationToSolution("x_2≈"+root2.toStringApprox(4));
			}
			addBreakLineSolution();
			return 2;
		}
	}

}
