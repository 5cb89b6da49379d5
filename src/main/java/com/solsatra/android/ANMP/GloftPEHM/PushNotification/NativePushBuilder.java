/*
 * Produces the push Notification with the platform Notification.Builder instead of the support
 * library, filling it from the fields PushBuilder holds. A custom sound is applied only outside
 * the do-not-disturb period and only when a raw resource with the configured name exists;
 * otherwise the platform defaults are used. The large icon is decoded from the resource PushTheme
 * selects, and the number and delete intent are added only when they carry a value.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solsatra.android.ANMP.GloftPEHM.R;

public final class NativePushBuilder extends PushBuilder
{
    public NativePushBuilder(Context context)
    {
        super(context);
    }

    @Override
    public final Notification build()
    {
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentTitle(title)
				        	.setContentText(text)
				        	.setSmallIcon(R.drawable.notification_icon)
				        	.setWhen(when)
				        	.setContentIntent(contentIntent)
				        	.setTicker(title)
				        	.setAutoCancel(autoCancel);
        // When DontDisturbPolicy reports the quiet period, setDefaults is skipped entirely,
        // leaving default sound, vibration and lights off.
        if (!DontDisturbPolicy.isDontDisturbeTime(context))
    	{
        	if (SimplifiedAndroidUtils.customSoundEnabled && SimplifiedAndroidUtils.customSoundName != null)
        	{
        		try
        		{
				    int sound_resource = context.getResources().getIdentifier(SimplifiedAndroidUtils.customSoundName, "raw", context.getPackageName());
				    if (sound_resource > 0) 
				    {
		                // The sound is addressed by name under this package's raw folder, the same
		                // name whose resource id was just checked.
		                notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + 
		                												SimplifiedAndroidUtils.customSoundName));
		                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
				    }
				    else
				    {
				    	notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
				    }
        		}
        		catch(Exception e)
        		{
        			// A failed lookup or parse still yields a notification with every default
        			// enabled.
        			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
				    e.printStackTrace();
        		}
        	}
        	else
	    	{
	    		notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
	    	}
    	}
    	Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon());
		notificationBuilder.setLargeIcon(largeIcon);
		
        if (number > 1)
        {
        	notificationBuilder.setNumber(number);
        }
        if (deleteIntent != null) 
        {
            notificationBuilder.setDeleteIntent(deleteIntent);
        }
        // getNotification returns the Notification assembled from everything set above, as build
        // does.
        return notificationBuilder.getNotification();
        
    }

}
