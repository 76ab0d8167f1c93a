/*
 * A node in a tree of exercises that is either a leaf holding the activity class to open or a
 * group holding child exercises. Each constructor sets only one of the two, leaving the other
 * null, so callers tell a leaf from a group by which getter returns non-null. The name and icon
 * are shown for both kinds.
 */
package com.tortavex.emathematician.exercise.core;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Represent Mathematical exercise or exercise groups
 */
public final class MathExercise {
    /** Bitmapa ikony */
    private Bitmap icon;
    /** Nazwa ćwiczenia */
    private String name;
    /** Klasa loadująca ćwiczenia */
    private Class<?> exercisesActivityClass;
    private ArrayList<MathExercise> subExercises;

    public MathExercise(String name,Bitmap icon,Class<?> exercisesActivityClass)
    {
        this.name=name;
        this.icon=icon;
        this.exercisesActivityClass =exercisesActivityClass;
    }
    public MathExercise(String name,Bitmap icon,ArrayList<MathExercise> subExercises)
    {
        this.name=name;
        this.icon=icon;
        this.subExercises=subExercises;
    }

    public final Class<?> getExercisesActivityClass() {
        return exercisesActivityClass;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final String getName() {
        return name;
    }

    public final ArrayList<MathExercise> getSubExercises() {
        return subExercises;
    }

    @Override
    public final String toString(){
        return "MathExercise [name=" + name + "]";
    }
}
