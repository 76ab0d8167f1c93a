/*
 * Edits a line equation received in the launching intent and returns it to the caller. Every
 * keystroke in a coefficient field reparses all the fields into the same equation object and
 * redraws its text. The radio group switches between form 1, where C is hidden, and form 0, where
 * C is shown. Save hands the equation back with the exercise ID it arrived with, but only if the
 * equation is valid; Cancel returns an empty cancelled result.
 */
package com.tortavex.emathematician.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.LineEquation;
import com.tortavex.math.R;

public class LineEquationEditActivity extends MathematicianActivity
                                                                   implements
                                                                   TextWatcher,
                                                                   RadioGroup.OnCheckedChangeListener
{

	private RadioGroup	 formGroup;
	private EditText	 aInput;
	private EditText	 bInput;
	private EditText	 cInput;
	private View		 formLayout;
	private TextView	 equationText;
	/**
	 * The model is changed in place by every edit and sent back on save.
	 */
	private LineEquation lineEquation;
	private int			 exerciseId;

	public void onCancelClick(View v)
	{
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_equation_edit);

    Bundle extras = getIntent().getExtras();
    // The intent must carry extras holding the ID and the equation; without them the calls below
    // throw.
    exerciseId = extras.getInt("ID");
    lineEquation = extras.getParcelable( "LE" );
		formGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);
		equationText = (TextView) this.findViewById(R.id.textView1);
		aInput = (EditText) this.findViewById(R.id.editText1);
		bInput = (EditText) this.findViewById(R.id.editText2);
		cInput = (EditText) this.findViewById(R.id.editText3);
		formLayout = this.findViewById(R.id.linearLayout1);

		aInput.setText(lineEquation.getA().toString());
		bInput.setText(lineEquation.getB().toString());
		// Form 1 starts with C blank, because C is only read back from its field in form 0.
		cInput.setText(lineEquation.getForm() == 1 ? "" : lineEquation.getC().toString());
		equationText.setText(lineEquation.toString());
		formGroup.check(lineEquation.getForm() == 1 ? R.id.radio0 : R.id.radio1);
		formLayout.setVisibility(lineEquation.getForm() == 1 ? View.GONE : View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView2);
		tv.setText(getString(R.string.menu_line_equation_title) + " " + extras.getString("LINE_NAME") + ":");

		// Listeners are attached only after the fields are filled, so the initial setText calls do
		// not reparse the equation.
		aInput.addTextChangedListener(this);
		bInput.addTextChangedListener(this);
		cInput.addTextChangedListener(this);
		formGroup.setOnCheckedChangeListener(this);

	}

	public void onSaveClick(View v)
	{
		if (lineEquation.isValid())
		{
      Intent i = new Intent();
      i.putExtra("ID", exerciseId);
      i.putExtra("LE", lineEquation );
      setResult(RESULT_OK, i);
      finish();
		}
		else
		{
			// An invalid equation keeps the screen open with a toast and returns nothing.
			Toast.makeText(this, R.string.message_line_equation_invalid, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// update equation model
		try
		{
			ExactNumber e = ExactNumber.parse(aInput.getText().toString());
			e.simplify();
			lineEquation.setA(e);
		}
		catch (Exception e)
		{
			// Any parse failure, including an empty field, sets the coefficient to 0. For example,
			// clearing A makes A zero while its field stays blank.
			lineEquation.setA(ExactNumber.getFromInt(0));
		}

		try
		{
			ExactNumber e = ExactNumber.parse(bInput.getText().toString());
			e.simplify();
			lineEquation.setB(e);
		}
		catch (Exception e)
		{
			lineEquation.setB(ExactNumber.getFromInt(0));
		}

		// C is parsed only in form 0; in form 1 it keeps its last value.
		if (lineEquation.getForm() == 0)
		{
			try
			{
				ExactNumber e = ExactNumber.parse(cInput.getText().toString());
				e.simplify();
				lineEquation.setC(e);
			}
			catch (Exception e)
			{
				lineEquation.setC(ExactNumber.getFromInt(0));
			}
		}

		equationText.setText(lineEquation.toString());
	}

	@Override
	public void onCheckedChanged(RadioGroup g, int checkedId)
	{
		switch (g.getCheckedRadioButtonId())
		{
		case R.id.radio0:
			lineEquation.setForm(1);
			break;
		default:
			lineEquation.setForm(0);
			// The form is set to 0 first, so this setText fires onTextChanged, which now parses C
			// and stores 1 in the equation.
			cInput.setText("1");
			break;
		}

		formLayout.setVisibility(lineEquation.getForm() == 1 ? View.GONE : View.VISIBLE);
		equationText.setText(lineEquation.toString());
	}

}
