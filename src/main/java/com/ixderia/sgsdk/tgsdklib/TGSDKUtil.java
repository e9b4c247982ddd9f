package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

/**
 * The core's utilities; the adapters use only its debug log.
 */
public class TGSDKUtil {

    /**
     * Every debug line goes to logcat at debug level, under the tag TGSDK.
     */
    public static void debug(String msg) {
        Log.d("TGSDK", msg);
    }
}
