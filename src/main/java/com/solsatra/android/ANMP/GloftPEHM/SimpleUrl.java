/*
 * Concrete BaseUrl that stores the given URL unchanged.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class SimpleUrl extends BaseUrl {

	public SimpleUrl(String url) {
		super(url);
	}
}
