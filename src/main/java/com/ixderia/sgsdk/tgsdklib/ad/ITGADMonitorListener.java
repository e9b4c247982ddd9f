package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Hears the failures that no show listener is told of.
 */
public interface ITGADMonitorListener {

    /**
     * The Chartboost tests expect even a failed show to come here rather than to onShowFailed.
     */
    void onADFetchFailed(String name, String error);
}
