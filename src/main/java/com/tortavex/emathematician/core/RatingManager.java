/*
 * Keeps the rating prompt's state in a private shared-preferences file: a usage counter and an
 * allow flag. The listeners for the rate dialog reset the counter or clear the flag, and nothing
 * here sets the flag back to true.
 */
package com.tortavex.emathematician.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class RatingManager {
    
    private static final String SHARED_PREF = "use_count_pref";
    private static final String KEY_COUNT = "count";
    private static final String KEY_ALLOW_RATE = "allow_rate";
    private static final int LUMIT = 16;
    
    public static void incrementUsageCount(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        
        int count = prefs.getInt(KEY_COUNT, 0);
        count++;
        
        // Reads and writes are separate steps, so concurrent callers could lose an increment;
        // commit writes synchronously.
        prefs.edit().putInt(KEY_COUNT, count).commit();
    }
    
    public static void resetUsageCount(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_COUNT, 0).commit();
    }
    
    public static boolean usageCountExceeded(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        
        int count = prefs.getInt(KEY_COUNT, 0);
        // The count must exceed 16, so only from the 17th increment onward is true returned.
        return count > LUMIT;
    }
    
    public static void blockRating(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_ALLOW_RATE, false).commit();
    }
    
    public static boolean isRatingAllowed(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        // Defaults to true until blockRating has been called.
        return prefs.getBoolean(KEY_ALLOW_RATE, true);
    }
}
