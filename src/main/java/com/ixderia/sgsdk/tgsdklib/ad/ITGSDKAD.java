/*
 * Declares the calls through which the core drives one ad network's adapter. The tests, playing
 * the core, hand it three listeners by setter and then init it with a TGSDKAD, preload each ad
 * type with a separate preload listener, ask couldShow, show, and pass on the back press and the
 * activity's lifecycle.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * The contract through which the core drives one ad network's adapter.
 */
public interface ITGSDKAD {

    void init(TGSDKAD tgSDKAD);

    boolean checkParams(TGSDKAD tgsdkad);

    String name();

    String platformId();

    /**
     * The preload listener comes with each call rather than through a setter; the tests expect one
     * of its loaded calls once the requested type is cached.
     */
    void preload(TGSDKAD tgSDKAD, TGSDKADConfig adconfig, ITGPreloadListener l);

    boolean couldShow(TGSDKADConfig adconfig);

    void setADListener(ITGADListener l);

    void setRewardVideoADListener(ITGRewardVideoADListener l);

    void setADMonitorListener(ITGADMonitorListener l);

    void show(Activity activity, TGSDKAD tgSDKAD, TGSDKADConfig adconfig);

    void back(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults);
}
