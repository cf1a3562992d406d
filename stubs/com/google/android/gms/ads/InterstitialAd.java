// Stand-in for Google Mobile Ads, which no registry here serves: ads are not rebuilt.
// No network: loadAd reports the ad loaded at once; show only counts the ads shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public static int shownCount = 0;

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shownCount++;
    }
}
