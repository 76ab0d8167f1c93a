/*
 * Forwards ad events to the exercise activity: closing an ad makes it show the solution output,
 * and loading needs no action.
 */
package com.tortavex.emathematician.exercise.core;

import com.google.android.gms.ads.AdListener;

final class MathExerciseAdListener extends AdListener {
    
    // FIELDS //

    final MathExerciseActivity activity;
    
    // CONSTRUCTORS //
    
    MathExerciseAdListener(MathExerciseActivity activity) {
        super();
        
        this.activity=activity;
    }
    
    // METHODS //
    
    @Override
    public final void onAdClosed() {
        activity.launchSolutionOutput();
    }
    
    @Override
    public final void onAdLoaded() {
    }
}
