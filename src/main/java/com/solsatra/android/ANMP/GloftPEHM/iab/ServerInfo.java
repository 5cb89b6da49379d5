/*
 * Every lookup asks the engine through InAppBilling.sendRequest or sendRequestWithData, with
 * request ITEMS and one of the kinds below, passing the item and the attribute through unchanged.
 * setSku and selectItem both set the inherited item that getPurchaseItemId reads, so one of them
 * must come before a purchase id is asked for.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.AServerInfo;

/**
 * The catalogue of items the game sells, which the engine keeps: each lookup is an engine request
 * through InAppBilling's request helpers (the item under the engine's item key, the attribute's
 * name as the request's text). An engine that answers nothing gives an empty catalogue.
 */
public class ServerInfo extends AServerInfo
{
	/** The engine's catalogue request and its kinds. */
	static final int ITEMS = 22;
	/**
	 * Each kind is sent as the second value of an ITEMS request.
	 */
	static final int ITEM_ATTRIBUTE = 1;
	static final int BILLING_ATTRIBUTE = 2;
	static final int ITEM_BY_UID = 3;
	static final int ITEM_COUNT = 4;
	static final int REFRESH = 5;

	/**
	 * The item the engine asks to buy.
	 */
	public void setSku(String sku)
	{
		setItem(sku);
	}

	/**
	 * The game's item whose store id is the uid; "" for no uid.
	 */
	public static String getItemIdByUID(String uid)
	{
		return InAppBilling.sendRequestWithData(ITEMS, null, ITEM_BY_UID, uid);
	}

	/**
	 * Asks the engine to bring its catalogue up to date.
	 */
	public void refresh()
	{
		InAppBilling.sendRequest(ITEMS, REFRESH);
	}

	public void selectItem(String item)
	{
		setItem(item);
	}

	public String getItemValue(String item, String attribute)
	{
		return getItemAttribute(item, attribute);
	}

	/**
	 * The number of items; 0 while the engine answers none.
	 */
	public int getItemCount()
	{
		try
		{
			// Any answer that is not a number, including "" and null, makes parseInt throw
			// NumberFormatException, so the count is 0.
			return Integer.parseInt(InAppBilling.sendRequest(ITEMS, ITEM_COUNT));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * The store id (attribute 53) of the item being bought.
	 */
	@Override
	public String getPurchaseItemId()
	{
		// The attribute's name is itself asked of the engine first. With no item set, null is sent
		// as the item.
		return getBillingAttribute(this.item, InAppBilling.sendRequest(0, 53));
	}

	@Override
	public String getBillingAttribute(String item, String attribute)
	{
		return InAppBilling.sendRequestWithData(ITEMS, attribute, BILLING_ATTRIBUTE, item);
	}

	@Override
	public String getItemAttribute(String item, String attribute)
	{
		return InAppBilling.sendRequestWithData(ITEMS, attribute, ITEM_ATTRIBUTE, item);
	}
}
