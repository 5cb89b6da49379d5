/*
 * Checked exception that builds a BillingResult from the same code and message it was thrown with.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A billing failure carrying its result.
 */
final class IabException extends Exception
{
	BillingResult result;

	IabException(int response, String message)
	{
		this(response, message, null);
	}

	/**
	 * The cause may be null, as the two-argument constructor passes.
	 */
	IabException(int response, String message, Exception cause)
	{
		super(message, cause);
		this.result = new BillingResult(response, message);
	}
}
