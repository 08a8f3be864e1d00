// Stand-in for the outside ad service's listener (com.google.android.gms.ads), so that the
// app's code runs without it. Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
