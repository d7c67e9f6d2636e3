// Stand-in for the Google Mobile Ads SDK's AdRequest (not served by the reachable registries):
// an empty request; no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			// Carries no settings, unlike the SDK's builder.
			return new AdRequest();
		}
	}
}
