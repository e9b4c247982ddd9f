package com.ixderia.sgsdk.tgsdklib.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What the core hands an adapter: the app's context and its SGPROMO ad configuration.
 */
public class TGSDKAD {

    /**
     * The app has one SGPROMO configuration, so it is kept app-wide; the last TGSDKAD built sets it.
     */
    private static Map<String, String> sgpromo = new HashMap<>();

    private final Context context;

    public TGSDKAD(Context context, Map<String, String> sgpromo) {
        this.context = context;
        // Each new TGSDKAD replaces the configuration for every reader, including earlier TGSDKAD
        // objects. The caller's map is kept, not copied, so later changes to it show through.
        TGSDKAD.sgpromo = sgpromo;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The configured value of key, or null where the configuration lacks it.
     */
    public static String getFromSGPROMO(String key) {
        return sgpromo.get(key);
    }
}
