package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A billing failure carrying its result.
 */
final class IabException extends Exception
{
	BillingResult result;

	IabException(int response, String message)
	{
	}

	IabException(int response, String message, Exception cause)
	{
	}
}
