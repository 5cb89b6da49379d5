/*
 * Requests focus first for the view of the static VirtualKeyboard.target, then for the keyboard's
 * recorded focus view, so the recorded view ends up focused when both exist.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

final class FocusRunnable implements Runnable {
    	final VirtualKeyboard vk;
    	
    	FocusRunnable(final VirtualKeyboard owner)
    	{
    		this.vk = owner;
    	}
    	
    	 @Override
         public final void run() {
        	 if (VirtualKeyboard.target.getView() != null) {
        		 VirtualKeyboard.target.getView().requestFocus();
        	 }
        	 
        	 if (vk.focusView != null) {
        		 vk.focusView.requestFocus();
        	 }
        }
    }
