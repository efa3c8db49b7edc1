// Stand-in for the Domob ad SDK, which can't be had here: loading makes the interstitial ready at
// once and tells the listener; showing a ready one tells the listener it is presented and uses it up.
package cn.domob.android.ads;

import android.app.Activity;

public class DomobInterstitialAd {
	private DomobInterstitialAdListener listener;
	private boolean ready;

	public DomobInterstitialAd(Activity activity, String publisherId, String placementId, String size) {
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		ready = true;
		if (listener != null) {
			listener.onInterstitialAdReady();
		}
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	/**
	 * Draws nothing, unlike the real SDK's full-screen ad; the activity is unused.
	 */
	public void showInterstitialAd(Activity activity) {
		if (ready) {
			ready = false;
			if (listener != null) {
				listener.onInterstitialAdPresent();
			}
		}
	}
}
