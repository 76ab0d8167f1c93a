/*
 * Checks typed numbers by passing them to ExactNumber.parse, where a thrown exception means
 * invalid input. The positive checks also reject zero and negatives. The overloads that take a
 * label show a short toast naming the field, and a null label suppresses it. Each method returns
 * false on rejection.
 */
package com.tortavex.emathematician.exercise.core;

import android.content.Context;
import android.widget.Toast;

import com.tortavex.math.R;

public final class NumberInputValidator {
    
    /**
     * Check if the input number is valid and is greater than zero.
     */
    public static boolean isNumberPositive(Context context,String stringNumber) {
        boolean result = false;
        
        try {
            // Any parse exception leaves result false.
            ExactNumber number = ExactNumber.parse(stringNumber);
            
            if (number.getSignum() <= 0) {                                
                result = false;
                
            } else {
                result = true;
            }
            
        } catch(Exception e) {
        }
        
        return result;
    }

    /**
     * Check if the input number is valid and is greater than zero.
     */
    public static boolean isNumberPositive(Context context,
                                           String stringNumber,
                                           String text) {
        boolean result = false;
        
        try {
            ExactNumber number = ExactNumber.parse(stringNumber);
            
            if (number.getSignum() <= 0) {                                
                result = false;
                
                if(text != null) {
                    // In the message template, #0 becomes the field label and #1 becomes the bound
                    // 0.
                    String mensaje=context.getString(R.string.message_type_number_x_greater_than);
                    
                    mensaje=mensaje.replaceAll("#0",text);
                    mensaje=mensaje.replaceAll("#1","0");
                    
                    Toast.makeText(context,mensaje,Toast.LENGTH_SHORT).show();
                }
            } else {
                result = true;
            }
            
        } catch(Exception e) {
            if(text != null) {
                Toast.makeText(context,context.getString(R.string.message_invalid_number_x).replaceAll("#0",text),
                               Toast.LENGTH_SHORT)
                     .show();
            }
        }
        
        return result;
    }
    
    /**
     * Check if the input number is valid.
     */
    public static boolean isNumberValid(Context context,
                                        String stringNumber,
                                        String text) {
        boolean result = false;
        
        try {
            // The parsed value is discarded; only whether parse throws matters.
            ExactNumber.parse(stringNumber);
            result = true;
            
        } catch(Exception e) {
            if(text != null) {
                Toast.makeText(context,context.getString(R.string.message_invalid_number_x).replaceAll("#0",text),
                               Toast.LENGTH_SHORT)
                     .show();
            }
        }
        
        return result;
    }
}
