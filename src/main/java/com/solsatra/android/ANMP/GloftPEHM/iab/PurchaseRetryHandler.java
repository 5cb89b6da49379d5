/*
 * Re-checks a signed purchase (data "a7", signature "a8") after a successful result and hands it
 * to GMPHelper.processPurchase once it maps to an item. The item id comes from the product id, or
 * from the payload's primary value when that is empty. Without an item id, it refreshes ServerInfo
 * and, if no items are loaded yet, schedules itself again through DelayedRetryTask.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64;

final class PurchaseRetryHandler extends ResultCallback
{
	final GMPHelper helper;

	PurchaseRetryHandler(GMPHelper paramGMPHelper) {
		this.helper = paramGMPHelper;
	}
	@Override
	public final void handleResult(Bundle paramBundle) {
		BillingResult innerResult = new BillingResult(paramBundle.getInt("a4"), paramBundle.getString("a5"));
		String purchaseData = paramBundle.getString("a7");
		String signature = paramBundle.getString("a8");

		boolean response = innerResult.isSuccess();
		try
		{
			if (response)
			{
				PurchaseInfo purchaseInfo = SignatureVerifier.vp(purchaseData, signature);
				if (purchaseInfo == null)
					return;

				ServerInfo serverInfo = ((ServerInfo)this.helper.serverInfo);

				String sku = ServerInfo.getItemIdByUID(purchaseInfo.sku);
				byte[] decodedPayload = Base64.decode(purchaseInfo.developerPayload);
				String payloadString = new String(decodedPayload);

				DeveloperPayload developerPayload = new DeveloperPayload(payloadString);
				// fall back to the item UID carried in the developer payload
				if ((TextUtils.isEmpty(sku)) && ((!TextUtils.isEmpty(developerPayload.getPrimaryValue())))) {
					sku = ServerInfo.getItemIdByUID(developerPayload.getPrimaryValue());
				}
				if (TextUtils.isEmpty(sku)) {
					String secondaryPayloadValue = developerPayload.getSecondaryValue();
					// A secondary value of "1" stops the retry logic here.
					if ((TextUtils.isEmpty(secondaryPayloadValue)) || ((!secondaryPayloadValue.equals("1")))) {
						serverInfo.refresh();
						int serverStatus = serverInfo.getItemCount();
						// Only an empty item list reschedules, and the "retries" count grows by
						// one each pass without being compared to a limit here. If items are
						// present but the primary value is empty, nothing happens.
						if ((serverStatus <= 0) || (TextUtils.isEmpty(developerPayload.getPrimaryValue()))) {
							if (serverStatus <= 0) {
								paramBundle.putInt("retries", paramBundle.getInt("retries", 0) + 1);
								Bundle localBundle3 = new Bundle(paramBundle);
								new Thread(new DelayedRetryTask(this, this, localBundle3)).start();
								InAppBilling.getInstance().verifyHashes();
							}
						}
					}
				} else {
					InAppBilling.getInstance().verifyHashes();
					// Status 3 after verifyHashes skips processing, and this handler schedules no
					// replay for it.
					if (InAppBilling.localStatus != 3) {
						if (!TextUtils.isEmpty(sku)) {
							InAppBilling.currentSku = sku;
							// purchaseId is set from the token before the flag is checked, so it
							// changes even when nothing is processed.
							InAppBilling.purchaseId = purchaseInfo.token;
							serverInfo.refresh(); serverInfo.selectItem(sku);
							// sku is reused to hold the item's flag, and only "0" together with a
							// token processes the purchase.
							sku = serverInfo.getItemValue(sku, InAppBilling.sendRequest(0, 72));
							if ((!TextUtils.isEmpty(sku)) && (sku.equals("0")) && (!TextUtils.isEmpty(purchaseInfo.token)))
								this.helper.processPurchase(purchaseInfo);
						}
					}
				}
			}
		}
		catch (Exception localException) {
		}
	}
}
