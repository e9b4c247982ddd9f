// Stand-in for Facebook Audience Network (see README.md): what its two ad formats share. Its ad
// service cannot be reached here, so no ad is fetched: loading makes the ad ready where it has a
// placement id and was not destroyed, showing uses it up. A user's click, completion or close has
// no screen here; a test calls the ad's listener for it.
package com.facebook.ads;

import android.text.TextUtils;

abstract class StandInAd implements Ad {

    private final String placementId;
    private boolean loaded = false;
    private boolean destroyed = false;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    abstract void onLoaded();

    abstract void onFailed(AdError adError);

    abstract void onShown();

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Calls the listener before returning, unlike the SDK, which loads asynchronously over the
     * network.
     */
    public void loadAd() {
        if (destroyed || TextUtils.isEmpty(placementId)) {
            onFailed(new AdError(1, destroyed ? "ad destroyed" : "no placement id"));
            return;
        }
        loaded = true;
        onLoaded();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded)
            return false;
        loaded = false;
        onShown();
        return true;
    }

    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
