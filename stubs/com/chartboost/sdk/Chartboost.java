// Stand-in for the Chartboost SDK (see README.md). Chartboost's ad service cannot be reached here,
// so no ad is fetched: an ad is ready once it is cached in a started session, showing uses it up,
// and the back button closes the ad on screen. A click or completion has no screen here; a test
// calls the delegate for it.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static Activity hostActivity = null;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    /** The location of the ad on screen, or null; showingRewarded tells its format. */
    private static String showing = null;
    private static boolean showingRewarded = false;

    /** Starts a new, empty session; it needs both the app id and the app signature. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        interstitials.clear();
        rewardedVideos.clear();
        showing = null;
        hostActivity = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature) ? null : activity;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** Accepted only: nothing is fetched here, so there is nothing to cache by itself. */
    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    /**
     * The delegate hears the outcome before this returns. The real Chartboost SDK fetches over the
     * network and reports later.
     */
    public static void cacheInterstitial(String location) {
        if (hostActivity == null) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        interstitials.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static void cacheRewardedVideo(String location) {
        if (hostActivity == null) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.AD_NOT_READY);
            return;
        }
        showing = location;
        showingRewarded = false;
        delegate.didDisplayInterstitial(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.AD_NOT_READY);
            return;
        }
        showing = location;
        showingRewarded = true;
        delegate.didDisplayRewardedVideo(location);
    }

    /** Closes the ad on screen, if there is one, and answers whether it did. */
    public static boolean onBackPressed() {
        String location = showing;
        if (location == null)
            return false;
        showing = null;
        if (showingRewarded) {
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        } else {
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
        return true;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /** The session lives in its host activity and ends with it. */
    public static void onDestroy(Activity activity) {
        if (activity == hostActivity)
            startWithAppId(null, null, null);
    }
}
