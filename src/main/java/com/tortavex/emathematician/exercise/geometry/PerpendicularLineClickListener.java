/*
 * Click handler that opens GeometryPerpendicularLineActivity's line editor for the clicked view's
 * id, always passing the activity's one line field.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.view.View;

final class PerpendicularLineClickListener implements View.OnClickListener {

    final GeometryPerpendicularLineActivity activity;

    PerpendicularLineClickListener(GeometryPerpendicularLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GeometryPerpendicularLineActivity.startLineEditor(this.activity, v.getId(), this.activity.line);
    }

}
