// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Logger and Logger.LogLevel).
package com.google.analytics.tracking.android;

public interface Logger
{

	enum LogLevel
	{
	}

	void verbose(String message);

	void info(String message);

	void warn(String message);

	void error(String message);

	void setLogLevel(LogLevel level);

	LogLevel getLogLevel();
}
