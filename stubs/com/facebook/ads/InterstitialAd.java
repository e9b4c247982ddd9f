// Stand-in for Facebook Audience Network (see README.md): a full-screen ad; see StandInAd.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    private InterstitialAdListener listener;

    /**
     * Context is ignored here, unlike the real class.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void onFailed(AdError adError) {
        listener.onError(this, adError);
    }

    @Override
    void onShown() {
        listener.onInterstitialDisplayed(this);
    }
}
