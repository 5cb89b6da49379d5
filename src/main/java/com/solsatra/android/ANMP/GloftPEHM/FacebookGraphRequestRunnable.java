/*
 * Turns a path-plus-query string into a Graph request on the active session and runs it
 * asynchronously; the result goes to FacebookRequestCallback. If no session is open, nothing is
 * sent and native code gets no callback at all.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;

final class FacebookGraphRequestRunnable
  implements Runnable
{
  /**
   * A path optionally followed by "?" and key=value pairs; values are passed through without URL
   * decoding.
   */
  final String url;
  final int requestMethod;

  FacebookGraphRequestRunnable(String url, int requestMethod)
  {
    this.url = url;
    this.requestMethod = requestMethod;
  }
  
  // Splits the query string of the url into request parameters; method 0 is GET, anything else POST.
  @Override
  public final void run()
  {
    Session session = Session.getActiveSession();
    if ((session != null) && (session.isOpened()))
    {
      session.getAccessToken();
      Bundle params = new Bundle();
      String path;
      // For example, "me/feed?message=hi&link=x" gives the path "me/feed" with the parameters
      // message=hi and link=x.
      if (this.url.contains("?"))
      {
        int queryStart = this.url.indexOf('?');
        path = this.url.substring(0, queryStart);
        String query = this.url.substring(queryStart + 1, this.url.length());
        if (query.contains("&"))
        {
          // Pairs without "=" are skipped. For "a=b=c", TextUtils.split yields three pieces and
          // only "b" is kept as the value.
          String[] pairs = TextUtils.split(query, "&");
          int count = pairs.length;
          int k = 0;
          while (k < count)
          {
            String pair = pairs[k];
            if (pair.contains("="))
            {
              String[] keyValue = TextUtils.split(pair, "=");
              params.putString(keyValue[0], keyValue[1]);
            }
            k++;
          }
        }
        else if (query.contains("="))
        {
          // A lone pair is split at the first "=" only, so here "a=b=c" keeps "b=c" whole.
          int separator = query.indexOf('=');
          String key = query.substring(0, separator);
          String value = query.substring(separator + 1, query.length());
          params.putString(key, value);
        }
      }
      else
      {
        path = this.url;
      }
      // A requestMethod of 0 selects GET; every other value selects POST.
      HttpMethod method = (this.requestMethod == 0) ? HttpMethod.GET : HttpMethod.POST;
      new RequestAsyncTask(new Request(Session.getActiveSession(), path, params, method, new FacebookRequestCallback(this))).execute(new Void[0]);
    }
  }
}
