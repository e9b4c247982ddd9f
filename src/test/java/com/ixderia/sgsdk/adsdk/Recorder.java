package com.ixderia.sgsdk.adsdk;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the core's listeners for the tests and the example: hears every listener call as one line
 * "adapter callback[: message]".
 */
class Recorder implements ITGADListener, ITGPreloadListener, ITGRewardVideoADListener, ITGADMonitorListener {

    /**
     * These are shared by every test, so no test may change their type.
     */
    static final TGSDKADConfig POP = new TGSDKADConfig(TGAdType.TGAdType3rdPop);
    static final TGSDKADConfig CP = new TGSDKADConfig(TGAdType.TGAdType3rdCP);
    static final TGSDKADConfig VIDEO = new TGSDKADConfig(TGAdType.TGAdType3rdVideo);
    static final TGSDKADConfig AWARD = new TGSDKADConfig(TGAdType.TGAdType3rdAward);

    final List<String> calls = new ArrayList<>();

    /**
     * A TGSDKAD on a started Robolectric Activity, whose SGPROMO configuration holds the given
     * keys and values in turn.
     */
    static TGSDKAD tgsdkad(String... keysAndValues) {
        Map<String, String> sgpromo = new HashMap<>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key, as in tgsdkad("a", "1", "b").
        for (int i = 0; i < keysAndValues.length; i += 2)
            sgpromo.put(keysAndValues[i], keysAndValues[i + 1]);
        // setup() takes the activity through create, start and resume, so adapters get a live
        // Activity. Building a TGSDKAD also replaces the app-wide SGPROMO for any earlier one.
        return new TGSDKAD(Robolectric.buildActivity(Activity.class).setup().get(), sgpromo);
    }

    /**
     * Hands the adapter this recorder as its four listeners and inits it, as the core does.
     */
    <T extends ITGSDKAD> T start(T adapter, TGSDKAD tgsdkad) {
        // The preload listener is not set here; each preload call passes its own.
        adapter.setADListener(this);
        adapter.setRewardVideoADListener(this);
        adapter.setADMonitorListener(this);
        // init comes last so that anything it reports already has a listener.
        adapter.init(tgsdkad);
        return adapter;
    }

    /**
     * Every heard call lands here; TGSDKADExample overrides this to print calls instead of storing
     * them.
     */
    void hear(String call) {
        calls.add(call);
    }

    /**
     * The calls heard since the last take, which it forgets.
     */
    List<String> take() {
        // Copy first, so that clearing the list does not empty what is returned.
        List<String> heard = new ArrayList<>(calls);
        calls.clear();
        return heard;
    }

    @Override
    public void onShowSuccess(String name) {
        hear(name + " onShowSuccess");
    }

    @Override
    public void onShowFailed(String name, String error) {
        hear(name + " onShowFailed: " + error);
    }

    @Override
    public void onADClick(String name) {
        hear(name + " onADClick");
    }

    @Override
    public void onADComplete(String name) {
        hear(name + " onADComplete");
    }

    @Override
    public void onADClose(String name) {
        hear(name + " onADClose");
    }

    @Override
    public void onCPADLoaded(String name) {
        hear(name + " onCPADLoaded");
    }

    @Override
    public void onVideoADLoaded(String name) {
        hear(name + " onVideoADLoaded");
    }

    @Override
    public void onADAwardSuccess(String name) {
        hear(name + " onADAwardSuccess");
    }

    @Override
    public void onADAwardFailed(String name, String error) {
        hear(name + " onADAwardFailed: " + error);
    }

    @Override
    public void onADFetchFailed(String name, String error) {
        hear(name + " onADFetchFailed: " + error);
    }
}
