package com.solsatra.android.ANMP.GloftPEHM.iab;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.AServerInfo;

/**
 * The catalogue of items the game sells.
 */
public class ServerInfo extends AServerInfo
{
	public void setSku(String sku)
	{
	}

	public static String getItemIdByUID(String uid)
	{
		return null;
	}

	public void refresh()
	{
	}

	public void selectItem(String item)
	{
	}

	public String getItemValue(String item, String attribute)
	{
		return null;
	}

	public int getItemCount()
	{
		return 0;
	}
}
