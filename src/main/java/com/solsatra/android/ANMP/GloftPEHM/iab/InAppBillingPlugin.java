/*
 * Gives the billing code the game's current activity, as Game.getActivityContext returns it, for
 * dialogs, toasts and queries.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;

import com.solsatra.android.ANMP.GloftPEHM.Game;

/**
 * Hands billing the game's activity.
 */
public class InAppBillingPlugin
{
	public static Activity getActivityContext()
	{
		return Game.getActivityContext();
	}
}
