// Stand-in for Facebook Audience Network (see README.md): a rewarded video, whose showing logs an
// impression; see StandInAd.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        listener.onLoggingImpression(this);
    }
}
