/*
 * Serves Facebook Audience Network interstitial and rewarded video ads through this SDK's ad
 * adapter calls, with this object as the listener for both ad kinds. preload creates each ad
 * object once, on first use, from the promo settings and starts a load. couldShow and show act on
 * that same object, so a type must be preloaded before it can be shown. Video and award configs
 * use the rewarded video ad, and every other type uses the interstitial. The couldReward flag is
 * cleared by show and set on video completion, and on close it decides whether the reward listener
 * hears success or failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADFacebook extends TGSDKADFacebookVersion implements InterstitialAdListener, RewardedVideoAdListener {

    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Created lazily by preload and kept for reuse by later loads; null until the first preload of
     * its kind.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedVideoAd rewardedVideoAd = null;

    /**
     * Set when a rewarded video completes and read when it closes; show clears it before each
     * display.
     */
    private boolean couldReward = false;

    public TGSDKADFacebook() {

    }

    @Override
    public void init(TGSDKAD tgSDKAD)
    {
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        // Only the generic placement id is required; the interstitial and rewarded ids are
        // optional overrides read in preload.
        if (!TGSDKADSDKFactory.checkADSDKParams(name(), "FacebookPlacementId"))
            return false;
        return true;
    }

    @Override
    public String name() {
        return "facebook";
    }

    @Override
    public String platformId()
    {
        return "15";
    }

    @Override
    public void preload(TGSDKAD tgSDKAD, TGSDKADConfig adconfig, ITGPreloadListener l) {
        if (l != null)
            preloadListener = l;

        Context context = tgSDKAD.getContext();
        String placementId = tgSDKAD.getFromSGPROMO("FacebookPlacementId");

        switch (adconfig.type)
        {
            case TGAdType3rdVideo:
            case TGAdType3rdAward:
                // The ad object, and with it its placement id, is fixed on the first preload;
                // later preloads only call loadAd on it again.
                if(rewardedVideoAd == null) {
                    String awardPlacementId = tgSDKAD.getFromSGPROMO("FacebookRewardedPlacementId");
                    // A missing rewarded placement falls back to the generic id, so one id can
                    // serve both ad kinds.
                    if (awardPlacementId == null)
                        awardPlacementId = placementId;
                    rewardedVideoAd = new RewardedVideoAd(context, awardPlacementId);
                    rewardedVideoAd.setAdListener(this);
                }
                rewardedVideoAd.loadAd();
                break;
            case TGAdType3rdPop:
            default:
                // Pop and every type not listed above use the interstitial.
                if(interstitialAd == null) {
                    String interstitialPlacementId = tgSDKAD.getFromSGPROMO("FacebookInterstitialPlacementId");
                    if (interstitialPlacementId == null)
                        interstitialPlacementId = placementId;
                    interstitialAd = new InterstitialAd(context, interstitialPlacementId);
                    interstitialAd.setAdListener(this);
                }
                interstitialAd.loadAd();
                break;
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig)
    {
        // The ad objects are created only by preload, so a type that has not been preloaded has
        // no ad object yet and is not ready.
        switch (adconfig.type)
        {
            case TGAdType3rdVideo:
            case TGAdType3rdAward:
                return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
            case TGAdType3rdPop:
            default:
                return interstitialAd != null && interstitialAd.isAdLoaded();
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
        // Clears the flag first so a completion from an earlier video cannot reward this showing.
        couldReward = false;

        // When a listener is set, an ad that is not ready is reported as a show failure and the
        // method returns without displaying anything.
        if (!this.couldShow(adconfig) && listener != null)
        {
            listener.onShowFailed(this.name(), "Facebook AD not ready");
            return;
        }

        switch (adconfig.type)
        {
            case TGAdType3rdVideo:
            case TGAdType3rdAward:
                if (!rewardedVideoAd.show())
                {
                    if (listener != null)
                        listener.onShowFailed(this.name(), "Facebook Reward AD show return false");
                }
                break;
            case TGAdType3rdPop:
            default:
                if (!interstitialAd.show())
                {
                    if (listener != null)
                        listener.onShowFailed(this.name(), "Facebook AD show return false");
                }
                break;
        }
    }

    @Override
    public void back(Activity activity)
    {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent) {
        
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
        // Releases whichever ad objects preload has created; a kind that was never preloaded has
        // nothing to release.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        TGSDKUtil.debug( "Facebook onAdClicked: " + ad.getPlacementId());
        if (listener != null)
            listener.onADClick(this.name());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        TGSDKUtil.debug( "Facebook onAdLoaded: " + ad.getPlacementId());
        // The interstitial and the rewarded ad share this callback, so either load is reported as
        // a video load.
        if (preloadListener != null)
            preloadListener.onVideoADLoaded(this.name());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String err = "Facebook onError: " + ad.getPlacementId() + ", " + adError.getErrorCode() + " - " + adError.getErrorMessage();
        TGSDKUtil.debug( err);
        // Load and show errors from either ad kind reach only the monitor listener, with
        // placement, code and message in the text.
        if (monitorListener != null)
            monitorListener.onADFetchFailed(name(), err);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        TGSDKUtil.debug( "Facebook onInterstitialDismissed: " + ad.getPlacementId());

        // Interstitial dismissal reports award success to any reward listener without consulting
        // couldReward, then reports close.
        if (rewardAdListener != null)
            rewardAdListener.onADAwardSuccess(this.name());

        if (listener != null)
        {
            listener.onADClose(this.name());
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        TGSDKUtil.debug( "Facebook onInterstitialDisplayed: " + ad.getPlacementId());
        if (listener != null)
            listener.onShowSuccess(this.name());
    }

    @Override
    public void onRewardedVideoCompleted() {
        TGSDKUtil.debug( "Facebook onRewardedVideoCompleted");
        // Completion marks the view as rewardable and reports complete at once; the award itself
        // waits for the close callback.
        couldReward = true;
        if (listener != null)
            listener.onADComplete(this.name());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        TGSDKUtil.debug( "Facebook onLoggingImpression");
    }

    @Override
    public void onRewardedVideoClosed() {
        TGSDKUtil.debug( "Facebook Reward AD onRewardedVideoClosed");

        // For example, closing after onRewardedVideoCompleted gives award success and closing
        // early gives award failure; the flag is left as it is here and cleared by the next show.
        if (rewardAdListener != null)
        {
            if (couldReward)
                rewardAdListener.onADAwardSuccess(this.name());
            else
                rewardAdListener.onADAwardFailed(this.name(), "Facebook Reward AD could not completed");
        }

        if (listener != null)
        {
            listener.onADClose(this.name());
        }
    }
}
