// Stand-in for the Chartboost SDK (see README.md): the error type of its failure callbacks.
package com.chartboost.sdk.Model;

public class CBError {

    /** Why an ad could not be cached or shown. */
    public enum CBImpressionError {
        /**
         * The real Chartboost enum has many more values than these two.
         */
        SESSION_NOT_STARTED,
        AD_NOT_READY
    }
}
