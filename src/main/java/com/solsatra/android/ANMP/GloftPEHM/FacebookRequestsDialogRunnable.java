/*
 * Opens the Facebook requests dialog on the current activity for the active session, passing
 * recipients, notification text and message as dialog parameters. The outcome is handled by
 * FacebookRequestsCompleteListener. Nothing here catches exceptions, so a failure to build or show
 * the dialog propagates to whoever runs this.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class FacebookRequestsDialogRunnable
  implements Runnable
{
  final String recipients;
  final String notificationText;
  final String message;

  FacebookRequestsDialogRunnable(String recipients, String notificationText, String message)
  {
    this.recipients = recipients;
    this.notificationText = notificationText;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    Bundle params = new Bundle();
    // Each value is put even when null; Bundle accepts null strings.
    params.putString("to", this.recipients);
    params.putString("notification_text", this.notificationText);
    params.putString("message", this.message);
    WebDialog.RequestsDialogBuilder requestsDialogBuilder = new WebDialog.RequestsDialogBuilder(Game.currentActivity, Session.getActiveSession(), params);
    requestsDialogBuilder.setOnCompleteListener(new FacebookRequestsCompleteListener(this));
    requestsDialogBuilder.build().show();
  }
}
