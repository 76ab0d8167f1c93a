/*
 * Base screen that shows a title and a plain list of the trials read from StatsStore. It opens the
 * store in onCreate, closes it in onDestroy and builds the add-trial dialog. Adding, editing,
 * removing, the title and selection are left as hooks for subclasses. After any change a subclass
 * calls refreshTrials, which reloads the same list object the adapter displays.
 */
package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.StatsStore;
import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.math.R;

import java.util.List;

public class TrialsBaseActivity extends MathematicianActivity {
	
	protected ListView listView;
	protected ArrayAdapter<Trial> adapter;
	protected StatsStore database;
	protected List<Trial> trials;
	
	/**
	 * Created during field initialization with a reference to this activity, and handed to the
	 * list view in onCreate.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new TrialItemClickListener(this); 
	private AdapterView.OnItemLongClickListener itemLongClickListener = new TrialItemLongClickListener(this);

	static void showNoNameMessage(TrialsBaseActivity activity) {
		activity.showMessage(R.string.menu_trial_add_new_no_name);
	}

	protected void addTrial(String name) {
		
	}
	
	protected void editTrial(int position) {
		
	}
	
	protected String getExerciseTitle() {
		// Title used when a subclass does not override this.
		return "?";
	}
	
	public void onAddClick(View clickedView) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(this.getString(R.string.menu_trial_add_new_title));
		alert.setView(getLayoutInflater().inflate(R.layout.dialog_add_trial, null));
		// OK goes to TrialNameDialogListener, and cancel just closes the dialog.
		alert.setPositiveButton(this.getString(android.R.string.ok), new TrialNameDialogListener(this));
		alert.setNegativeButton(this.getString(android.R.string.cancel), null);
		alert.show();	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trial);
		
		/* Open database. */
		if(this.database == null) {
			// Opened only if no store exists yet; onDestroy closes it and sets the field back to
			// null.
			this.database = new StatsStore(this);
			Log.i("sqlite", "TrialsBaseActivity.onCreate()");
		}
		
		((TextView)this.findViewById(R.id.textView1)).setText(this.getExerciseTitle());
		// The adapter wraps this list object itself, so refreshTrials must change it in place
		// rather than assign a new list.
		this.trials = this.database.getAllTrial();
		this.adapter = new ArrayAdapter<Trial>(this, android.R.layout.simple_list_item_1, this.trials);
		this.listView = (ListView) this.findViewById(R.id.listView1);
		this.listView.setOnItemLongClickListener(this.itemLongClickListener);
		this.listView.setOnItemClickListener(this.itemClickListener);
	    this.listView.setAdapter(adapter);
	    
	}
	
	@Override
	protected void onDestroy() {
		Log.i("sqlite", "TrialsBaseActivity.onDestroy()");
		
		/* Close database. */
		this.database.dispose();
		this.database = null;
		
		/* Call super method. */
		super.onDestroy();
	}
	
	protected void onTrialSelect(Trial trial, List<Sample> samples) {
		
	}
	
	/**
	 * Something in the list has changed, so we need to refresh it!
	 */
	protected void refreshTrials() {
		// Example: with three trials of which one was just deleted, the list is emptied, refilled
		// with the two stored ones, and the adapter redraws.
		this.trials.clear();
		this.trials.addAll(this.database.getAllTrial());
		this.adapter.notifyDataSetChanged();
	}
	
	protected void removeTrial(int position) {
		
	}

}
