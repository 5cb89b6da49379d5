/*
 * Checked exception raised by Base64.decode on malformed input; it carries the platform's message.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * Thrown on text that is not Base64.
 */
public class Base64DecoderException extends Exception
{
	public Base64DecoderException(String message)
	{
		super(message);
	}
}
