/*
 * Registers with Google Cloud Messaging on a background task and stores the returned registration
 * id through SimplifiedAndroidUtils.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import com.google.android.gms.gcm.GoogleCloudMessaging;

final class GcmRegisterTask extends AsyncTask 
{
	final SimplifiedAndroidUtils utils;
	
	GcmRegisterTask(SimplifiedAndroidUtils utils) 
    {
		this.utils = utils;
	}

	@Override
	protected final Integer doInBackground() 
    {
        try 
        {
            // The GCM instance is created once and cached on the shared utils object for later
            // runs.
            if (utils.gcm == null) 
            {
            	utils.gcm = GoogleCloudMessaging.getInstance(SimplifiedAndroidUtils.contextRef.get());
            }
            String registrationId = utils.gcm.register("YOUR_GCM_SENDER_ID");
            SimplifiedAndroidUtils.setGCMRegistrationId(SimplifiedAndroidUtils.contextRef.get(), registrationId);
        } 
        catch (Exception e) 
        {
        	
        }

        // Any registration failure is swallowed, so the result is 0 whether or not an id was
        // saved.
        return new Integer(0);
    }
}
