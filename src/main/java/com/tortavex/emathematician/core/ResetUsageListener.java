/*
 * Dialog button handler that sets the stored usage counter back to zero for the dialog's activity,
 * so counting toward the rating prompt starts over.
 */
package com.tortavex.emathematician.core;

import android.content.DialogInterface;

final class ResetUsageListener implements DialogInterface.OnClickListener{

    final RateDialog dialog;
    
    ResetUsageListener(RateDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RatingManager.resetUsageCount(dialog.getActivity());
    }
}
