package com.tortavex.emathematician.exercise.units.core;

import com.tortavex.emathematician.exercise.core.ExactNumber;

/**
 * Klasa reprezentuje jednostkę miary.<br>
 * Wartość bazowa: wartość jednostki w odniesieniu do SI <br>
 * polowa1*baseVal=polowaBase <br>
 * Działania na wartości jednostki:<br>
 *  <br>
 * 1[jednostka]=baseVal[jednostkiBazowej]<br>
 * symbol=formatowanany opis: np. m<sup>2</sup><br>
 */
public final class Unit
{
	//
	// Fields
	//
	private String 			name;
	private String 			symbol;
	private ExactNumber		baseValue;
	/**
	 * Only the five-argument constructor sets this; units built with the four-argument one keep it
	 * null.
	 */
	private ExactNumber		baseNonSIValue;
	private int				siCode;		// 0 - SI	
	
	public Unit(String name,String symbol,ExactNumber baseValue,ExactNumber baseNonSIValue,int siCode)
	{
		// Set new values
		this.name = name;
		this.symbol = symbol;
		this.baseValue = baseValue;
		this.baseNonSIValue = baseNonSIValue;
		this.siCode = siCode;		
	}	
	
	/**
	 * Leaves baseNonSIValue null, so such units must not be used in a conversion where both sides
	 * are non-SI.
	 */
	public Unit(String name,String symbol,ExactNumber baseValue,int siCode)
	{
		// Set new values
		this.name = name;
		this.symbol = symbol;
		this.baseValue = baseValue;
		this.siCode = siCode;		
	}
	
	/**
	 * Any siCode other than 0 counts as non-SI.
	 */
	public final boolean isSI() 
	{ 
		return siCode==0 ? true : false; 
	}
	
	public final ExactNumber getBaseNonSIValue() 
	{ 
		return baseNonSIValue; 
	}

	public final ExactNumber getBaseValue() 
	{ 
		return baseValue; 
	}

	public final String getName() 
	{ 
		return name; 
	}
	
	public final String getSymbol() 
	{ 
		return symbol; 
	}

	@Override
	public final String toString() 
	{ 
		return name+" ("+symbol+")"; 
	}
}
