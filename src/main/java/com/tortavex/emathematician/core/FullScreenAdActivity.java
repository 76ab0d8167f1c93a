/*
 * Activity that adds nothing of its own; it inherits portrait locking and banner ad handling from
 * its base.
 */
package com.tortavex.emathematician.core;

import android.os.Bundle;

public class FullScreenAdActivity extends MathematicianActivity
{

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

}
