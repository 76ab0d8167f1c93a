/*
 * Logger whose every method does nothing and which reports a null log level. It is installed as
 * the analytics logger at application start, so all analytics log output is dropped.
 */
package com.tortavex.analytics;

import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Logger.LogLevel;

public final class AnalyticsLogger implements Logger
{

    @Override
    public final void error( String message )
    {}

    @Override
    public final LogLevel getLogLevel()
    {
        return null;
    }

    @Override
    public final void info( String message )
    {}

    @Override
    public final void setLogLevel( LogLevel level )
    {}

    @Override
    public final void verbose( String message )
    {}

    @Override
    public final void warn( String message )
    {}
}
