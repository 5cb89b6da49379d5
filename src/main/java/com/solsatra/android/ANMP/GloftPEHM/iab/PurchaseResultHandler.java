/*
 * Handles the result of a purchase. On success it checks the purchase data under "a7" against the
 * signature under "a8" with SignatureVerifier.vp, then decides from the ServerInfo item flag, or
 * from the developer payload when no item id is found, how to finish. Flag "1" rebuilds the bundle
 * and posts it by reflection to another class; flag "0" with a token hands the purchase to
 * GMPHelper.processPurchase. If InAppBilling.localStatus is 3 after verifyHashes, the whole result
 * is replayed once through DelayedResultTask. Failed results and all exceptions end silently.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64;

final class PurchaseResultHandler extends ResultCallback
{
	final GMPHelper helper;

	PurchaseResultHandler(GMPHelper paramGMPHelper)
	{
		this.helper = paramGMPHelper;
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
		Bundle localBundle1 = null;
		BillingResult innerResult = new BillingResult(bundle.getInt("a4"), bundle.getString("a5"));
		String str9         = bundle.getString("a7");
		String str10         = bundle.getString("a8");

		boolean succesfull = innerResult.isSuccess();
		try
		{
			if (succesfull)
			{
				PurchaseInfo purchaseInfo = SignatureVerifier.vp(str9, str10);
				// A null means the signature check or the JSON parse failed, so the purchase is
				// ignored.
				if (purchaseInfo == null)
					return;

				ServerInfo serverInfo = (ServerInfo)this.helper.serverInfo;

				// Maps the purchased product id to an item id known to ServerInfo, and an empty
				// result sends control to the developer payload branch below.
				String sku = serverInfo.getItemIdByUID(purchaseInfo.sku);

				InAppBilling.getInstance().verifyHashes();

				// The "retries" counter allows one replay, so a second pass that still sees status
				// 3 drops the result.
				if (InAppBilling.localStatus == 3)
				{
					// retry once after a delay
					int retries = bundle.getInt("retries", 0);
					if (retries == 0)
					{
						bundle.putInt("retries", retries + 1);
						// The copy goes to the other thread so later changes to this bundle do not
						// reach it.
						localBundle1 = new Bundle(bundle);
						new Thread(new DelayedResultTask(this, this, localBundle1)).start();
					}
				}
				else
				{
					if (!TextUtils.isEmpty(sku))
					{
						InAppBilling.currentSku = sku;
						serverInfo.refresh();
						serverInfo.selectItem(sku);
						String response = serverInfo.getItemValue(sku, InAppBilling.sendRequest(0, 72));
						// With flag "1", order id and token are joined as "orderId|token" and sent
						// with the purchase JSON. For example, order A1 and token tok give
						// "A1|tok". Values other than "1" and "0" do nothing.
						if ((!TextUtils.isEmpty(response)) && (response.equals("1")))
						{
							str9 = purchaseInfo.orderId + "|" + purchaseInfo.token;
							bundle.clear();
							bundle.putInt(InAppBilling.sendRequest(0, 12), 7);
							// Each field starts as an empty byte array, so a null source still
							// sends its key with empty content.
							byte[] emptyBytes = new String().getBytes();
							byte[] arrayOfByte1 = emptyBytes;
							byte[] arrayOfByte2 = emptyBytes;
							byte[] arrayOfByte3 = emptyBytes;
							byte[] arrayOfByte4 = emptyBytes;
							byte[] arrayOfByte5 = emptyBytes;
							byte[] arrayOfByte6 = InAppBilling.sendRequest(0, 88).getBytes();
							if (InAppBilling.currentSku != null)
								arrayOfByte1 = InAppBilling.currentSku.getBytes();
							if (purchaseInfo.sku != null)
								arrayOfByte2 = purchaseInfo.sku.getBytes();
							if (InAppBilling.pendingSku != null)
								arrayOfByte3 = InAppBilling.pendingSku.getBytes();
							if (InAppBilling.signature != null)
								arrayOfByte4 = InAppBilling.signature.getBytes();
							if (InAppBilling.signedData != null)
								arrayOfByte5 = InAppBilling.signedData.getBytes();
							bundle.putByteArray(InAppBilling.sendRequest(0, 17), arrayOfByte1);
							bundle.putByteArray(InAppBilling.sendRequest(0, 18), arrayOfByte2);
							bundle.putByteArray(InAppBilling.sendRequest(0, 20), arrayOfByte3);
							bundle.putByteArray(InAppBilling.sendRequest(0, 27), arrayOfByte4);
							bundle.putByteArray(InAppBilling.sendRequest(0, 21), arrayOfByte5);
							bundle.putByteArray(InAppBilling.sendRequest(0, 19), arrayOfByte6);
							bundle.putByteArray(InAppBilling.sendRequest(0, 22), str9.getBytes());
							bundle.putInt(InAppBilling.sendRequest(0, 14), 2);
							bundle.putByteArray(InAppBilling.sendRequest(0, 64), purchaseInfo.toString().getBytes());
							bundle.putInt(InAppBilling.sendRequest(0, 13), 2);
							try
							{
								Class.forName(InAppBilling.sendRequest(5, 122)).getMethod(InAppBilling.sendRequest(0, 136), Bundle.class).invoke(null, bundle);
							}
							catch (Exception localException6)
							{
							}
						}
						else if ((!TextUtils.isEmpty(response)) && (response.equals("0")) && (!TextUtils.isEmpty(purchaseInfo.token)))
						{
							helper.processPurchase(purchaseInfo);
						}
					}
					else
					{
						// With no item id, the decision comes from the developer payload, which is
						// Base64 text parsed by DeveloperPayload. A decode failure ends in the
						// outer catch.
						byte[] decodedPayload = Base64.decode(purchaseInfo.developerPayload);
						String payloadString = new String(decodedPayload);

						DeveloperPayload localDeveloperPayload1 = new DeveloperPayload(payloadString);
						String str30 = localDeveloperPayload1.getSecondaryValue();
						if ((!TextUtils.isEmpty(str30)) && (str30.equals("1")))
						{
							String str37 = purchaseInfo.orderId + "|" + purchaseInfo.token;
							bundle.clear();
							bundle.putInt(InAppBilling.sendRequest(0, 12), 7);
							String token = new String();
							// Unlike the branch above, the first byte field stays empty here
							// because currentSku is not read.
							byte[] arrayOfByte16 = token.getBytes();
							byte[] arrayOfByte17 = token.getBytes();
							byte[] localObject13 = token.getBytes();
							byte[] localObject14 = token.getBytes();
							byte[] localObject15 = token.getBytes();
							byte[] localObject17 = InAppBilling.sendRequest(0, 88).getBytes();
							if (purchaseInfo.sku != null)
								arrayOfByte17 = purchaseInfo.sku.getBytes();
							if (InAppBilling.pendingSku != null)
								localObject13 = InAppBilling.pendingSku.getBytes();
							if (InAppBilling.signature != null)
								localObject14 = InAppBilling.signature.getBytes();
							if (InAppBilling.signedData != null)
								localObject15 = InAppBilling.signedData.getBytes();
							int message = 0x2;
							bundle.putInt(InAppBilling.sendRequest(0, 14), message);
							bundle.putByteArray(InAppBilling.sendRequest(0, 64), purchaseInfo.toString().getBytes());
							bundle.putInt(InAppBilling.sendRequest(0, 13), 2);
							bundle.putByteArray(InAppBilling.sendRequest(0, 17), arrayOfByte16);
							bundle.putByteArray(InAppBilling.sendRequest(0, 18), arrayOfByte17);
							bundle.putByteArray(InAppBilling.sendRequest(0, 20), localObject13);
							bundle.putByteArray(InAppBilling.sendRequest(0, 27), localObject14);
							bundle.putByteArray(InAppBilling.sendRequest(0, 21), localObject15);
							bundle.putByteArray(InAppBilling.sendRequest(0, 19), localObject17);
							bundle.putByteArray(InAppBilling.sendRequest(0, 22), str37.getBytes());
							try
							{
								Class.forName(InAppBilling.sendRequest(5, 122)).getMethod(InAppBilling.sendRequest(0, 136), Bundle.class).invoke(null, bundle);
							}
							catch (Exception localException14)
							{
							}
						}
						else if ((!TextUtils.isEmpty(str30)) && (str30.equals("0")) && (!TextUtils.isEmpty(purchaseInfo.token)))
						{
							// The same rule applies as above: a token is required before
							// processPurchase.
							helper.processPurchase(purchaseInfo);
						}
					}
				}
			}
		}
		catch (Exception localException5)
		{
		}
	}
}
