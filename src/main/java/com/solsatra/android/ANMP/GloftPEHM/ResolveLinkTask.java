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
		// Falls back to the raw url when the lookup returns null. The "link:" prefix is removed
		// either way.
		String s1 = SplashScreenActivity.access$700(owner.activity, url);
		if (s1 == null) {
			s1 = url;
		}
		owner.openUrl(s1.replace("link:", ""));
	}
}
