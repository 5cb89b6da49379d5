/*
 * Reports Facebook login results to native code with id 1 and a small JSON body.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.facebook.Session;
import com.facebook.SessionState;

/** Updates session when state is changed */
final class FacebookSessionCallback implements Session.StatusCallback
{
  public final void call(Session session, SessionState state, Exception exception)
  {
    // The flag is cleared before the call, so the deferred postToWall call runs only on the first
    // token update after the flag is set.
    if ((Game.sessionFlag) && (state.equals(SessionState.OPENED_TOKEN_UPDATED)))
    {
      Game.sessionFlag = false;
      Game.facebookGLSocialLib_postToWall(null, null, null, null, null);
    }

    if (session.isOpened())
    {
      Game.nativeFacebookCallback(1, true, "{\"login\":true}");
      Game.isLoginInProgress = false;
      Game.setShouldClearOpenGL(true);
    }
    else if (state.toString().equals("CLOSED_LOGIN_FAILED"))
    {
      // A failed-login state is reported even when no login was marked in progress. Other states
      // that are not open report failure only while a login is in progress.
      Game.nativeFacebookCallback(1, false, "{\"login\":false}");
    }
    else if (Game.isLoginInProgress)
    {
      Game.isLoginInProgress = false;
      Game.nativeFacebookCallback(1, false, "{\"login\":false}");
    }
  }
}
