// Stand-in for Google Mobile Ads' InterstitialAd (not served here): only what AndroidTimeActivity
// calls. It loads no ad, so it is never loaded and shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {

    /**
     * The listener is dropped here, unlike the real SDK, which keeps it for callbacks.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
