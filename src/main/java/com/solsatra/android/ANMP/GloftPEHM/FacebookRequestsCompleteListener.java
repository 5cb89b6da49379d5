/*
 * Reports the requests dialog's result to native code with code 1. The string "true" is sent only
 * when there is no error and the bundle has a "request" value. A missing value, a cancellation or
 * any other error all end in the same false call.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FacebookRequestsCompleteListener
  implements WebDialog.OnCompleteListener
{
  final FacebookRequestsDialogRunnable dialogRunnable;

  FacebookRequestsCompleteListener(FacebookRequestsDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onComplete(Bundle values, FacebookException error)
  {
    if (error == null)
    {
      // When "request" is absent, control falls through to the final false call.
      if (values.getString("request") != null)
      {
        Game.nativeFacebookCallback(1, true, "true");
        return;
      }
    }
    else if (!(error instanceof FacebookOperationCanceledException))
    {
      Game.nativeFacebookCallback(1, false, "");
      return;
    }
    Game.nativeFacebookCallback(1, false, "");
  }
}
