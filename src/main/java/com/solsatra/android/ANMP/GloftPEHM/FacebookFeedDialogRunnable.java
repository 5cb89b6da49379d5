/*
 * Opens the feed dialog for the active session, using Game.pendingPostBundle as its parameters;
 * the outcome goes through FacebookFeedCompleteListener.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class FacebookFeedDialogRunnable
  implements Runnable
{
  FacebookFeedDialogRunnable() {}
  
  @Override
  public final void run()
  {
    try
    {
      WebDialog.FeedDialogBuilder feedDialogBuilder = new WebDialog.FeedDialogBuilder(Game.currentActivity, Session.getActiveSession(), Game.pendingPostBundle);
      feedDialogBuilder.setOnCompleteListener(new FacebookFeedCompleteListener(this));
      feedDialogBuilder.build().show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // If building or showing the dialog throws, native code gets the same code 1 failure call
      // that graph request errors produce.
      Game.nativeFacebookCallback(1, false, "");
    }
  }
}
