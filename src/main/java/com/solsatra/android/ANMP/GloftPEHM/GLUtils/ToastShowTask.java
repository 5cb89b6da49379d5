/*
 * Shows the shared "please wait" toast on the UI thread, reusing SUtils.toast and creating it only
 * on first use.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.widget.Toast;

import com.solsatra.android.ANMP.GloftPEHM.R;

final class ToastShowTask implements Runnable
{
    final ToastShowRunnable owner;

    ToastShowTask(final ToastShowRunnable owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            if (SUtils.toast == null) {
                SUtils.toast = Toast.makeText(SUtils.getContext(), R.string.toast_please_wait, this.owner.duration);
            }
            SUtils.toast.setText(R.string.toast_please_wait);
            SUtils.toast.setDuration(this.owner.duration);
            // Shows the toast only when it has no view or its view is not on screen, so repeated
            // calls don't stack toasts. Exceptions are dropped.
            if (SUtils.toast.getView() == null || !SUtils.toast.getView().isShown()) {
                SUtils.toast.show();
            }
        }
        catch (Exception ex) {}
    }
}
