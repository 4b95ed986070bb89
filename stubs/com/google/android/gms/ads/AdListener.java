// Stand-in for the Google Mobile Ads listener, which no served package provides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
