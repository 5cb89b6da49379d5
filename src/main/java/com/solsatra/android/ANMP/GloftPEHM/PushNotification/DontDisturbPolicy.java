/*
 * Decides whether a push should arrive quietly, from the system ringer mode alone.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;
import android.media.AudioManager;

/** Quiet time: while the phone's ringer is silent or on vibrate, a push brings no sound, vibration or light. */
final class DontDisturbPolicy
{
	static boolean isDontDisturbeTime(Context context)
	{
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// A null AudioManager counts as not quiet; silent and vibrate both differ from normal, so
		// both count as quiet.
		return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
	}
}
