/*
 * Abstract holder for a URL string that subclasses pass in through the constructor.
 */
package com.solsatra.android.ANMP.GloftPEHM;

abstract class BaseUrl {
	protected String url;

	public BaseUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}
}
