/*
 * Dialog button handler that, when clicked, records through RatingManager that the rating prompt
 * is no longer allowed for the dialog's activity.
 */
package com.tortavex.emathematician.core;

import android.content.DialogInterface;

final class BlockRatingListener implements DialogInterface.OnClickListener {

    final RateDialog dialog;

    BlockRatingListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RatingManager.blockRating(dialog.getActivity());
    }
}
