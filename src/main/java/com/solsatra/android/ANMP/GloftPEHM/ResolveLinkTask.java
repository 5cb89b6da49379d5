/*
 * Runnable that resolves a link through SplashScreenActivity, falls back to the raw URL when that
 * returns null, and opens the result without its link: prefix.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class ResolveLinkTask implements Runnable {
	final SplashLinkHandler owner;
	final String url;

	ResolveLinkTask(SplashLinkHandler owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void run() {
		String link = SplashScreenActivity.resolveLink(url);
		if (link == null) {
			link = url;
		}
		owner.openUrl(link.replace("link:", ""));
	}
}
