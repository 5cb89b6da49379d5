/*
 * Shows the disclaimer text in a scrollable dialog whose close button cancels it, which runs
 * FirstRunCancelListener.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

/** Show a dialog for disclaimer window */
final class TextDialogRunnable implements Runnable
{
  /**
   * The builder stays in Game.alertDialogBuilder and the dialog in Game.primaryDialog.
   */
  public final void run()
  {
    Game.alertDialogBuilder = new AlertDialog.Builder(Game.currentActivity);

    ScrollView scrollView = new ScrollView(Game.currentActivity);
    TextView textView = new TextView(Game.currentActivity);
    textView.setText(Game.disclaimerMessage);
    scrollView.addView(textView);
    Game.alertDialogBuilder.setView(scrollView);

    // DialogCancelListener calls cancel rather than dismiss, and that is what triggers the cancel
    // listener set below.
    Game.alertDialogBuilder.setNegativeButton(Game.disclaimerButton, new DialogCancelListener(this));

    Game.alertDialogBuilder.setOnKeyListener(new TextDialogBackKeyListener(this));

    Game.alertDialogBuilder.setOnCancelListener(new FirstRunCancelListener(this));

    // Set before the dialog shows and cleared by FirstRunCancelListener, so it marks the
    // disclaimer as open until it is canceled.
    Game.isSpecialFlag = true;
    Game.primaryDialog = Game.alertDialogBuilder.create();
    Game.primaryDialog.show();
  }
}
