/*
 * Handles the outcome of a purchase request. On success it verifies "a7" against "a8". If
 * InAppBilling.localStatus is 3 after verifyHashes, it passes the purchase straight to
 * GMPUtils.processPurchase. Otherwise it acts only when the mapped item id equals helper.itemId:
 * it clears that pending id, then posts a rebuilt bundle by reflection (flag "1") or calls
 * helper.processPurchase (flag "0" with a token). On failure it saves and clears InAppBilling's
 * last-item state and posts an error bundle with the response code and a description.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

final class PurchaseStateHandler extends ResultCallback
{
	final GMPHelper helper;

	PurchaseStateHandler(GMPHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
		BillingResult innerResult = new BillingResult(bundle.getInt("a4"), bundle.getString("a5"));
		String str9 = bundle.getString("a7");
		String str10 = bundle.getString("a8");

		boolean succesfull = innerResult.isSuccess();
		if (succesfull)
		{
			try
			{
				PurchaseInfo purchaseInfo = SignatureVerifier.vp(str9, str10);
				// Data that cannot be verified or parsed is dropped without any report.
				if (purchaseInfo == null)
					return;

				ServerInfo serverInfo = ((ServerInfo)this.helper.serverInfo);

				String sku = ServerInfo.getItemIdByUID(purchaseInfo.sku);

				InAppBilling.getInstance().verifyHashes();

				if (InAppBilling.localStatus == 3)
				{
					// Unlike PurchaseResultHandler, status 3 here processes the purchase at once
					// instead of delaying it.
					GMPUtils.getInstance().processPurchase(InAppBillingPlugin.getActivityContext(), purchaseInfo, null);
				}
				else
				{
					if (!TextUtils.isEmpty(sku))
					{
						InAppBilling.currentSku = sku;
						String str14 = serverInfo.getItemValue(sku, InAppBilling.sendRequest(0, 72));
						// A result for an item other than the one requested, or one arriving with
						// no request pending, is ignored. A match clears itemId, so a duplicate
						// result for the same item is ignored too.
						if ((!TextUtils.isEmpty(this.helper.itemId)) && (sku.equals(this.helper.itemId)))
						{
							this.helper.itemId = null;
							if ((!TextUtils.isEmpty(str14)) && (str14.equals("1")))
							{
								// The order id and token are joined with a bar, so order A1 and
								// token tok give "A1|tok".
								String str20 = purchaseInfo.orderId + "|" + purchaseInfo.token;
								bundle.clear();
								bundle.putInt(InAppBilling.sendRequest(0, 12), 7);
								String str21 = new String();

								// Each field defaults to an empty array, so every key is present
								// even when its InAppBilling source is null.
								byte[] arrayOfByte16 = str21.getBytes();
								byte[] arrayOfByte17 = str21.getBytes();
								byte[] localObject13 = str21.getBytes();
								byte[] localObject14 = str21.getBytes();
								byte[] localObject15 = str21.getBytes();
								byte[] localObject16 = InAppBilling.sendRequest(0, 88).getBytes();
								if (InAppBilling.currentSku != null)
									arrayOfByte16 = InAppBilling.currentSku.getBytes();
								if (purchaseInfo.sku != null)
									arrayOfByte17 = purchaseInfo.sku.getBytes();
								if (InAppBilling.pendingSku != null)
									localObject13 = InAppBilling.pendingSku.getBytes();
								if (InAppBilling.signature != null)
									localObject14 = InAppBilling.signature.getBytes();
								if (InAppBilling.signedData != null)
									localObject15 = InAppBilling.signedData.getBytes();
								bundle.putByteArray(InAppBilling.sendRequest(0, 17), arrayOfByte16);
								bundle.putByteArray(InAppBilling.sendRequest(0, 18), arrayOfByte17);
								bundle.putByteArray(InAppBilling.sendRequest(0, 20), localObject13);
								bundle.putByteArray(InAppBilling.sendRequest(0, 27), localObject14);
								bundle.putByteArray(InAppBilling.sendRequest(0, 21), localObject15);
								bundle.putByteArray(InAppBilling.sendRequest(0, 19), localObject16);
								bundle.putByteArray(InAppBilling.sendRequest(0, 22), str20.getBytes());
								bundle.putInt(InAppBilling.sendRequest(0, 14), 2);
								byte[] localObject19 = purchaseInfo.toString().getBytes();
								bundle.putByteArray(InAppBilling.sendRequest(0, 64), localObject19);
								bundle.putInt(InAppBilling.sendRequest(0, 13), 2);
								try
								{
									Class.forName(InAppBilling.sendRequest(5, 122)).getMethod(InAppBilling.sendRequest(0, 136), Bundle.class).invoke(null, bundle);
								}
								catch (Exception localException5)
								{
								}
							}
							else if ((!TextUtils.isEmpty(str14)) && (str14.equals("0")) && (!TextUtils.isEmpty(purchaseInfo.token)))
							{
								helper.processPurchase(purchaseInfo);
							}
						}
					}
				}
			}
			catch (Exception localException3) { }
		}
		else
		{
			InAppBilling.getInstance();
			// saveLastItem(8) and clear run before the InAppBilling fields are read below, so the
			// sku, signature and data sent reflect the state after clear.
			InAppBilling.saveLastItem(8);
			InAppBilling.getInstance();
			InAppBilling.clear();
			bundle.clear();
			bundle.putInt(InAppBilling.sendRequest(0, 12), 2);
			// Here the arrays start as null rather than empty, so a null field is stored as a null
			// entry.
			byte[] arrayOfByte1 = null;
			byte[] arrayOfByte2 = null;
			byte[] arrayOfByte3 = null;
			byte[] localObject4 = null;
			if (InAppBilling.currentSku != null)
				arrayOfByte1 = InAppBilling.currentSku.getBytes();
			if (InAppBilling.pendingSku != null)
				arrayOfByte2 = InAppBilling.pendingSku.getBytes();
			if (InAppBilling.signature != null)
				arrayOfByte3 = InAppBilling.signature.getBytes();
			if (InAppBilling.signedData != null)
				localObject4 = InAppBilling.signedData.getBytes();
			bundle.putByteArray(InAppBilling.sendRequest(0, 17), arrayOfByte1);
			bundle.putByteArray(InAppBilling.sendRequest(0, 20), arrayOfByte2);
			bundle.putByteArray(InAppBilling.sendRequest(0, 27), arrayOfByte3);
			bundle.putByteArray(InAppBilling.sendRequest(0, 21), localObject4);
			GMPUtils.getInstance();
			// The description comes from GMPUtils rather than from "a5", and the raw response code
			// is sent alongside it.
			String str15 = GMPUtils.getResponseDescription();
			localObject4 = str15.getBytes();
			bundle.putByteArray(InAppBilling.sendRequest(0, 63), localObject4);
			bundle.putInt(InAppBilling.sendRequest(0, 62), innerResult.responseCode);
			bundle.putInt(InAppBilling.sendRequest(0, 14), 3);
			String str16 = InAppBilling.sendRequest(5, 122);
			String str17 = InAppBilling.sendRequest(0, 136);
			// Error bundles are posted with -3, where the success bundles in this package use 2.
			bundle.putInt(InAppBilling.sendRequest(0, 13), -3);
			try
			{
				Class.forName(str16).getMethod(str17, Bundle.class).invoke(null, bundle);
			}
			catch (Exception localException4)
			{
			}
		}
	}
}
