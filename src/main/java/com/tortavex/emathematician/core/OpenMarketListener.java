package com.tortavex.emathematician.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenMarketListener implements DialogInterface.OnClickListener {

    final RateDialog dialog;

    OpenMarketListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Rating is blocked before the launch, so it stays blocked even if no app handles the
        // market URI.
        RatingManager.blockRating(dialog.getActivity());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.getActivity().getApplication().getPackageName()));
        dialog.getActivity().startActivity(intent);
    }
}
