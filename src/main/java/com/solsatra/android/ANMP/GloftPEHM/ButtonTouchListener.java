/*
 * Tints an image button dark while a finger is on it. It calls activity.onButtonClick when the
 * finger lifts inside the view's bounds.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/** Darkens the button while pressed and triggers the click when released inside it */
final class ButtonTouchListener implements View.OnTouchListener
{
  final IGPFreemiumActivity activity;

  ButtonTouchListener(IGPFreemiumActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Any action other than down, up and move returns false.
   */
  public final boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = true;
    float x = event.getX();
    float y = event.getY();

    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      ((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;

    case MotionEvent.ACTION_UP:
      // The bounds are inclusive, so x from 0 to getWidth() counts as inside. A release inside
      // keeps the dark tint; only a release outside clears it.
      if (!(x < 0.0F) && !(x > view.getWidth()) && !(y < 0.0F) && !(y > view.getHeight()))
      {
        this.activity.onButtonClick();
        break;
      }
      ((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;

    case MotionEvent.ACTION_MOVE:
      // Dragging out clears the tint and dragging back in restores it, which mirrors what the
      // release check will decide.
      if (!(x < 0.0F) && !(x > view.getWidth()) && !(y < 0.0F) && !(y > view.getHeight()))
      {
        ((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        break;
      }
      ((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;

    default:
      handled = false;
      break;
    }
    return handled;
  }
}
