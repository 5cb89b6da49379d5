/*
 * Shows a short toast with the toast_no_app_for_link string, using the renderer's shared context.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.widget.Toast;

final class ShowToastRunnable
  implements Runnable
{
  ShowToastRunnable() {}
  
  @Override
  public final void run()
  {
    Context context = GameRenderer.context;
    // Toasts need a looper thread.
    Toast.makeText(context, context.getString(R.string.toast_no_app_for_link), Toast.LENGTH_SHORT).show();
  }
}
