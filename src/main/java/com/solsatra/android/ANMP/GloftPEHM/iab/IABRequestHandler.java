package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Sends billing requests to the check server.
 */
final class IABRequestHandler
{
	private static final IABRequestHandler instance = new IABRequestHandler();

	static IABRequestHandler getInstance()
	{
		return instance;
	}

	String SHA256(String text)
	{
		return null;
	}

	void post(String url, Object headers, String json, ServerCallback callback)
	{
	}
}
