/*
 * Holds one container and keeps its tagged views in front. SetContainer installs a
 * TopLayerHierarchyListener on the container, and Refresh posts a TopLayerRaiser to it.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.ViewGroup;

/**
 * Keeps the views tagged with a TopLayerTag in front of the others in the container.
 */
public class TopLayer {
	static ViewGroup container;

	public static void SetContainer(ViewGroup layout) {
		container = layout;
		container.setOnHierarchyChangeListener(new TopLayerHierarchyListener((byte) 0));
	}

	static void Refresh() {
		// Before SetContainer there is no container, and Refresh does nothing.
		if (container != null) {
			container.post(new TopLayerRaiser());
		}
	}
}
