/*
 * Wraps android.util.Base64. Encoding uses NO_WRAP, so the output has no line breaks; decoding
 * uses DEFAULT, so it also accepts text that contains them.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * Standard Base64 without line breaks.
 */
public class Base64
{
	public static String encode(byte[] data)
	{
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * Text that is not Base64 throws, so a malformed signature counts as a failed check.
	 */
	public static byte[] decode(String text) throws Base64DecoderException
	{
		try
		{
			return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
		}
		catch (IllegalArgumentException e)
		{
			// Turns the platform's unchecked error into a checked one, so callers must handle bad
			// input.
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
