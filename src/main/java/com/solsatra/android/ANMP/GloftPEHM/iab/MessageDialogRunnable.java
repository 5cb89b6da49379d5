/*
 * Builds and shows a billing alert with the activity that is current at run time, so it must run
 * on the UI thread. Title and message are resource ids that are resolved only then. The OK button
 * has no listener of its own; pressing it dismisses the dialog, and every dismissal reaches the
 * helper's onDismiss.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Shows a billing message dialog on the UI thread: the title and message strings, the
 * description (when there is one) under the message, and an OK button. Its dismissal tells the
 * helper.
 */
final class MessageDialogRunnable implements Runnable
{
	final GMPHelper helper;
	final int titleId;
	final int messageId;
	final String description;

	MessageDialogRunnable(GMPHelper helper, int titleId, int messageId, String description)
	{
		this.helper = helper;
		this.titleId = titleId;
		this.messageId = messageId;
		this.description = description;
	}

	@Override
	public final void run()
	{
		Activity activity = InAppBillingPlugin.getActivityContext();
		// Resolved when run, not when constructed.
		String message = activity.getString(this.messageId);
		if (!TextUtils.isEmpty(this.description))
		{
			// A null or empty description leaves the message as the resource text alone.
			message = message + "\n" + this.description;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(this.titleId).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialogInterface)
			{
				helper.onDismiss();
			}
		});
		dialog.show();
	}
}
