/*
 * Adapts the Chartboost ad network to the ITGSDKAD contract. init reads the app id and signature
 * from the promo settings, starts Chartboost and registers this object as its delegate, so
 * Chartboost's did* events come back to the overrides at the end of the class. preload and show
 * map pop, CP and video configs to the "Default" interstitial location and award configs to the
 * "Default" rewarded video location, and couldShow asks Chartboost whether that location is
 * cached. The callbacks pass events on to whichever ad, preload, reward and monitor listeners have
 * been set. The couldReward flag is cleared by show and by close, and it carries to the close
 * callback whether a rewarded view earned its reward by a click or by completion.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADChartboost extends TGSDKADChartboostVersion implements ITGSDKAD {

    /**
     * Each listener slot is filled only through its setter, or through preload for the preload
     * listener; until then it stays null and its events are dropped.
     */
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Set by a rewarded-video click or completion and read on close to choose award success or
     * failure; cleared by show and by both close callbacks.
     */
    private boolean couldReward = false;

    public TGSDKADChartboost() {

    }

    @Override
    public void init(TGSDKAD tgSDKAD)
    {
        // The context must be an Activity, because Chartboost is started and its lifecycle is
        // driven with it; any other context makes this cast throw.
        Activity activity = (Activity)tgSDKAD.getContext();

        String appid = tgSDKAD.getFromSGPROMO("ChartboostAppId");
        String appsig = tgSDKAD.getFromSGPROMO("ChartboostAppSignature");

        // The delegate is set right after starting so the did* overrides below receive
        // Chartboost's events; auto caching is switched on alongside the explicit cache calls in
        // preload and the display callbacks.
        Chartboost.startWithAppId(activity, appid, appsig);
        Chartboost.setDelegate(this);
        Chartboost.setAutoCacheAds(true);

        // Replays create and start for the init activity; later lifecycle events are forwarded by
        // onStart, onStop, onPause, onResume and onDestroy below.
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        // Both keys are required; the first key the factory check rejects makes the method return
        // false without checking the next one.
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "ChartboostAppId"))
            return false;
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "ChartboostAppSignature"))
            return false;
        return true;
    }

    @Override
    public String name() {
        return "chartboost";
    }

    @Override
    public String platformId()
    {
        return "3";
    }

    @Override
    public void preload(TGSDKAD tgSDKAD, TGSDKADConfig adconfig, ITGPreloadListener l) {
        // A null listener leaves any earlier preload listener in place, so load callbacks keep
        // going to it.
        if (l != null)
            preloadListener = l;

        // Types outside these four fall through without caching anything, and couldShow then
        // reports false for them.
        switch (adconfig.type)
        {
            case TGAdType3rdPop:
            case TGAdType3rdCP:
            case TGAdType3rdVideo:
                Chartboost.cacheInterstitial("Default");
                break;
            case TGAdType3rdAward:
                Chartboost.cacheRewardedVideo("Default");
                break;
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig)
    {
        // Readiness is the cached state of the same location that preload filled; for example, an
        // award config asks hasRewardedVideo for "Default".
        switch (adconfig.type)
        {
            case TGAdType3rdPop:
            case TGAdType3rdCP:
            case TGAdType3rdVideo:
                return Chartboost.hasInterstitial("Default");
            case TGAdType3rdAward:
                return Chartboost.hasRewardedVideo("Default");
            default:
                return false;
        }
    }

    @Override
    public void setADListener(ITGADListener l) {
        // Null is ignored, so once a listener is set it cannot be cleared through this setter.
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
        // Clears the reward flag so that a click or completion from an earlier showing cannot
        // grant this one.
        couldReward = false;

        switch (adconfig.type)
        {
            case TGAdType3rdPop:
            case TGAdType3rdCP:
            case TGAdType3rdVideo:
                Chartboost.showInterstitial("Default");
                break;
            case TGAdType3rdAward:
                Chartboost.showRewardedVideo("Default");
                break;
            // Unknown types are reported as a show failure at once, since nothing was asked of
            // Chartboost and no display callback will follow.
            default:
                TGSDKUtil.debug("Chartboost unknow ad type");
                if (listener != null)
                    listener.onShowFailed(this.name(), "Chartboost unknow ad type");
                break;
        }

    }

    @Override
    public void back(Activity activity) {
        // Hands the back press to Chartboost; anything it returns is not used.
        Chartboost.onBackPressed();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent) {
        
    }

    @Override
    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    @Override
    public void onPause(Activity activity)
    {
        Chartboost.onPause(activity);
    }

    @Override
    public void onResume(Activity activity)
    {
        Chartboost.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity)
    {
        Chartboost.onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {

    }

    @Override
    public void didDisplayInterstitial(String location) {
        TGSDKUtil.debug( "Chartboost didDisplayInterstitial: " + location);
        if (listener != null)
            listener.onShowSuccess(this.name());

        super.didDisplayInterstitial(location);

        // Requests the next interstitial for "Default" right after one is displayed, so couldShow
        // can turn true again once it is cached.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void didCacheInterstitial(String location) {
        TGSDKUtil.debug( "Chartboost didCacheInterstitial: " + location);
        // Interstitial loads are reported as CP loads, while rewarded loads below are reported as
        // video loads.
        if (preloadListener != null)
            preloadListener.onCPADLoaded(this.name());

        super.didCacheInterstitial(location);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // Load failures go only to the monitor listener, as a fetch failure carrying the location
        // and error text; the preload listener hears nothing.
        String err = "Chartboost didFailToLoadInterstitial : " + location + " - " + error.toString();
        TGSDKUtil.debug( err );
        if (monitorListener != null)
            monitorListener.onADFetchFailed(name(), err);

        super.didFailToLoadInterstitial( location, error );
    }

    @Override
    public void didDismissInterstitial(String location) {
        TGSDKUtil.debug( "Chartboost didDismissInterstitial: " + location);
        super.didDismissInterstitial(location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        TGSDKUtil.debug( "Chartboost didCloseInterstitial: " + location);
        // Interstitials have no separate completion event here, so closing one reports complete
        // and then close.
        if (listener != null)
        {
            listener.onADComplete(this.name());
            listener.onADClose(this.name());
        }

        couldReward = false;

        super.didCloseInterstitial(location);
    }

    @Override
    public void didClickInterstitial(String location) {
        TGSDKUtil.debug( "Chartboost didClickInterstitial: " + location);
        if (listener != null)
            listener.onADClick(this.name());
        super.didClickInterstitial(location);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        TGSDKUtil.debug( "Chartboost didDisplayRewardedVideo: " + location);
        if (listener != null)
            listener.onShowSuccess(this.name());

        super.didDisplayRewardedVideo(location);

        // Recaches the rewarded location as soon as a video is displayed, so a later award config
        // can become ready again.
        Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        TGSDKUtil.debug( "Chartboost didCacheRewardedVideo: " + location);
        if (preloadListener != null)
            preloadListener.onVideoADLoaded(this.name());

        super.didCacheRewardedVideo(location);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        String err = "Chartboost didFailToLoadRewardedVideo : " + location + " - " + error.toString();
        TGSDKUtil.debug( err );
        if (monitorListener != null)
            monitorListener.onADFetchFailed(name(), err);

        super.didFailToLoadRewardedVideo(location, error);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        TGSDKUtil.debug( "Chartboost didDismissRewardedVideo: " + location);
        super.didDismissRewardedVideo(location);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        TGSDKUtil.debug( "Chartboost didCloseRewardedVideo: " + location);

        // Worked case: a view that fired didCompleteRewardedVideo, or only didClickRewardedVideo,
        // arrives here with couldReward true and yields award success plus complete; a view closed
        // with neither yields award failure and close only.
        if (rewardAdListener != null)
        {
            if (couldReward)
                rewardAdListener.onADAwardSuccess(this.name());
            else
                rewardAdListener.onADAwardFailed(this.name(), "Chartboost RewardVideo not complete");
        }

        if (listener != null)
        {
            if (couldReward)
                listener.onADComplete(this.name());

            listener.onADClose(this.name());
        }

        // Reset after both listeners have read it, so a later close without a new click or
        // completion counts as not rewarded.
        couldReward = false;

        super.didCloseRewardedVideo(location);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        TGSDKUtil.debug( "Chartboost didClickRewardedVideo: " + location);

        // A click on its own marks the view as rewardable, the same as a completion does.
        couldReward = true;

        if (listener != null)
            listener.onADClick(this.name());
        super.didClickRewardedVideo(location);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        TGSDKUtil.debug( "Chartboost didCompleteRewardedVideo: " + location);

        // Only marks the view as rewardable; the reward argument is not forwarded, and the award
        // is reported when the video closes.
        couldReward = true;

        super.didCompleteRewardedVideo(location, reward);
    }
}
