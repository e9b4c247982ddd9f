package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

/**
 * Base of TGSDKADFacebook: carries the core's adapter contract.
 */
public abstract class TGSDKADFacebookVersion implements ITGSDKAD {
}
