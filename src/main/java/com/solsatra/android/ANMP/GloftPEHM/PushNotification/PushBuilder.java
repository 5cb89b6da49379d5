/*
 * Base class for notification builders; subclasses read the protected fields that callers fill and
 * turn them into a Notification in build.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public abstract class PushBuilder
{
	protected Context context;
	protected CharSequence title;
	protected CharSequence text;
	protected long when;
	protected PendingIntent contentIntent;
	protected PendingIntent deleteIntent;
	protected boolean autoCancel;
	protected int number;
	/**
	 * Nothing here gives these fields values, so callers must fill every field the chosen subclass
	 * reads.
	 */
	protected CharSequence[] lines;

	public PushBuilder(Context context)
	{
		this.context = context;
	}

	public abstract Notification build();
}
