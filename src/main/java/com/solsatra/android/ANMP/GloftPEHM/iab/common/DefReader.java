/*
 * Singleton whose decode returns null for any arguments, so a caller must expect null.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * Reads the hidden billing key. Nothing is decoded here.
 */
public class DefReader
{
	private static final DefReader instance = new DefReader();

	public static DefReader getInstance()
	{
		return instance;
	}

	public String decode(String encoded, String code)
	{
		return null;
	}
}
