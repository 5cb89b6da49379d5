/*
 * Builds a long toast from the message, anchors it at the bottom and keeps it in Game.currentToast
 * before showing it.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Runnable that shows a toast message at the bottom of the screen */
final class ToastRunnable implements Runnable
{
  final StringBuilder message;

  ToastRunnable(StringBuilder message)
  {
    this.message = message;
  }

  public final void run()
  {
    Game.currentToast = Toast.makeText(Game.currentActivity, this.message, Toast.LENGTH_LONG);
    Game.currentToast.setGravity(Gravity.BOTTOM, 0, 0);
    if (Game.getCountry().equals("JP"))
    {
      // For the JP country code the text shrinks to 12 sp. This relies on the default toast view
      // being a LinearLayout whose first child is its TextView.
      LinearLayout layout = (LinearLayout)Game.currentToast.getView();
      TextView textView = (TextView)layout.getChildAt(0);
      textView.setTextSize(12.0F);
    }
    Game.currentToast.show();
  }
}
