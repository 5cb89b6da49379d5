/*
 * Turns a billing result bundle into a message for a class that is looked up and invoked by
 * reflection with the rebuilt bundle. It reads "a4" and "a5" into a BillingResult and keeps one
 * string field. It then clears the bundle and refills it with fixed integers and with byte arrays
 * from InAppBilling's current sku, signature and signed data, each empty when its field is null.
 * The kept string is sent only when the result succeeded, and any reflection failure is dropped.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

final class ErrorResponseHandler extends ResultCallback
{
	final GMPHelper helper;

	ErrorResponseHandler(GMPHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void handleResult(Bundle paramBundle)
	{
		BillingResult localBillingResult = new BillingResult(paramBundle.getInt("a4"), paramBundle.getString("a5"));
		String str = paramBundle.getString(InAppBilling.sendRequest(0, 24));
		paramBundle.clear();
		paramBundle.putInt(InAppBilling.sendRequest(0, 12), 17);
		String str1 = new String();
		byte[] arrayOfByte1 = str1.getBytes();
		byte[] arrayOfByte2 = str1.getBytes();
		byte[] arrayOfByte3 = str1.getBytes();
		byte[] arrayOfByte4 = str1.getBytes();
		if (InAppBilling.currentSku != null)
			arrayOfByte1 = InAppBilling.currentSku.getBytes();
		if (InAppBilling.signature != null)
			arrayOfByte2 = InAppBilling.signature.getBytes();
		if (InAppBilling.signedData != null)
			arrayOfByte3 = InAppBilling.signedData.getBytes();
		paramBundle.putByteArray(InAppBilling.sendRequest(0, 20), arrayOfByte1);
		paramBundle.putByteArray(InAppBilling.sendRequest(0, 27), arrayOfByte2);
		paramBundle.putByteArray(InAppBilling.sendRequest(0, 21), arrayOfByte3);
		paramBundle.putInt(InAppBilling.sendRequest(0, 14), 1);
		if (localBillingResult.isSuccess())
			arrayOfByte4 = str.getBytes();
		paramBundle.putByteArray(InAppBilling.sendRequest(0, 13), arrayOfByte4);
		try
		{
			Class.forName(InAppBilling.sendRequest(5, 122)).getMethod(InAppBilling.sendRequest(0, 136), Bundle.class).invoke(null, paramBundle);
		}
		catch (Exception localException)
		{
		}
	}
}
