package com.tortavex.emathematician.exercise.units.core;

import android.os.Bundle;
import android.text.Html;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply the units and defaults. solve() writes a step-by-step conversion that goes
 * through a base unit.
 */
public abstract class UnitsBaseExercise extends MathExerciseActivity
{
	// Layout controls
	private Spinner 		fromSpinner;
	private Spinner 		toSpinner;
	private InputValidator	amountInput;

	// Convertable units
	protected Unit			units[];

	// Patterns
	private Pattern			unitPattern;
	
	// Data that this exercise needs to supply
	protected abstract Unit 		getBaseSIUnit();
	protected abstract Unit 		getBaseNonSIUnit();
	protected abstract Unit[] 		getUnits();
	protected abstract int 			getDefaultFromIndex();
	protected abstract int 			getDefaultToIndex();
	protected abstract String 		getUnitTypeName();
	protected abstract String		defaultValue();
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_units_base;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields)
	{
		amountInput 	= new InputValidator(findViewById(R.id.editText1),3);
		
		fields.add(amountInput);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Set title
		TextView title = (TextView)findViewById(R.id.textView1);
		title.setText("("+getUnitTypeName()+")");
		
		// Create pattern for tokenizing unit
		unitPattern = Pattern.compile("([a-zA-Z]+)(\\d+)");
		
		// Get units
		units = getUnits();
		
		// Create adapter for spinners
		UnitSpinnerAdapter adapter = new UnitSpinnerAdapter(this,units);
		
		// Get from spinner from layout and initialize it with adapter - then make selection
		fromSpinner = (Spinner) findViewById(R.id.spinner1);
		// Both spinners share one adapter and list the same units. The default indices must lie
		// within units.
		fromSpinner.setAdapter(adapter);
		fromSpinner.setSelection(getDefaultFromIndex());
		
		// Get to spinner from layout and initialize it with adapter - then make selection
		toSpinner = (Spinner)findViewById(R.id.spinner2);
		toSpinner.setAdapter(adapter);
		toSpinner.setSelection(getDefaultToIndex());
		
		// Set default value for input field
		TextView amountField = (TextView)findViewById(R.id.editText1);
		amountField.setText(defaultValue());
	}

	@Override
	protected boolean customValidation()
	{
		// ArrayAdapter reports an item's id as its position, so this compares the two selected
		// positions.
		if ( fromSpinner.getSelectedItemPosition()==toSpinner.getSelectedItemId())
		{
			showMessage(R.string.message_units_provide_distinct);
			return false;
		}
		return true;
	}
	
	//
	// Helpers methods
	//
	private String symbolToPlainText(Unit unit)
	{
		// Use regexp to match symbol
		Matcher matcher = unitPattern.matcher(unit.getSymbol());
		if ( matcher.matches())
		{
			// Return unit symbol without markups
			return Html.fromHtml(matcher.group(1)+"^"+matcher.group(2)).toString();
		}
		
		// Unit is not in "aaa123" input format - just return its symbol
		return  unit.getSymbol();
	}	
	private String symbolToMarkup(Unit unit)
	{
		// Use regexp to match symbol
		Matcher matcher = unitPattern.matcher(unit.getSymbol());
		if ( matcher.matches())
		{
			// Return unit symbol as escaped, highlighted HTML markup
			return "&lt;font color=&apos;#ff8888&apos;>"+matcher.group(1)+"&lt;sup>"+matcher.group(2)+"&lt;/sup>&lt;/font>";
		}
		
		// Unit is not in "aaa123" input format - just return its symbol
		return  "&lt;font color=&apos;#ff8888&apos;>"+unit.getSymbol()+"&lt;/font>";
	}	
	
	//
	// Solve excercise
	//
	@Override
	protected String solve()
	{		
		// Get refs to a units
		final Unit from = (Unit)fromSpinner.getSelectedItem();
		final Unit to = (Unit)toSpinner.getSelectedItem();
		
		// Get base units
		final boolean 	isSI 	= from.isSI() || to.isSI() ? true : false;
		final Unit  	base	= isSI ? getBaseSIUnit() : getBaseNonSIUnit();
		final ExactNumber	baseFrom	= isSI ? from.getBaseValue() : from.getBaseNonSIValue();
		final ExactNumber	baseTo		= isSI ? to.getBaseValue() : to.getBaseNonSIValue();
		// The amount passes through a double first, so it carries only double precision.
		final ExactNumber	amount	= ExactNumber.getFromDouble(amountInput.getDouble());
		// For example, from km (1000) to cm (0.01) gives 100000, so 1 km = 100000 cm.
		final ExactNumber	factor = baseFrom.divide(baseTo);
		
		// Step #1: Write formula based on its definition when base unit is not a source
		if ( from!=base )
		{
			// Introduction
			addTextToSolution(R.string.solution_units_introduction	,new String[] {symbolToPlainText(from),symbolToPlainText(to)});
			
			// Calculating conversion factor b/w source unit and base unit
			String equation = "1"+symbolToPlainText(from)+"=";
			equation = equation + baseFrom.toString();
			equation = equation + symbolToPlainText(base);
			
			addEquationToSolution(equation);
			addBreakLineSolution();
		
			// Based on formula create multiplicand equal to 1
			if ( to!=base )
			{
				// Introduction
				addTextToSolution("$"+"1"+symbolToPlainText(to)+"="+baseTo+symbolToPlainText(base)+"$. It is why:");

				// Calculating fraction equal to 1 = formula_nominator / formula_denominator
				equation = "{1"+symbolToPlainText(to)+"}/{"+baseTo+symbolToPlainText(base)+"}=1";

				addEquationToSolution(equation);

				// New location
				addBreakLineSolution();
				
				// Introduce idea about extending fraction and cancelling out units
				addTextToSolution(R.string.solution_units_mul_by_one ,new String[] {symbolToPlainText(from),symbolToPlainText(to)});
			
				// Write multiplication
				String equation2 = "1"+symbolToPlainText(from)+"=";
				equation2 = equation2 + baseFrom.toString();
				equation2 = equation2 + SolutionFormatter.wrapInJQMathHTML(symbolToMarkup(base));
				// The highlighted base unit appears in both numerator and denominator to show it
				// cancelling.
				equation2 = equation2 +"\u00b7"+"{1"+symbolToPlainText(to)+"}/{"+baseTo+SolutionFormatter.wrapInJQMathHTML(symbolToMarkup(base))+"}";
				
				addEquationToSolution(equation2);
				
				// Refactor
				addBreakLineSolution();
				
				// Highlighted base unit symbol as HTML
				final Matcher baseMatcher = unitPattern.matcher(base.getSymbol());
				// Raw tags are used here, unlike symbolToMarkup, because this goes into
				// addTextToSolution rather than an equation.
				final String baseHighlighted = baseMatcher.matches()
						? "<font color=\"#ff8888\">"+baseMatcher.group(1)+"<sup>"+baseMatcher.group(2)+"</sup></font>"
						: "<font color=\"#ff8888\">"+base.getSymbol()+"</font>";
				addTextToSolution(R.string.solution_units_cancel_out,new String[] {baseHighlighted});
			}
		}
		
		// Step #2: Let's write our calculated factor (only if destination is not the base unit)
		if ( to!=base )
		{
			// Calculating conversion factor b/w source and destination unit
			String equation = "1"+symbolToPlainText(from)+"=";
			// A non-integer factor is shown as the fraction baseFrom/baseTo, not as a decimal. For
			// example, cm to m gives {0.01}/{1}.
			equation = equation + ( factor.isInt() ? factor.toString() : "{"+baseFrom+"}/{"+baseTo+"}" );
			equation = equation + symbolToPlainText(to);
			
			addEquationToSolution(equation);
			addBreakLineSolution();
		}
		
		// Step #3: do math
		// 
		addTextToSolution(R.string.solution_units_mul_by_base_unit_amount,new String[] {"<font color=\"ffff00\">"+amount.toString()+"</font>\\$"+symbolToPlainText(from)+"\\$",symbolToPlainText(to)});
		String equation2 = SolutionFormatter.wrapInJQMathColor( amount.toString() , "#ffff00" )+symbolToPlainText(from);
		equation2 = equation2+"=";
		equation2 = equation2+SolutionFormatter.wrapInJQMathColor( amount.toString() , "#ffff00" )+"\u00b7";
		equation2 = equation2+(factor.isInt() ? factor.toString() : baseFrom+"/"+baseTo );

		addEquationToSolution(equation2+symbolToPlainText(to));
		addBreakLineSolution();
		
		// Get result
		final ExactNumber 	result = factor.multiply(amount);
		
		// Summary
		addTextToSolution(R.string.solution_units_summarizing);
		addEquationToSolution(amount.toString()+symbolToPlainText(from)+"="+result.toStringApprox(8)+symbolToPlainText(to));
		addBreakLineSolution();
		
		return solution;
	}
}
