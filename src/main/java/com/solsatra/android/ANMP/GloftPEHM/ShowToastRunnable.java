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
    // Duration 0 is Toast.LENGTH_SHORT. Toasts need a looper thread.
    Toast.makeText(context, context.getString(2131231589), 0).show();
  }
}
