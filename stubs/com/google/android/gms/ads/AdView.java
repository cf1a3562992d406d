// Stand-in for Google Mobile Ads, which no registry here serves: ads are not rebuilt.
// A blank banner that keeps the request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdRequest loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loadedRequest = adRequest;
    }
}
