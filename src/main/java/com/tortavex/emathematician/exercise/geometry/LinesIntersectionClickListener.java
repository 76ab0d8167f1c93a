/*
 * Click handler for the two line input fields of GeometryLinesIntersectionActivity; it opens the
 * activity's line equation editor with the clicked view's id and the matching line.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.view.View;

import com.tortavex.math.R;

/**
 * Shows the details of the line whose input field was clicked.
 * 
 */
final class LinesIntersectionClickListener implements View.OnClickListener {

    final GeometryLinesIntersectionActivity activity;

    LinesIntersectionClickListener(GeometryLinesIntersectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // A click on editText1 edits lineP; a click on any other view edits lineQ.
        boolean isLineP = v.getId() == R.id.editText1;

        GeometryLinesIntersectionActivity.openLineEquationEditor(this.activity,
                v.getId(), isLineP ? this.activity.lineP : this.activity.lineQ);
    }

}
