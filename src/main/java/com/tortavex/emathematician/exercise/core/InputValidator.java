/*
 * Wraps one input View and, when it is an EditText, clears it, reads its text as a string, int or
 * double, and checks the text against the current type. isValid records why a check failed in
 * invalidCode, so getInvalidCode is meaningful only after a failed isValid call. Types 2, 3 and 0
 * are checked as integer, decimal and ExactNumber; any other type accepts non-empty text.
 */
package com.tortavex.emathematician.exercise.core;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapper dla view z danymi
 * Czyści pole
 * Zwraca double/int z pola ORAZ sprawdza porpawność wprowadzonych danych
 */
public final class InputValidator{
    /** Aktualnie sprawdzane view */
    private View view;
    private int type;
    /**
     * Stays -1 until a check fails, then keeps its last value: 0 empty text, 1 not a number, 2
     * shaped like a number but rejected.
     */
    private int invalidCode=-1;
    public InputValidator(View view,int type)
    {
        this.view=view;
        this.type=type;
    }
    /**
     * Wyczysc cały input
     */
    public final void clear(){
       if(view instanceof EditText)
           ((EditText)view).setText(null);
    }
    public final double getDouble(){
        if(view instanceof EditText)
        {
            // A comma decimal separator becomes a dot, so "3,5" parses as 3.5; unparseable text
            // throws NumberFormatException, so check with type 3 first.
            String result=((EditText)view).getText().toString().replaceAll(",", ".");
            return Double.valueOf(result);
        }
        return Double.NaN;
    }
    public final int getInt(){
        // Integer.valueOf throws on anything that is not an int, so a type 2 isValid check should
        // come first.
        if(view instanceof EditText)
        return Integer.valueOf(((EditText)view).getText().toString());
        else return 0;
    }
    /**
     * Zwraca cyfrę określającą opis sprawdzenia (NULL, INVALID TYPE)
     */
    public final int getInvalidCode(){
        return invalidCode;
    }
    public final String getString(){
        if(view instanceof EditText)
            return ((EditText)view).getText().toString();
        else return "";
    }
    public final int getType(){
        return type;
    }
    public final View getView(){
        return view;
    }
    /**
     * @return Czy dancy poprawny dla aktualnego typu sprawdzdzenia
     */
    public final boolean isValid(){
        if(view instanceof EditText)
        {
            String val=((EditText)view).getText().toString();
            // Empty text records code 0 and falls through to return false.
            if(val.length()==0) invalidCode=0;
            else {
                boolean valid=true;
            //liczba całkowita
            if(type==2){
                try{
                    int valid_integer = Integer.parseInt(val);
                }catch(NumberFormatException e){
                    // Reached only after parseInt fails, so text matching this digit pattern, such
                    // as 99999999999, is out of int range (code 2); anything else is code 1.
                    Pattern integer_pattern = Pattern.compile("^-?(0|([1-9]\\d+))$");
                    Matcher m=integer_pattern.matcher(val);
                    if(m.find()){invalidCode=2;valid=false;}//iF MATCHED BUT NOT INT
                    else{invalidCode=1;valid=false;}//IF NO DIGIT
                }
            }

            //liczba zmiennoprzecinkowa
            if(type==3){ try {
                double valid_double=Double.valueOf(val.replaceAll(",", "."));
            }catch(NumberFormatException e){
                invalidCode=1;
                valid=false;
            }}

                //liczba dokładna
                if(type==0){
                    try{
                        ExactNumber.parse(val);
                    }catch(NumberFormatException e){
                        // The exception message "tooLong" maps to code 2, any other message to 1.
                        if("tooLong".equals(e.getMessage()))
                        invalidCode=2;
                        else invalidCode=1;
                        valid=false;
                    }
                }
                // Types other than 0, 2 and 3 run no check, so any non-empty text is valid.
                return valid;
            }
        }
        return false;//pusty tekst lub view inne niż EditText
    }
    public final void setType(int type){
        this.type=type;
    }
}
