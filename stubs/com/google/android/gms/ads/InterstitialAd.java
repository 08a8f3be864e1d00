// Stand-in for the outside ad service's interstitial (com.google.android.gms.ads), so that the
// app's code runs without it: it never has an ad, and each load tells the listener that it failed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private static final int ERROR_CODE_NO_FILL = 3;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Fails at once; the library loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
