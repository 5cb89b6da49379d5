package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * The item catalogue as the purchase screen reads it.
 */
public abstract class AServerInfo
{
	public String getPurchaseItemId()
	{
		return null;
	}

	public String getBillingAttribute(String item, String attribute)
	{
		return null;
	}

	public String getItemAttribute(String item, String attribute)
	{
		return null;
	}

	public void resetItem()
	{
	}

	public void setItem(String item)
	{
	}
}
