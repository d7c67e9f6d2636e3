// Stand-in for the Google Mobile Ads SDK's interstitial: it serves no ad, so isLoaded() is false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false; the SDK's returns true after an ad loads.
		return false;
	}

	public void show() {
	}
}
