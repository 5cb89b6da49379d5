/*
 * A StateListener whose start and stop callbacks do nothing.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.StateListener;

final class NoopHtmlCallback
  implements StateListener
{
  @Override
  public final void onStarted() {}
  
  @Override
  public final void onStopped() {}
}
