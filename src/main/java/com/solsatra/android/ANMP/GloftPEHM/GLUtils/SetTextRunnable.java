/*
 * Loads text into the virtual keyboard and moves the cursor after its last character.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.View;

final class SetTextRunnable implements Runnable {
    	final VirtualKeyboard vk;
    	final String text;
    	final View view;
    	
    	SetTextRunnable(final VirtualKeyboard owner, final String text, final View view)
    	{
    		this.vk = owner;
    		this.text = text;
    		this.view = view;
    	}
    	
    	@Override
    	public final void run() {
    		vk.setText(text);
            vk.setSelection(vk.getText().length());
            // Stores the view so FocusRunnable or FocusViewRunnable can later give focus back to
            // it.
            vk.focusView = view;
            vk.requestFocus();
    	}
    }
