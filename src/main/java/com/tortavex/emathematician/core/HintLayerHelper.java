/*
 * Shows a screen's hint layer only the first time it is called for a given key and hides it on
 * every later call. Layouts without a hint layer are skipped.
 */
package com.tortavex.emathematician.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.tortavex.math.R;

public final class HintLayerHelper
{

	public static void activateHintLayer(String activityId, Activity context)
	{
		final View hintLayer = context.findViewById(R.id.hintLayer);

		if (hintLayer != null)
		{
			SharedPreferences sp = context.getSharedPreferences("hints", Context.MODE_PRIVATE);
			if (sp.getBoolean(activityId, true))
			{
				// The flag is cleared before the layer is shown, so the hint will not appear again
				// even if it is never tapped away. Tapping the layer hides it.
				sp.edit().putBoolean(activityId, false).commit();

				hintLayer.setVisibility(View.VISIBLE);
				TextView tv = (TextView) context.findViewById(R.id.hint1);
				if (tv != null)
					tv.setTypeface(((MathematicianApplication) context.getApplication()).getHandDrawnTypeface());
				tv = (TextView) context.findViewById(R.id.hint2);
				if (tv != null)
					tv.setTypeface(((MathematicianApplication) context.getApplication()).getHandDrawnTypeface());

				hintLayer.setOnClickListener(new HintDismissListener(hintLayer));
			}
			else
			{
				hintLayer.setVisibility(View.GONE);
			}
		}
	}

}
