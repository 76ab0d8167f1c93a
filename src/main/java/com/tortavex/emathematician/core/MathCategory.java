/*
 * Groups exercises under a category id, name and icon, and keeps running totals as exercises are
 * added. An exercise with sub-exercises adds their count instead of its own, and the launchable
 * total counts only entries that have an exercise activity class.
 */
package com.tortavex.emathematician.core;

import android.graphics.Bitmap;

import com.tortavex.emathematician.exercise.core.MathExercise;

import java.util.ArrayList;

public final class MathCategory
{

	private int		   id;
	private String		  name;
	private Bitmap		icon;
	private ArrayList<MathExercise> exercises;
	private int			exerciseCount;
	private int			launchableCount;

	public MathCategory(int id, String name, Bitmap iconBitmap)
	{
		this.id = id;
		this.name = name;
		this.icon = iconBitmap;
		this.exercises = new ArrayList<MathExercise>();
		this.exerciseCount = 0;
		this.launchableCount = 0;
	}

	/**
	 * A null exercise is ignored. For example, a parent with three children, two of which have an
	 * activity class, adds one list entry but raises the totals by 3 and 2.
	 */
	public final void addExercise(MathExercise me)
	{
		if (me != null)
		{
			exercises.add(me);
			ArrayList<MathExercise> children = me.getSubExercises();
			if (children == null)
			{
				exerciseCount++;

				if (me.getExercisesActivityClass() != null)
					this.launchableCount++;
			}
			else
			{
				this.exerciseCount += children.size();
				for (int i = 0; i < children.size(); i++)
				{
					if (children.get(i).getExercisesActivityClass() != null)
						this.launchableCount++;
				}
			}
		}
	}

	public final void addExercise(ArrayList<MathExercise> ee)
	{
		for (int i = 0; i < ee.size(); i++)
			addExercise(ee.get(i));
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public final ArrayList<MathExercise> getExercises()
	{
		return this.exercises;
	}

	public final Bitmap getIconBitmap()
	{
		return icon;
	}

	public final int getId()
	{
		return id;
	}

	public final String getName()
	{
		return name;
	}

	@Override
	public final String toString()
	{
		return "MathCategory [id=" + id + ", name=" + name + "]";
	}

}
