/*
 * Returns focus to the view the keyboard last recorded, and does nothing when no view has been
 * recorded.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

final class FocusViewRunnable implements Runnable {
    	final VirtualKeyboard vk;
    	
    	FocusViewRunnable(final VirtualKeyboard owner)
    	{
    		this.vk = owner;
    	}
    	
    	 @Override
         public final void run() {
    		 if (vk.focusView != null) {
    			 vk.focusView.requestFocus();
    		 }
        }
    }
