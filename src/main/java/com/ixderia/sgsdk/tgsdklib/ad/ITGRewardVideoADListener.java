package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Hears whether a closed rewarded ad earns its reward.
 */
public interface ITGRewardVideoADListener {

    /**
     * The Facebook tests expect this call even for a dismissed interstitial.
     */
    void onADAwardSuccess(String name);

    void onADAwardFailed(String name, String error);
}
