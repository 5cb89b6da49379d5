package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Takes the check server's answer.
 */
final class ServerCallback
{
	ServerCallback(InAppBilling billing, String session)
	{
	}
}
