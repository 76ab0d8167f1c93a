/*
 * Relays each text change in the proportion fields to the activity's updateEmptyFieldHints, so the
 * x hint follows whichever single field is empty; the before-change and after-change callbacks do
 * nothing.
 */
package com.tortavex.emathematician.exercise.percent;

import android.text.Editable;
import android.text.TextWatcher;

final class ProportionTextWatcher implements TextWatcher {
    final PercentProportionActivity proportionActivity;

	ProportionTextWatcher(PercentProportionActivity proportionActivity) {
		this.proportionActivity = proportionActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
		this.proportionActivity.updateEmptyFieldHints();
	}
}
