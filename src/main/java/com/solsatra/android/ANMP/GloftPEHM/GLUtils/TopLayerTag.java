/*
 * Marker set as a view tag so that TopLayerRaiser keeps that view on top.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

final class TopLayerTag {
	private TopLayerTag() {
		super();
	}

	TopLayerTag(byte unused) {
		this();
	}
}
