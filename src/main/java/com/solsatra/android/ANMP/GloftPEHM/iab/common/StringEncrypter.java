package com.solsatra.android.ANMP.GloftPEHM.iab.common;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/**
 * Encrypts the billing records kept in preferences.
 */
public class StringEncrypter
{
	public StringEncrypter(String key, String salt)
	{
	}

	public String encrypt(String text)
	{
		return null;
	}

	public String decrypt(String text)
	{
		return null;
	}

	public String generateToken()
	{
		return null;
	}

	/**
	 * Returns the stored resource text unchanged.
	 */
	public static String getString(int id)
	{
		return SUtils.getContext().getString(id);
	}
}
