/*
 * A static holder: context stays null until setContext is called, then keeps the last activity
 * passed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;

/**
 * Holds the activity that sending info uses.
 */
public class SendInfo
{
  static Activity context;

  public static void setContext(Activity activity)
  {
    context = activity;
  }
}
