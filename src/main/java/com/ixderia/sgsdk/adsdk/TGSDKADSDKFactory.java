package com.ixderia.sgsdk.adsdk;

import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

/**
 * Shared checks for the ad-network adapters.
 */
public class TGSDKADSDKFactory {

    /**
     * True where the SGPROMO configuration holds a non-empty value for key; the sdk names the
     * adapter in the debug line for a missing key.
     */
    public static boolean checkADSDKParams(String sdk, String key) {
        // TextUtils.isEmpty treats null and "" alike, so an absent key and an empty value both
        // fail the check.
        if (TextUtils.isEmpty(TGSDKAD.getFromSGPROMO(key))) {
            TGSDKUtil.debug(sdk + " SGPROMO lacks " + key);
            return false;
        }
        return true;
    }
}
