/*
 * Stand-in for the ad request of the mobile ads service, which is not rebuilt here. It carries no
 * options; AdView.loadAd ignores it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
