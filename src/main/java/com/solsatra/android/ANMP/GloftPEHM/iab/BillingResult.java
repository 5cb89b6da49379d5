/*
 * Filled by ConsumeResultHandler from the bundle keys a4 and a5; any code other than 0, negatives
 * included, is a failure.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A billing response code with its message; 0 is success.
 */
final class BillingResult
{
	int responseCode;
	String message;

	BillingResult(int responseCode, String message)
	{
		this.responseCode = responseCode;
		this.message = message;
	}

	boolean isSuccess()
	{
		return this.responseCode == 0;
	}
}
