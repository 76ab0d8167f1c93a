/*
 * Draws a number-line picture for one inequality on x, or for two joined by a connector, and
 * redraws it whenever either text field or any of the three spinners changes. onCreate cuts a
 * 16-row sprite sheet into rows and stores them in axisBitmaps under integer keys built by OR-ing
 * the flag constants. updateAxis builds the same kind of key from the current operators and
 * values, shows the matching row, writes the inequality into the header and shows one value label,
 * two bound labels or none. There is no solve step: the solve button is hidden and solve returns
 * null.
 */
package com.tortavex.emathematician.exercise.digits;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class DigitsAxisSetActivity extends MathExerciseActivity implements
		TextWatcher, AdapterView.OnItemSelectedListener {
	
	/**
	 * connectorSpinner position 0 means a single inequality; positions 1 and 2 bring in the second
	 * operator and value, and position 2 is the one read as isIntersection.
	 */
	private Spinner firstOperatorSpinner, secondOperatorSpinner, connectorSpinner; 
	private EditText firstInput, secondInput;
	private TextView headerText, singleValueText, lowerBoundText, upperBoundText;
	/**
	 * Filled once in onCreate with 16 rows under 16 distinct keys, then only read in updateAxis.
	 */
	private SparseArray<Bitmap> axisBitmaps;
	private Bitmap errorBitmap;
	private ImageView axisImageView;
	
	/**
	 * flag1 to flag6 are plain small numbers, not separate bits: 3 = 1|2, 5 = 1|4 and 6 = 2|4, so
	 * flag5|flag1 equals flag5 and both 16|5|1 and 16|5 give key 21. 16/32 mark a
	 * non-strict/strict operator in one-ended pictures, 256/512 do the same for the lower endpoint
	 * of a two-ended picture and 4096/8192 for the upper one.
	 */
	private final int
		flag1 = 1,
		flag2 = 2,
		flag3 = 3,
		flag4 = 4,
		flag5 = 5,
		flag6 = 6,
		
		flagLow16 = 16,
		flagLow32 = 32,
		
		flagUpper256 = 256,
		flagUpper512 = 512,
		flagUpper4096 = 4096,
		flagUpper8192 = 8192;
	
	// Constructor
	
	public DigitsAxisSetActivity() {
		super();
	}
	
	// Private
	
	/**
	 * Creates a {@link Bitmap} out of a row number of a given {@link Bitmap}
	 * (the source image holds 16 rows)
	 * 
	 * @param bitmap the source image
	 * @param row the row to cut out
	 * @return the row image
	 */
	private static Bitmap cropRow(Bitmap bitmap, int row) {
		// The top is rounded and the height floored so rows stay inside the sheet when its height
		// is not a multiple of 16; for a 320 px sheet, row 3 starts at round(960/16) = 60 and is
		// 20 px high.
		return Bitmap.createBitmap(bitmap, 0, 
				Math.round((float) (bitmap.getHeight() * row) / 16), 
				bitmap.getWidth(), 
				(int)Math.floor(bitmap.getHeight()/16f));
	}
	
	/**
	 * Hides all value labels
	 */
	private void hideValueLabels() {
		singleValueText.setVisibility(View.GONE);
		lowerBoundText.setVisibility(View.GONE);
		upperBoundText.setVisibility(View.GONE);
	}
	
	/**
	 * Displays a single value label
	 * 
	 * @param value the value to show
	 */
	private void showSingleValue(double value) {
		singleValueText.setVisibility(View.VISIBLE);
		lowerBoundText.setVisibility(View.GONE);
		upperBoundText.setVisibility(View.GONE);
		singleValueText.setText(MathFormatter.fmt(value));
	}
	
	/**
	 * Displays 2 bound values on the gui
	 * 
	 * @param lower the lower bound
	 * @param upper the upper bound
	 */
	private void showRangeValues(double lower, double upper) {
		singleValueText.setVisibility(View.GONE);
		lowerBoundText.setVisibility(View.VISIBLE);
		upperBoundText.setVisibility(View.VISIBLE);
		lowerBoundText.setText(MathFormatter.fmt(lower));
		upperBoundText.setText(MathFormatter.fmt(upper));
	}
	
	/**
	 * Caches a particular bitmap for later use.
	 * 
	 * @param type the bitmap type
	 * @param bitmap the image
	 */
	private void cacheBitmap(int type, Bitmap bitmap) {
		// SparseArray.put replaces an earlier entry with the same key, which is why the keys
		// passed in onCreate must all differ.
		axisBitmaps.put(type, bitmap);
	}
	
	/**
	 * Updates the header text, the value labels and the axis image from the current input
	 */
	private void updateAxis() {
		// Validation
		boolean b1 = MathFormatter.isDouble(firstInput.getText().toString());
		// The second field is checked even in single mode, but its result is only used when the
		// connector position is above 0.
		boolean b2 = MathFormatter.isDouble(secondInput.getText().toString());
		
		// Display the bitmap
		
		if (!b1) {
			// An invalid first value shows the error image and the label 0 and leaves the header
			// text unchanged.
			axisImageView.setImageBitmap(errorBitmap);
			showSingleValue(0);
		} else if(connectorSpinner.getSelectedItemPosition() > 0) {
			if(b2) {
				// Get the values
				double d1 = Double.parseDouble(firstInput.getText().toString());
				String o1 = firstOperatorSpinner.getSelectedItem().toString();
				double d2 = Double.parseDouble(secondInput.getText().toString());
				String o2 = secondOperatorSpinner.getSelectedItem().toString();
				
				// Is intersection?
				boolean isIntersection = (connectorSpinner.getSelectedItemPosition() == 2)? true : false;
				
				// Construct the header text
				String connector, reverseConnector;
				reverseConnector = "  " + getString(R.string.exercise_digits_axis_layout_and) + "  x";
				connector = "  " + getString(R.string.exercise_digits_axis_layout_or) + "  x";
				
				// The header uses the values as typed, before the reordering below, and joins them
				// with the "or" string when isIntersection is true and the "and" string otherwise.
				headerText.setText("x" + o1 
						+ MathFormatter.fmt(d1) 
						+ ((!isIntersection)? reverseConnector : connector)
						+ o2
						+ MathFormatter.fmt(d2));
				
				// Flags
				int bitmapKey = 0;
				
				// Order so that d2 is the lower value with operator o1 and d1 the upper value with operator o2
				if(d1 > d2) {
					// After this step d2 is the lower value paired with o1 and d1 the upper value
					// paired with o2. For x≥3, x<7, d1 = 3 is not greater, so the values swap: d2
					// = 3 with "≥" and d1 = 7 with "<". For x<7, x≥3 only the operators swap,
					// which gives the same result.
					String aux = o1;
					o1 = o2;
					o2 = aux;
				} else {
					double aux = d2;
					d2 = d1;
					d1 = aux;
				}
				
				// Select bitmap
				
				// 1
				if(d2 != d1 && isIntersection) {
					
					// Operators 1
					if(isLessThan(o1) && isLessThan(o2)) {
						// The four numbered blocks test every pairing of equal/unequal values with
						// isIntersection true/false, so exactly one runs. Here the two pieces are
						// combined as a union: x<2 with x<5 keeps the upper value 5 and its
						// operator o2, and x≥2 with x<5 covers the whole line, so no labels are
						// shown.
						bitmapKey = flagLow16| flag1;
						
						// Operator 2
						if( o2.equals("<") ) {
							bitmapKey = flagLow32| flag1;
						}

						showSingleValue(d1);
					}
					if(!isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flagLow16 | flag2;
						if( o1.equals(">") ) {
							bitmapKey = flagLow32 | flag2;
						}
						
						showSingleValue(d2);
					}
					if(!isLessThan(o1) && isLessThan(o2)) {
						bitmapKey = flagLow16 | flag6;
						
						hideValueLabels();
					}
					if(isLessThan(o1) && !isLessThan(o2)) {
						// Two outward rays such as x≤2, x≥5: the key starts at flag4, adds 512 for
						// a strict lower operator (else 256) and 8192 for a strict upper one (else
						// 4096). x<2 with x≥5 gives 4|512|4096 = 4612, which is row 10.
						bitmapKey = flag4;
						
						if( o1.equals("<") ) {
							bitmapKey = flagUpper512 | bitmapKey;
						}
						else {
							bitmapKey = flagUpper256 | bitmapKey;
						}
						
						if( o2.equals(">") ) {
							bitmapKey = flagUpper8192 | bitmapKey;
						}
						else {
							bitmapKey = flagUpper4096 | bitmapKey;
						}
						
						showRangeValues(d2, d1);
					}
					
					// The four operator tests above cover every combination, so bitmapKey has
					// always been set to a cached key by this point.
					axisImageView.setImageBitmap(axisBitmaps.get(bitmapKey));
				}
				
				// 2
				if(d2 != d1 && !isIntersection) {
					
					// Operators 1
					if(isLessThan(o1) && isLessThan(o2)) {
						// Here the pieces are combined as an intersection: x<2 with x≤5 keeps the
						// lower value 2, and its strictness comes from o1.
						bitmapKey = flagLow16| flag1;
						
						// Operator 2
						if( o1.equals("<") ) {
							bitmapKey = flagLow32| flag1;
						}

						showSingleValue(d2);
					}
					if(!isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flagLow16 | flag2;
						if( o2.equals(">") ) {
							bitmapKey = flagLow32 | flag2;
						}
						
						showSingleValue(d1);
					}
					if(!isLessThan(o1) && isLessThan(o2)) {
						// A bounded segment from d2 to d1: x≥2 with x<5 gives 3|256|8192 = 8451,
						// which is row 5.
						bitmapKey = flag3;
						
						if( o1.equals(">") ) {
							bitmapKey = flagUpper512 | bitmapKey;
						}
						else {
							bitmapKey = flagUpper256 | bitmapKey;
						}
						
						if( o2.equals("<") ){
							bitmapKey = flagUpper8192 | bitmapKey;
						}
						else {
							bitmapKey = flagUpper4096 | bitmapKey;
						}
						
						showRangeValues(d2, d1);
					}
					if(isLessThan(o1) && !isLessThan(o2)) {
						// For example x≤2 with x≥5 has no solutions, so the labels are hidden and
						// key 37 selects row 13.
						bitmapKey = flagLow32 | flag5;
						
						hideValueLabels();
					}
					
					axisImageView.setImageBitmap(axisBitmaps.get(bitmapKey));
				}
				
				// 3
				if(d2 == d1 && isIntersection) {
					
					// Operators 1
					if(isLessThan(o1) && isLessThan(o2)) {
						// With equal values, the key is strict only when both operators are
						// strict: x<4 or x<4 gives 33, and x<4 or x≤4 gives 17.
						bitmapKey = flagLow16 | flag1;
						
						// Operator 2
						if( o1.equals("<") && o2.equals("<") ) {
							bitmapKey = flagLow32 | flag1;
						}
						
						showSingleValue(d2);
					}
					if(!isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flagLow16 | flag2;
						if( o1.equals(">") && o2.equals(">") ) {
							bitmapKey = flagLow32 | flag2;
						}
						
						showSingleValue(d2);
					}
					if(!isLessThan(o1) && isLessThan(o2)) {
						// Opposite directions at the same point: x>4 or x<4 leaves out only 4,
						// shown with one label and key 38. If either side is non-strict the whole
						// line is covered, which gives key 22 and no labels.
						bitmapKey = flag6;
						if( o1.equals(">") && o2.equals("<") ) {
							bitmapKey = flagLow32 | bitmapKey;

							showSingleValue(d2);
						}
						else {
							bitmapKey = flagLow16 | bitmapKey;

							hideValueLabels();
						}
					}
					if(isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flag6;
						if( o1.equals("<") && o2.equals(">") ) {
							bitmapKey = flagLow32 | bitmapKey;
							
							showSingleValue(d2);
						}
						else {
							bitmapKey = flagLow16 | bitmapKey;
							
							hideValueLabels();

						}
					}
					
					axisImageView.setImageBitmap(axisBitmaps.get(bitmapKey));
				}
				
				// 4
				if(d2 == d1 && !isIntersection) {
					
					// Operators 1
					if(isLessThan(o1) && isLessThan(o2)) {
						// Under the intersection one strict operator is enough: x≤4 with x<4 gives
						// 33, and only two non-strict operators give 17.
						bitmapKey = flag1;
						if( !o1.equals("<") && !o2.equals("<") ) {
							bitmapKey = bitmapKey | flagLow16;
						}
						else {
							bitmapKey = bitmapKey | flagLow32;
						}
						
						showSingleValue(d2);
					}
					if(!isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flag2;
						if( !o1.equals(">") && !o2.equals(">") ) {
							bitmapKey = bitmapKey | flagLow16;
						}
						else {
							bitmapKey = bitmapKey | flagLow32;
						}
						
						showSingleValue(d2);
					}
					if(!isLessThan(o1) && isLessThan(o2)) {
						// x≥4 with x≤4 leaves only 4, shown with key 21 and a label. If either
						// operator is strict the set is empty, which gives key 37 and no labels.
						bitmapKey = flag5;
						
						if( !o1.equals(">") && !o2.equals("<") ) {
							bitmapKey = flagLow16 | bitmapKey;
							
							showSingleValue(d2);
						}
						else {
							bitmapKey = flagLow32 | bitmapKey;
							
							hideValueLabels();
						}
					}
					if(isLessThan(o1) && !isLessThan(o2)) {
						bitmapKey = flag5;
						if( !o1.equals("<") && !o2.equals(">") ) {
							bitmapKey = flagLow16 | bitmapKey;
							
							showSingleValue(d2);
						}
						else {
							bitmapKey = flagLow32 | bitmapKey;
							
							hideValueLabels();
						}
					}
					
					axisImageView.setImageBitmap(axisBitmaps.get(bitmapKey));
				}
				
			} else {
				// The connector is set but the second value does not parse.
				axisImageView.setImageBitmap(errorBitmap);
				showSingleValue(0);
			}
		} else {
			// Get the values
			double d1 = Double.parseDouble(firstInput.getText().toString());
			String o1 = firstOperatorSpinner.getSelectedItem().toString();
			
			// Construct the header text
			headerText.setText("x" + o1 + MathFormatter.fmt(d1));
			
			// Flags
			int bitmapKey = flag2;
			
			// Operators
			if(o1.equals("<") || o1.equals("\u2264")) {
				// The key starts at flag2 and switches to flag1 for a less-than operator;
				// strictness then adds 32 or 16. x≤3 gives 17 (row 3) and x>3 gives 34 (row 0).
				bitmapKey = flag1;
			}
			if(o1.equals("<") || o1.equals(">")) {
				bitmapKey = bitmapKey | flagLow32;
			} else {
				bitmapKey = bitmapKey | flagLow16;
			}
			
			axisImageView.setImageBitmap(axisBitmaps.get(bitmapKey));
			showSingleValue(d1);
		}
	}
	
	/**
	 * Returns true if the given operator is <code>&lt;</code> or <code>&le;</code>
	 * 
	 * @param operator the operator text
	 * @return whether it is a less-than operator
	 */
	private static boolean isLessThan(String operator) {
		return operator.equals("<") || operator.equals("\u2264");
	}

	// Override
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_axis_set;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// All views are looked up and the bitmap cache is filled before updateAxis runs at the
		// end, since it reads every one of them.
		hideSolveButton();
		
		firstOperatorSpinner = (Spinner) this.findViewById(R.id.spinner1);
		((ArrayAdapter<?>)firstOperatorSpinner.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		firstOperatorSpinner.setOnItemSelectedListener(this);
		secondOperatorSpinner = (Spinner) this.findViewById(R.id.spinner3);
		((ArrayAdapter<?>)secondOperatorSpinner.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		secondOperatorSpinner.setSelection(3);
		secondOperatorSpinner.setOnItemSelectedListener(this);
		connectorSpinner = (Spinner) this.findViewById(R.id.spinner2);
		((ArrayAdapter<?>)connectorSpinner.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		connectorSpinner.setOnItemSelectedListener(this);
		
		firstInput = (EditText) this.findViewById(R.id.editText1);
		firstInput.addTextChangedListener(this);
		secondInput = (EditText) this.findViewById(R.id.editText2);
		secondInput.addTextChangedListener(this);
		
		headerText = (TextView) this.findViewById(R.id.textViewHeader);
		singleValueText = (TextView) this.findViewById(R.id.textView4);
		lowerBoundText = (TextView) this.findViewById(R.id.textView5);
		upperBoundText = (TextView) this.findViewById(R.id.textView6);
		
		errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercises_digits_axis_error);
		
		axisImageView = (ImageView) findViewById(R.id.imageView1);
		// The whole sheet is decoded once; each cropRow call below must run before the recycle
		// call after them.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.exercises_digits_axis);
		axisBitmaps = new SparseArray<Bitmap>();
		cacheBitmap(flagLow16 | flag1, cropRow(bmp, 3));
		cacheBitmap(flagLow32 | flag1, cropRow(bmp, 2));
		cacheBitmap(flagLow16 | flag2, cropRow(bmp, 1));
		cacheBitmap(flagLow32 | flag2, cropRow(bmp, 0));
		cacheBitmap(flagUpper8192 | flagUpper512 | flag3, cropRow(bmp, 4));
		cacheBitmap(flagUpper4096 | flagUpper512 | flag3, cropRow(bmp, 6));
		cacheBitmap(flagUpper8192 | flagUpper256 | flag3, cropRow(bmp, 5));
		cacheBitmap(flagUpper4096 | flagUpper256 | flag3, cropRow(bmp, 7));
		cacheBitmap(flagUpper8192 | flagUpper512 | flag4, cropRow(bmp, 8));
		cacheBitmap(flagUpper4096 | flagUpper512 | flag4, cropRow(bmp, 10));
		cacheBitmap(flagUpper8192 | flagUpper256 | flag4, cropRow(bmp, 9));
		cacheBitmap(flagUpper4096 | flagUpper256 | flag4, cropRow(bmp, 11));
		cacheBitmap(flagLow16 | flag5 | flag1, cropRow(bmp, 12));
		cacheBitmap(flagLow32 | flag5 | flag1, cropRow(bmp, 13));
		cacheBitmap(flagLow16 | flag6, cropRow(bmp, 15));
		cacheBitmap(flagLow32 | flag6, cropRow(bmp, 14));
		bmp.recycle();
		
		// Draws the first picture from the layout's initial input.
		updateAxis();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit in either field redraws immediately, including partial text that does not yet
		// parse.
		updateAxis();		
	}
	
	/**
	 * Nothing is registered here; this screen checks its input in updateAxis with
	 * MathFormatter.isDouble instead.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Enable / disable the 2nd operator
		if(parent==connectorSpinner) {
			// Position 0 switches off the second operator, the second field and the textView2
			// label, which matches updateAxis ignoring them in that mode.
			secondOperatorSpinner.setEnabled(position>0);
			secondInput.setEnabled(position>0);
			findViewById(R.id.textView2).setEnabled(position>0);
		}
		
		updateAxis();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	protected String solve() {
		// Returns no solution text; the solve button is hidden in onCreate.
		return null;
	}
	
}
