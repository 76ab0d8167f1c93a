package com.tortavex.emathematician.exercise.core.stats;

import com.tortavex.emathematician.core.MathFormatter;

/**
 * Container class which representing sample data item.
 * It stores information specific to sample data item
 * such as value, quantity, id, etc.
 *
 */
public final class Sample
{
    private long id;
    private double value;
    private long quantity;
    private long trialId;

    /**
     * Setup initial values:
     * id <- -1
     */
    public Sample()
    {
        // -1 marks a sample that is not saved yet. SampleDao.delete ignores ids of 0 or below.
        id = -1L;
    }

    /**
     * Setup initial values:
     * @param value - sample value
     * @param quantity - sample value occurrence in trial
     * @param trailId - trial id
     */
    public Sample(double value, long quantity, long trailId)
    {
    	this.value = value;
        this.quantity = quantity;
        this.trialId = trailId;
    }

    /**
     * Return unique identifier for {@link Sample} instance
     * @return Sample identifier
     */
    public final long getId()
    {
        return this.id;
    }

    /**
     * Return the number of samples which take same value in the trial
     * @return occurrence
     */
    public final long getQuantity()
    {
        return this.quantity;
    }

    public final long getTrialID()
    {
        return this.trialId;
    }

    public final double getValue()
    {
        return this.value;
    }

    /**
     * Sets identifier for Sample instance.
     * @param id - unique identifier
     */
    public final void setId(long id)
    {
        this.id = id;
    }

    public final void setQuantity(long quantity)
    {
        this.quantity = quantity;
    }

    public final void setTrialID(long trialId)
    {
        this.trialId = trialId;
    }

    public final void setValue(double value)
    {
        this.value = value;
    }
    
    /**
     * Gives "value·quantity" with a middle dot. Negative values are put in parentheses so the
     * minus sign is not read as subtraction.
     */
    public final String toMeanString()
    {
    	if (value < 0)
        	return "(" + MathFormatter.fmt(value) + ")\u00b7" + quantity;
    	
		return MathFormatter.fmt(value) + "\u00b7" + quantity;
    }
    
    @Override
    public final String toString()
    {
        // Uses the raw double, not MathFormatter.
        return value + " | " + quantity;
    }
}
