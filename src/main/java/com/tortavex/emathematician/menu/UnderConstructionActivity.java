/*
 * Placeholder screen for a category or exercise that has no content yet. It fills a template
 * string with the kind of item and its name in bold.
 */
package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;

import java.util.Locale;

public class UnderConstructionActivity extends MathematicianActivity {
	
	public void onBackClick(View clickedView) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_under_construction);
		
		// Mode 0, the default and the value CategoryClickListener sends, names a category. Mode 1,
		// sent by ExerciseClickListener, names an exercise.
		int mode = getIntent().getIntExtra("mode", 0);
		String name = "<b>" + getIntent().getStringExtra("name").toUpperCase() + "</b>";
		
		String description = getString(R.string.menu_under_construction);
		
		// The Polish word form is swapped for exercises before the name is inserted, so a name
		// that contains that word is left untouched.
		boolean polish = Locale.getDefault().getLanguage().equals("pl");
		if(polish && mode == 1) {
			description = description.replaceAll("przygotowywana", "przygotowywane");
		}
		
		description = description.replaceAll("#0", mode == 0 ? getString(R.string.menu_under_construction_category) : getString(R.string.menu_under_construction_exercise));
		// The name is uppercased in the default locale and wrapped in a bold tag, which
		// Html.fromHtml renders as bold.
		description = description.replaceAll("#1", name);
		
		((TextView)findViewById(R.id.textView1)).setText(Html.fromHtml(description));
		((Button)findViewById(R.id.button1)).setTypeface(((MathematicianApplication)getApplication()).getBlackboardTypeface());
	}

}
