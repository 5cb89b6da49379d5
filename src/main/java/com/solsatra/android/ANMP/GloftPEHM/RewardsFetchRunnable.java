/*
 * Asks the rewards server for pending items and reports each item's type and amount to the
 * callback. If any items arrived, it then reports the message title and content. The HTTP call
 * runs on the calling thread, and a garbage collection is requested at the end in every case.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardsFetchRunnable
  implements Runnable
{
  final String gameCode;
  final int langIndex;
  final RewardListener callback;

  RewardsFetchRunnable(String gameCode, int langIndex, RewardListener callback)
  {
    this.gameCode = gameCode;
    this.langIndex = langIndex;
    this.callback = callback;
  }

  public final void run()
  {
    try
    {
      // The language is looked up by the index given at construction, so the index must be valid
      // for IGPFreemiumActivity.languages.
      String url = IGPFreemiumActivity.server() + "/redir/rewards.php?action=retrieveItems&game_code=" + this.gameCode + "&game_ver=" + "2.3.3d" + "&lang=" + IGPFreemiumActivity.languages[this.langIndex] + "&androidid=" + "0000000" + "&user=" + "0000000" + "&hdidfv=" + Device.getHDIDFV();

      String response = IGPFreemiumActivity.getHttpResponse(url);
      // A null reply ends the run with no callback at all.
      if (response != null)
      {
        JSONObject result = new JSONObject(response);
        int status = result.getInt("status");
        if (status == 0)
        {
          JSONArray items = result.getJSONArray("items");

          for (int j = 0; j < items.length(); j++)
          {
            // Each getter throws if its key is missing or has another type. The run then ends in
            // the catch, after earlier items were already reported and without onRetrieveComplete.
            JSONObject item = items.getJSONObject(j);
            item.getInt("id");
            String type = item.getString("type");
            int amount = item.getInt("amount");
            item.getInt("isInstall");
            item.getString("destGameCode");
            item.getString("creation");
            this.callback.onItemReceived(type, amount);
          }

          if (items.length() != 0)
          {
            JSONObject message = result.getJSONObject("message");
            String title = message.getString("title");
            String content = message.getString("content");
            this.callback.onRetrieveComplete(title, content);
          }
        }
        else
        {
          result.getString("message");
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("Exception occured: ").append(e.getMessage());
    }
    System.gc();
  }
}
