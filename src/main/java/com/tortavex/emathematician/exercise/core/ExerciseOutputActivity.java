/*
 * Displays a solved exercise from the "rawSolution" extra. It loads the bundled solution.html page
 * with JavaScript enabled, routes page events to an OutputPageClient built around this activity,
 * and starts with the view invisible on a transparent background.
 */
package com.tortavex.emathematician.exercise.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.math.R;

@SuppressLint("SetJavaScriptEnabled")
public class ExerciseOutputActivity extends MathematicianActivity {
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Taken from the launching intent; a missing extra is replaced by a fixed error text, so the
	 * field is never null after onCreate.
	 */
	String rawSolution;

	@Override
	public void onBackPressed() {
		// MathExerciseActivity considers preloading an interstitial only when request 123 returns
		// RESULT_OK, so every Back press here triggers that check.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_output);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		rawSolution = getIntent().getStringExtra("rawSolution");
		if (rawSolution == null) {
			rawSolution = "Solution error.";
		}
		webView = (WebView) findViewById(R.id.webView1);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setInitialScale(getResources().getInteger(R.integer.www_scale));
		webView.setWebViewClient(new OutputPageClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/solution.html");
		webView.setVisibility(View.INVISIBLE);
		// setLayerType exists only from API 11, hence the guard; on newer devices the view is
		// rendered in software.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

}
