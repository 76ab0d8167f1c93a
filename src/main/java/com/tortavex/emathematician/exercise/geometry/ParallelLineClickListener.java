package com.tortavex.emathematician.exercise.geometry;

import android.view.View;

/**
 * Shows the details of the line for the clicked input field.
 * 
 */
final class ParallelLineClickListener implements View.OnClickListener {

    final GeometryParallelLineActivity activity;

    ParallelLineClickListener(GeometryParallelLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every field edits the same line. The clicked id is passed so the editor knows which
        // field opened it.
        GeometryParallelLineActivity.startLineEditor(this.activity, v.getId(), this.activity.line);
    }

}
