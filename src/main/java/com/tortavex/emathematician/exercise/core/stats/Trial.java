package com.tortavex.emathematician.exercise.core.stats;

/**
 * Data representation of samples taken under
 * the same trial conditions.
 */
public final class Trial
{
    private String name;
	/**
	 * -1 marks an unsaved trial. TrialDao.save does not set the id; the caller must use the
	 * returned row id.
	 */
	private long id = -1;

    public Trial()
    {
        
    }
    
    public Trial(String trialName)
    {
        this.name = trialName;
    }

	/**
	 * Return trial unique identifier
	 * @return identifier
	 */
	public final long getId()
    {
        return this.id;
    }

	public final String getName()
    {
        return this.name;
    }

	public final void setId(long id)
	{
		this.id = id;
	}

	public final void setName(String name)
    {
        this.name = name;
    }

	@Override
	public final String toString()
    {
        // Null for a trial built with the no-argument constructor whose name was never set.
        return this.name;
    }
}
