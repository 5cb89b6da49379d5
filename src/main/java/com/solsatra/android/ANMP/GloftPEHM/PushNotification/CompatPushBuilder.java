/*
 * Builds the system Notification for a push message with the support library's
 * NotificationCompat.Builder, filling it from the title, text, time, intents, count and
 * auto-cancel flag inherited from PushBuilder. The do-not-disturb check and the custom sound
 * settings in SimplifiedAndroidUtils decide sound, vibration and lights, and the large icon is
 * decoded from the resource PushTheme returns.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.solsatra.android.ANMP.GloftPEHM.R;

public final class CompatPushBuilder extends PushBuilder
{
	public CompatPushBuilder(Context context)
	{
		super(context);
	}

	@Override
	public final Notification build() 
	{
		android.graphics.Bitmap bmap;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(R.drawable.notification_icon)
				.setWhen(when)
				.setContentIntent(contentIntent)
				.setTicker(title)
				.setAutoCancel(autoCancel);
		// Inside the quiet period setDefaults is never called, so no default sound, vibration or
		// lights are requested.
		if (!DontDisturbPolicy.isDontDisturbeTime(context))
		{
			if (SimplifiedAndroidUtils.customSoundEnabled && SimplifiedAndroidUtils.customSoundName != null)
			{
				try
				{
					int sound_resource = context.getResources().getIdentifier(SimplifiedAndroidUtils.customSoundName, "raw", context.getPackageName());
					// getIdentifier returns 0 when no raw resource has that name, so a missing
					// sound file falls back to DEFAULT_ALL.
					if (sound_resource > 0)
					{
						builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + 
										SimplifiedAndroidUtils.customSoundName));
						// Only vibration and lights come from the defaults here, because
						// DEFAULT_SOUND would replace the custom sound just set.
						builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
					}
					else
					{
						builder.setDefaults(Notification.DEFAULT_ALL);
					}
				}
				catch(Exception e)
				{
					builder.setDefaults(Notification.DEFAULT_ALL);
					e.printStackTrace();
				}
			}
			else
			{
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
		}
			
		bmap = BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon());
		builder.setLargeIcon(bmap);
		// Counts of 0 or 1 leave the number unset, so a single message shows no count.
		if (number > 1)
		{
			builder.setNumber(number);
		}
		if (this.deleteIntent != null)
		{
			builder.setDeleteIntent(this.deleteIntent);
		}
		return builder.build();
	}
}
