package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * The third-party ad types that the core asks an adapter for.
 */
public enum TGAdType {
    /**
     * The Chartboost tests treat Pop, CP and Video as one interstitial format.
     */
    TGAdType3rdPop,
    TGAdType3rdCP,
    TGAdType3rdVideo,
    TGAdType3rdAward
}
