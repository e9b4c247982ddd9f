/*
 * Connects the Leadbolt AppTracker SDK to this SDK's ad adapter calls through two placements:
 * "video" for award and video configs and "inapp" for every other type. init registers this object
 * as AppTracker's module listener and starts a session with the configured app key. preload caches
 * the placement, couldShow asks AppTracker whether it is ready, and show loads it into the
 * activity. Show success, clicks and closes come back through the module callbacks, and
 * couldReward, set from onMediaFinished, decides at close whether the reward listener hears
 * success or failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public final class TGSDKADLeadbolt extends TGSDKADLeadboltVersion implements AppModuleListener {

    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Holds the last onMediaFinished result; onModuleClosed reads it and resets it, and show does
     * not clear it.
     */
    private boolean couldReward = false;

    public TGSDKADLeadbolt() {

    }

    @Override
    public void init(TGSDKAD tgSDKAD) {
        AppTracker.setModuleListener(this);

        String key = tgSDKAD.getFromSGPROMO("LeadboltAppKey");
        Context context = tgSDKAD.getContext();

        // The session is started with the app key from the promo settings and the auto-cache
        // option; checkParams tests that same key.
        AppTracker.startSession(context, key, AppTracker.ENABLE_AUTO_CACHE);

    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "LeadboltAppKey"))
            return false;

        return true;
    }

    @Override
    public String name() {
        return "leadbolt";
    }

    @Override
    public String platformId()
    {
        return "12";
    }

    @Override
    public void preload(TGSDKAD tgSDKAD, TGSDKADConfig adconfig, ITGPreloadListener l) {
        if (l != null)
            preloadListener = l;

        Context context = tgSDKAD.getContext();

        // Award and video share the "video" placement; every other type, pop and CP included, uses
        // "inapp".
        switch (adconfig.type)
        {
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                AppTracker.loadModuleToCache(context, "video");
                break;
            default:
                AppTracker.loadModuleToCache(context, "inapp");
                break;
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig)
    {
        switch (adconfig.type)
        {
            case TGAdType3rdAward:
            case TGAdType3rdVideo:
                return AppTracker.isAdReady("video");
            default:
                return AppTracker.isAdReady("inapp");
        }
    }

    @Override
    public void setADListener(ITGADListener l) {
        if (l != null)
            listener = l;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener l) {
        if (l != null)
            rewardAdListener = l;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener l) {
        if (l != null)
            monitorListener = l;
    }

    @Override
    public void show(Activity activity, TGSDKAD tgSDKAD, TGSDKADConfig adconfig) {
        // When the placement is not ready, nothing is loaded and a listener, if set, hears a show
        // failure; success is reported later by onModuleLoaded, not here.
        if (!this.couldShow(adconfig))
        {
            if (listener != null)
                listener.onShowFailed(this.name(), "Leadbolt not ready");
        }
        else
        {
            switch (adconfig.type)
            {
                case TGAdType3rdAward:
                case TGAdType3rdVideo:
                    AppTracker.loadModule(activity, "video");
                    break;
                default:
                    AppTracker.loadModule(activity, "inapp");
                    break;
            }

        }
    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent)
    {

    }

    @Override
    public void onStart(Activity activity)
    {

    }

    @Override
    public void onStop(Activity activity)
    {

    }

    @Override
    public void onPause(Activity activity)
    {
    }

    @Override
    public void onResume(Activity activity)
    {
    }

    @Override
    public void onDestroy(Activity activity)
    {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {

    }

    @Override
    public void onMediaFinished(boolean bFinished)
    {
        TGSDKUtil.debug("Leadbolt onMediaFinished: "+bFinished);

        // A false result overwrites an earlier true, so only the last report before close counts;
        // completion is reported at once and the award only at close.
        couldReward = bFinished;

        if (listener != null)
        {
            if (bFinished)
                listener.onADComplete(this.name());
        }
    }

    @Override
    public void onModuleCached(String placement)
    {
        TGSDKUtil.debug("Leadbolt onModuleCached: "+placement);
        // Both placements report through the video-loaded callback, whichever of them was cached.
        if (preloadListener != null)
            preloadListener.onVideoADLoaded(this.name());
    }

    @Override
    public void onModuleClicked(String placement)
    {
        TGSDKUtil.debug("Leadbolt onModuleClicked: "+placement);
        if (listener != null)
            listener.onADClick(this.name());
    }

    @Override
    public void onModuleClosed(String placement)
    {
        TGSDKUtil.debug("Leadbolt onModuleClosed: "+placement);

        // Example: onMediaFinished(true) followed by a close gives award success, while a close
        // with no finished media gives award failure.
        if (rewardAdListener != null)
        {
            if (couldReward)
                rewardAdListener.onADAwardSuccess(this.name());
            else
                rewardAdListener.onADAwardFailed(this.name(), "Leadbolt AD not completed");
        }

        if (listener != null)
        {
            listener.onADClose(this.name());
        }
        // Cleared after close so the next view starts as not rewarded.
        couldReward = false;
    }

    @Override
    public void onModuleFailed(String placement, String error, boolean isCache)
    {
        // The error message argument is not included in the reported error.
        String err = "Leadbolt onModuleFailed: "+placement+", "+ isCache;
        TGSDKUtil.debug(err);
        // Failures go only to the monitor listener, as a fetch failure with the placement and
        // isCache flag in the text.
        if (monitorListener != null)
            monitorListener.onADFetchFailed(name(), err);
    }

    @Override
    public void onModuleLoaded(String placement) {
        TGSDKUtil.debug("Leadbolt onModuleLoaded: "+placement);
        // A module loaded into view is treated as a successful show.
        if (listener != null)
            listener.onShowSuccess(this.name());
    }
}
