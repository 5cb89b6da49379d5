/*
 * Reports the feed dialog's outcome to native code as a single boolean. The value is true only
 * when there is no error and the result bundle holds a post_id. A result without a post_id, a
 * cancellation or any other error all report false.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FacebookFeedCompleteListener
  implements WebDialog.OnCompleteListener
{
  final FacebookFeedDialogRunnable dialogRunnable;

  FacebookFeedCompleteListener(FacebookFeedDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onComplete(Bundle values, FacebookException error)
  {
    if (error == null)
    {
      if (values.getString("post_id") != null)
      {
        Game.nativeFacebookPostToWallSent(true);
        return;
      }
      Game.nativeFacebookPostToWallSent(false);
      return;
    }
    if ((error instanceof FacebookOperationCanceledException)) {}
    Game.nativeFacebookPostToWallSent(false);
  }
}
