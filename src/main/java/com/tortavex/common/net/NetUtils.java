/*
 * Static helpers with no instances: a connectivity check and an MD5 hex digest.
 */
package com.tortavex.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetUtils
{

	private NetUtils()
	{
	}

	public static boolean isInternetAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and the absence of an active network both count as
		// offline.
		if (manager == null)
			return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/* MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits. */
	public static String md5(String text)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(32);
			for (byte b : digest)
			{
				// Masking with 0xff turns a signed byte into 0..255, so byte -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException ex)
		{
			// MD5 is a standard algorithm on the Java platform, so its absence is rethrown as an
			// unchecked exception.
			throw new IllegalStateException(ex);
		}
	}
}
