package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * One ad request: the type of ad that the core wants preloaded, checked or shown.
 */
public class TGSDKADConfig {

    /**
     * The field is public, and Recorder's shared constants rely on no one reassigning it.
     */
    public TGAdType type;

    public TGSDKADConfig(TGAdType type) {
        this.type = type;
    }
}
