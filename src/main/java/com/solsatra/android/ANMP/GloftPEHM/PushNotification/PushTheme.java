/*
 * Chooses the notification's large icon from the pushed message's settings.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;

import com.solsatra.android.ANMP.GloftPEHM.R;

/** The notification's large icon. */
final class PushTheme
{
	/** The message's customIcon when the game has a drawable of that name, else the notification icon. */
	static int getIcon()
	{
		Context context = SimplifiedAndroidUtils.getContext();
		if (SimplifiedAndroidUtils.hasCustomIcon && SimplifiedAndroidUtils.customIcon != null && context != null)
		{
			// getIdentifier returns 0 when no drawable has that name, so a misspelled customIcon
			// falls back to the default icon.
			int icon = context.getResources().getIdentifier(SimplifiedAndroidUtils.customIcon, "drawable", context.getPackageName());
			if (icon > 0)
				return icon;
		}
		return R.drawable.notification_icon;
	}
}
