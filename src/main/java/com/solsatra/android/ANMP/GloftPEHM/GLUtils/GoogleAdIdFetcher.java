/*
 * Runs the advertising ID lookup on its own thread and writes the ID and a status code into
 * Device's static fields.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

final class GoogleAdIdFetcher extends Thread {
	GoogleAdIdFetcher() {
	}
	
	@Override
	public final void run()
	{
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SUtils.getContext());
			// Status 0 keeps the ID. Limit-ad-tracking blanks the ID and stores 5. Missing Play
			// services stores 2, and any other failure stores 4.
			if (! adInfo.isLimitAdTrackingEnabled()) {
				Device.googleAdIdStatus = 0;
				Device.googleAdId = adInfo.getId();
			}
			else {
				Device.googleAdIdStatus = 5;
				Device.googleAdId = "";
			}
		}
		catch (GooglePlayServicesNotAvailableException nae) {
			Device.googleAdIdStatus = 2;
			Device.googleAdId = "";
		}
		catch (Exception e) {
			Device.googleAdIdStatus = 4;
			Device.googleAdId = "";
		}

	}
}
