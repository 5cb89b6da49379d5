package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * Standard Base64 without line breaks.
 */
public class Base64
{
	public static String encode(byte[] data)
	{
		return null;
	}

	public static byte[] decode(String text) throws Base64DecoderException
	{
		return null;
	}
}
