/*
 * Shared helper for the check server. It hashes text with SHA-256 and posts JSON bodies on
 * background threads, reporting the status and body to a ServerCallback. post never throws to its
 * caller: every failure, from a bad URL to a read error, ends as status -1, or as the status
 * already read, with a null body.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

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

	/**
	 * SHA-256 of the text's UTF-8 bytes in lower-case hex.
	 */
	String SHA256(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
			{
				// b & 0xff turns the signed byte into 0 to 255, and %02x keeps a leading zero, so
				// every byte gives two digits and the result has 64 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e)
		{
			// Java requires both SHA-256 and UTF-8, so the checked exceptions are turned into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts the JSON on a thread of its own; the callback gets the HTTP status and, for 200, the
	 * body. No server (a missing address included) gives status -1 and no body.
	 */
	void post(final String url, final Map<String, String> headers, final String json, final ServerCallback callback)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				int status = -1;
				String body = null;
				try
				{
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					// Set before the caller's headers, so a Content-Type entry in headers replaces
					// it.
					connection.setRequestProperty("Content-Type", "application/json");
					if (headers != null)
					{
						for (Map.Entry<String, String> header : headers.entrySet())
						{
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					OutputStream out = connection.getOutputStream();
					out.write(json.getBytes("UTF-8"));
					out.close();
					// Any status other than 200, including other 2xx codes, leaves body null.
					status = connection.getResponseCode();
					if (status == 200)
					{
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream data = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						// read returns -1 at the end of the stream; the loop also stops on 0.
						for (int n; (n = in.read(buffer)) > 0;)
						{
							data.write(buffer, 0, n);
						}
						in.close();
						body = data.toString("UTF-8");
					}
				}
				catch (Exception e)
				{
				}
				// Called exactly once per post, on the worker thread. A failure after the status
				// was read keeps that status; for example, a 200 whose body fails to read reports
				// 200 with null.
				callback.onResult(status, body);
			}
		}).start();
	}
}
