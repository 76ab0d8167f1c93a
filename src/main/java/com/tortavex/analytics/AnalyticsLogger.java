package com.tortavex.analytics;

import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.at;

public final class AnalyticsLogger implements as
{

    @Override
    public final void error( String message )
    {}

    @Override
    public final at getLogLevel()
    {
        return null;
    }

    @Override
    public final void info( String message )
    {}

    @Override
    public final void setLogLevel( at level )
    {}

    @Override
    public final void verbose( String message )
    {}

    @Override
    public final void warn( String message )
    {}
}
