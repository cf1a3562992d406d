// Stand-in for Google Mobile Ads, which no registry here serves: ads are not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
