package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A billing response code with its message; 0 is success.
 */
final class BillingResult
{
	int responseCode;

	BillingResult(int responseCode, String message)
	{
		this.responseCode = responseCode;
	}

	boolean isSuccess()
	{
		return false;
	}
}
