package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Hears that a preloaded ad is ready to show.
 */
public interface ITGPreloadListener {

    void onCPADLoaded(String name);

    /**
     * The Leadbolt tests expect this call even for a preloaded pop ad.
     */
    void onVideoADLoaded(String name);
}
