/*
 * Forwards a Graph response to native code with code 1. On success it passes true and the graph
 * object's JSON text; on any error it passes false and an empty string.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.facebook.Request;
import com.facebook.Response;

final class FacebookRequestCallback
  implements Request.Callback
{
  final FacebookGraphRequestRunnable requestRunnable;

  FacebookRequestCallback(FacebookGraphRequestRunnable requestRunnable)
  {
    this.requestRunnable = requestRunnable;
  }
  
  @Override
  public final void onCompleted(Response response)
  {
    if (response.getError() == null)
    {
      Game.nativeFacebookCallback(1, true, response.getGraphObject().getInnerJSONObject().toString());
      return;
    }
    Game.nativeFacebookCallback(1, false, "");
  }
}
