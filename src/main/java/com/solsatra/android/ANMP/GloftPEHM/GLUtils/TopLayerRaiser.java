/*
 * Raises each TopLayer.container child tagged with a TopLayerTag above the untagged children.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.View;

import java.util.ArrayList;

final class TopLayerRaiser implements Runnable {
	TopLayerRaiser() {
	}
	
	@Override
	public final void run() {
		ArrayList<View> views = new ArrayList<View>();
        	
    	for (int i = 0; i < TopLayer.container.getChildCount(); i ++) {
    		View currentChild = TopLayer.container.getChildAt(i);
    	
    		if (currentChild.getTag() instanceof TopLayerTag) {
    			views.add(currentChild);
    		}
    	}
    	
    	// Matches are collected first because bringToFront reorders the children, which would
    	// shift indices during the scan.
    	for (View v : views) {
    		v.bringToFront();
    	}
	}
}
