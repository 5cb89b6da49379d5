/*
 * Calls TopLayer.Refresh each time a child is added to the watched group; removals do nothing.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.View;
import android.view.ViewGroup;

final class TopLayerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	private TopLayerHierarchyListener() {
		
	}

	TopLayerHierarchyListener(byte unused) {
		this();
	}
	
	public final void onChildViewAdded(View parent, View child) {
		TopLayer.Refresh();
	}

	public final void onChildViewRemoved(View parent, View child) {
	}

}
