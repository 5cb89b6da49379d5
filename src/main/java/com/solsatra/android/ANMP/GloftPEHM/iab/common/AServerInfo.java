/*
 * Base for the catalogue. It keeps the selected item in a protected field, which subclasses read
 * when asked for the purchase id, and leaves the three lookups to subclasses.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab.common;

/**
 * The item catalogue as the purchase screen reads it, with the item being bought.
 */
public abstract class AServerInfo
{
	/** The item being bought, or null. */
	protected String item;

	/**
	 * The store's id of the item being bought.
	 */
	public abstract String getPurchaseItemId();

	/**
	 * An attribute of the item's store entry.
	 */
	public abstract String getBillingAttribute(String item, String attribute);

	/**
	 * An attribute of the item itself.
	 */
	public abstract String getItemAttribute(String item, String attribute);

	/**
	 * Clears the selection; in ServerInfo, a purchase id asked for afterwards sends a null item.
	 */
	public void resetItem()
	{
		this.item = null;
	}

	public void setItem(String item)
	{
		this.item = item;
	}
}
