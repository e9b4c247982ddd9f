package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

/**
 * Base of TGSDKADLeadbolt: carries the core's adapter contract.
 */
public abstract class TGSDKADLeadboltVersion implements ITGSDKAD {
}
