/*
 * Teaches conversion between Arabic numbers and Roman numerals in both directions. A two-entry
 * spinner picks the mode, and validation, solving and the selection listener all read its selected
 * position. Two lookup tables, filled once in onCreate, map each place value (units through
 * thousands, up to 4000) to its Roman spelling and back. Arabic input is split into decimal place
 * values, each is looked up, and the pieces are joined. Roman input is split by a regular
 * expression into thousands, hundreds, tens and units groups, each group is looked up, and the
 * values are summed into text with <br> breaks.
 */
package com.tortavex.emathematician.exercise.digits;

import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitsRomanConversion extends MathExerciseActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Maps every place value 1–9, 10–90, 100–900 and 1000–4000 to its Roman spelling, plus 0 to an
	 * empty string, so a zero digit adds nothing when pieces are concatenated.
	 */
	private SparseArray<String> arabicToRomanTable;
	/**
	 * Inverse of arabicToRomanTable; its keys are exactly the strings each capture group of the
	 * Roman pattern can match, so every group found by explainRomanConversion has an entry.
	 */
	private HashMap<String, Integer> romanToArabicTable;
	/**
	 * The single answer field; the spinner selection decides whether its text is read as an
	 * integer or as a Roman numeral.
	 */
	private InputValidator answerField;
	/**
	 * Position 0 means Arabic to Roman, any other position Roman to Arabic.
	 */
	private Spinner exercisePicker;

	/**
	 * Lists the groups joined by +, gives each group's value from romanToArabicTable, then sums
	 * them. Example: CCVII yields groups CC and VII, since the empty thousands and tens groups are
	 * dropped, so the text ends with CCVII = 200 + 7 and CCVII = 207.
	 */
	private String explainRomanConversion(String roman) {
		String solution = roman + " = ";

		// Same shape as the pattern in customValidation, but the thousands part is captured too,
		// giving four groups in place-value order.
		Pattern pattern = Pattern.compile("^(M{0,4})(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})$");
		Matcher matcher = pattern.matcher(roman);

		ArrayList<String> numbers = new ArrayList<String>();
		if (matcher.find()) {
			for (int i = 1; i <= matcher.groupCount(); i++) {
				try {
					String group = matcher.group(i);
					if (group.length() > 0) {
						numbers.add(group);
					}
				} catch (IllegalStateException e) {}
			}
		} else {
			// With no match the header shows a question mark, no parts are listed, and the final
			// total stays 0.
			solution = roman + " = ?";
		}

		for (int i = 0; i < numbers.size(); i++) {
			solution += numbers.get(i);
			if (i < numbers.size() -1) {
				solution += " + ";
			}
		}

		solution += "<br><br>";
		for (int i = 0; i < numbers.size(); i++) {
			solution += numbers.get(i) + " = " + romanToArabicTable.get(numbers.get(i)) + "<br>";
		}

		solution += "<br>" + roman + " = ";
		int sum = 0;
		for (int i = 0; i < numbers.size(); i++) {
			solution += romanToArabicTable.get(numbers.get(i));
			sum += romanToArabicTable.get(numbers.get(i));
			if (i < numbers.size() -1) {
				solution += " + ";
			}
		}

		solution += "<br><br>" + roman + " = " + sum;

		return solution;
	}

	@Override
	protected boolean customValidation() {
		boolean valid = true;

		if (exercisePicker.getSelectedItemPosition() == 0) {
			if (answerField.getInt() <= 0 || answerField.getInt() >= 5000) { // Разрешен е диапазона от 1 до 4999
				showMessage(R.string.message_digits_roman_from_1_to_4999);
				valid = false;
			}
		} else {
			// Upper-casing with a fixed locale accepts lower-case input and keeps the check
			// independent of the device locale. solve upper-cases the same way, so what passes
			// here is what gets explained.
			if (!answerField.getString().toUpperCase(Locale.US).matches("^M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})$")) {
				showMessage(R.string.message_digits_roman_invalid_roman);
				valid = false;
			}
		}

		return valid;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_digits_roman_conversion;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Инициализиране на конвенционалните римски символи
		arabicToRomanTable = new SparseArray<String>();
		arabicToRomanTable.put(4000, "MMMM");
		arabicToRomanTable.put(3000, "MMM");
		arabicToRomanTable.put(2000, "MM");
		arabicToRomanTable.put(1000, "M");
		arabicToRomanTable.put(900, "CM");
		arabicToRomanTable.put(800, "DCCC");
		arabicToRomanTable.put(700, "DCC");
		arabicToRomanTable.put(600, "DC");
		arabicToRomanTable.put(500, "D");
		arabicToRomanTable.put(400, "CD");
		arabicToRomanTable.put(300, "CCC");
		arabicToRomanTable.put(200, "CC");
		arabicToRomanTable.put(100, "C");
		arabicToRomanTable.put(90, "XC");
		arabicToRomanTable.put(80, "LXXX");
		arabicToRomanTable.put(70, "LXX");
		arabicToRomanTable.put(60, "LX");
		arabicToRomanTable.put(50, "L");
		arabicToRomanTable.put(40, "XL");
		arabicToRomanTable.put(30, "XXX");
		arabicToRomanTable.put(20, "XX");
		arabicToRomanTable.put(10, "X");
		arabicToRomanTable.put(9, "IX");
		arabicToRomanTable.put(8, "VIII");
		arabicToRomanTable.put(7, "VII");
		arabicToRomanTable.put(6, "VI");
		arabicToRomanTable.put(5, "V");
		arabicToRomanTable.put(4, "IV");
		arabicToRomanTable.put(3, "III");
		arabicToRomanTable.put(2, "II");
		arabicToRomanTable.put(1, "I");
		// Required by the last loop in solve, which looks up every digit including zeros.
		arabicToRomanTable.put(0, "");
		
		
		// Инициализиране на конвенционалните римски символи
		romanToArabicTable = new HashMap<String, Integer>();
		romanToArabicTable.put("MMMM", 4000);
		romanToArabicTable.put("MMM", 3000);
		romanToArabicTable.put("MM", 2000);
		romanToArabicTable.put("M", 1000);
		romanToArabicTable.put("CM", 900);
		romanToArabicTable.put("DCCC", 800);
		romanToArabicTable.put("DCC", 700);
		romanToArabicTable.put("DC", 600);
		romanToArabicTable.put("D", 500);
		romanToArabicTable.put("CD", 400);
		romanToArabicTable.put("CCC", 300);
		romanToArabicTable.put("CC", 200);
		romanToArabicTable.put("C", 100);
		romanToArabicTable.put("XC", 90);
		romanToArabicTable.put("LXXX", 80);
		romanToArabicTable.put("LXX", 70);
		romanToArabicTable.put("LX", 60);
		romanToArabicTable.put("L", 50);
		romanToArabicTable.put("XL", 40);
		romanToArabicTable.put("XXX", 30);
		romanToArabicTable.put("XX", 20);
		romanToArabicTable.put("X", 10);
		romanToArabicTable.put("IX", 9);
		romanToArabicTable.put("VIII", 8);
		romanToArabicTable.put("VII", 7);
		romanToArabicTable.put("VI", 6);
		romanToArabicTable.put("V", 5);
		romanToArabicTable.put("IV", 4);
		romanToArabicTable.put("III", 3);
		romanToArabicTable.put("II", 2);
		romanToArabicTable.put("I", 1);
		romanToArabicTable.put("", 0);


		// Entry order defines the modes: position 0 converts a number to Roman, position 1 a Roman
		// numeral to a number.
		String[] data = {"7 → VII", "VII → 7"};

		// Създаване на адаптер, свързващ списъка със селектора.
		ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, data);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		exercisePicker = (Spinner)findViewById(R.id.spinner1);
		exercisePicker.setAdapter(dataAdapter);
		exercisePicker.setOnItemSelectedListener(this);
	}

	/**
	 * Switching mode clears the old answer, relabels the field, and switches the keyboard to
	 * digits or to upper-case text together with the validator's type.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Изчистваме полето за отговор
		answerField.clear();

		// Зависимо от това на коя позиция сме, задаваме други настройки на полето за отговор
		if (position == 0) { // Превръщане от арабско в римско
			TextView textView = (TextView)findViewById(R.id.textView2);
			textView.setText(getString(R.string.exercise_digits_roman_layout_type_arabic));
			EditText editText = (EditText)findViewById(R.id.editText1);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			answerField.setType(2);
		} else { // Превръщане от римско в арабско
			TextView textView = (TextView)findViewById(R.id.textView2);
			textView.setText(getString(R.string.exercise_digits_roman_layout_type_roman));
			EditText editText = (EditText)findViewById(R.id.editText1);
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			answerField.setType(1);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		answerField = new InputValidator(findViewById(R.id.editText1), 2);
		inputFields.add(answerField);
	}

	@Override
	protected String solve() {
		String result = "";

		if (exercisePicker.getSelectedItemPosition() == 0) { // Превръщане от арабско в римско

			if (answerField.getInt() > 9) { // Само числа над 9, защото до 9 е тривиално
				final int number = answerField.getInt();

				String solution = number + " =";


				// Разлагане на число по десетични степени
				ArrayList<Integer> digits = new ArrayList<Integer>();
				ArrayList<Integer> digitsPower = new ArrayList<Integer>();
				// Peels digits off from the right and inserts each at the front, so digits runs
				// most significant first and digitsPower holds each digit's power of ten. Example:
				// 1994 gives digits [1, 9, 9, 4] and powers [3, 2, 1, 0].
				int i = 0;
				int num = number;
				while (num > 0) {
					digits.add(0, num % 10);
					digitsPower.add(0, i);
					num /= 10;
					i++;
				}

				for (int j = 0; j < digits.size(); j++) {
					int n = (int) (digits.get(j) * Math.pow(10, digits.size() - 1 - j));
					if (n != 0) {
						solution += " " + n;

						// A plus is written only if some lower digit is non-zero. For 1200, 1200 %
						// 1000 = 200 adds + after 1000, while 1200 % 100 = 0 adds none after 200,
						// giving 1200 = 1000 + 200. Zero place values are skipped entirely.
						if (number % (int) Math.pow(10, digits.size() - 1 - j) != 0) {
							solution += " +";
						}
					}
				}

				solution += "<br><br>";


				// Намиране на съответните решения за арабските числа
				for (int j = 0; j < digits.size(); j++) {
					int n = digits.get(j);
					n *= Math.pow(10, digitsPower.get(j));
					if (n != 0) {
						// The "?" default would appear only for a place value missing from the
						// table; the 1–4999 range from validation keeps every value at or below
						// 4000.
						solution += n + " = " + arabicToRomanTable.get(n, "?");
						solution += "<br>";
					}
				}

				solution += "<br>";


				// Събиране на римските числа
				solution += number + " = ";
				for (int j = 0; j < digits.size(); j++) {
					int n = digits.get(j);
					n *= Math.pow(10, digitsPower.get(j));
					if (n != 0) {
						solution += arabicToRomanTable.get(n, "?");

						if (number % (int) Math.pow(10, digitsPower.get(j)) != 0) {
							solution += " + ";
						}
					}
				}

				solution += "<br><br>" + number + " = ";
				// Zero digits are not skipped here because they map to the empty string; for 1994
				// this joins M, CM, XC and IV into MCMXCIV.
				for (int j = 0; j < digits.size(); j++) {
					int n = digits.get(j);
					n *= Math.pow(10, digitsPower.get(j));
					solution += arabicToRomanTable.get(n, "?");
				}

				result = solution;
			} else {
				// Single digits 1–9 are shown directly from the table without a breakdown.
				result = answerField.getInt() + " = " + arabicToRomanTable.get(answerField.getInt());
			}

		} else { // Превръщане от римско в арабско
			String roman = answerField.getString().toUpperCase(Locale.US);
			result = explainRomanConversion(roman);
		}

		return result;
	}
}
