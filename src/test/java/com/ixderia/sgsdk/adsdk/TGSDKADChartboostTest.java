/*
 * Tests the Chartboost adapter by recording its listener calls. It checks how each requested type
 * maps onto Chartboost's interstitial or rewarded-video cache, how load and show failures reach
 * the monitor listener, and how show, click and back become show, click, complete and close. It
 * also checks when a rewarded close earns the reward and that onDestroy ends the session.
 * Chartboost's session is static and init starts a new, empty one, so no cached ad carries over
 * between tests.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Recorder.AWARD;
import static com.ixderia.sgsdk.adsdk.Recorder.CP;
import static com.ixderia.sgsdk.adsdk.Recorder.POP;
import static com.ixderia.sgsdk.adsdk.Recorder.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADChartboostTest {

    private final Recorder recorder = new Recorder();
    /**
     * Both keys are set, so init starts a Chartboost session; fetchFailuresReachTheMonitor leaves
     * out the signature to start none.
     */
    private final TGSDKAD tgsdkad = Recorder.tgsdkad("ChartboostAppId", "id", "ChartboostAppSignature", "sig");
    private final Activity activity = (Activity) tgsdkad.getContext();

    @Test
    public void preloadCachesTheMappedFormat() {
        TGSDKADChartboost ad = recorder.start(new TGSDKADChartboost(), tgsdkad);
        // Nothing is cached before a preload, so no type can show yet.
        assertFalse(ad.couldShow(POP));

        ad.preload(tgsdkad, POP, recorder);
        assertEquals(List.of("chartboost onCPADLoaded"), recorder.take());
        // POP, CP and VIDEO share the interstitial cache, so one POP preload makes all three
        // showable but not AWARD, which needs a rewarded video.
        assertTrue(ad.couldShow(CP));
        assertTrue(ad.couldShow(VIDEO));
        assertFalse(ad.couldShow(AWARD));

        // AWARD caches a rewarded video, which is reported as onVideoADLoaded rather than
        // onCPADLoaded.
        ad.preload(tgsdkad, AWARD, recorder);
        assertEquals(List.of("chartboost onVideoADLoaded"), recorder.take());
        assertTrue(ad.couldShow(AWARD));
    }

    @Test
    public void fetchFailuresReachTheMonitor() {
        // init passes the keys on unchecked: without the signature no session starts.
        TGSDKADChartboost ad = recorder.start(new TGSDKADChartboost(), Recorder.tgsdkad("ChartboostAppId", "id"));
        ad.preload(tgsdkad, POP, recorder);
        // The line reads the Chartboost callback name, the location Default, and after a dash the
        // CBImpressionError name.
        assertEquals(List.of("chartboost onADFetchFailed: Chartboost didFailToLoadInterstitial : Default - SESSION_NOT_STARTED"),
                recorder.take());

        // Showing what is not cached is reported the same way.
        recorder.start(ad, tgsdkad);
        // Re-init with both keys starts a new, empty session, so Chartboost.showRewardedVideo
        // finds nothing cached and fails with AD_NOT_READY.
        ad.show(activity, tgsdkad, AWARD);
        assertEquals(List.of("chartboost onADFetchFailed: Chartboost didFailToLoadRewardedVideo : Default - AD_NOT_READY"),
                recorder.take());
    }

    @Test
    public void showClickAndBackCloseAnInterstitial() {
        TGSDKADChartboost ad = recorder.start(new TGSDKADChartboost(), tgsdkad);
        ad.preload(tgsdkad, POP, recorder);
        recorder.take();

        // didDisplayInterstitial becomes onShowSuccess, and an onCPADLoaded follows at once with
        // POP showable again, so the adapter re-caches on display.
        ad.show(activity, tgsdkad, POP);
        // The display caches the next interstitial at once.
        assertEquals(List.of("chartboost onShowSuccess", "chartboost onCPADLoaded"), recorder.take());
        assertTrue(ad.couldShow(POP));

        // The click is called by hand; back then closes the interstitial, which is reported as
        // complete and then close.
        ad.didClickInterstitial("Default");
        ad.back(activity);
        assertEquals(List.of("chartboost onADClick", "chartboost onADComplete", "chartboost onADClose"), recorder.take());
    }

    @Test
    public void rewardNeedsAClickOrCompletionSinceTheShow() {
        TGSDKADChartboost ad = recorder.start(new TGSDKADChartboost(), tgsdkad);
        ad.preload(tgsdkad, AWARD, recorder);

        // A completion since the show earns the reward when back closes the video.
        ad.show(activity, tgsdkad, AWARD);
        ad.didCompleteRewardedVideo("Default", 1);
        recorder.take();
        ad.back(activity);
        assertEquals(List.of("chartboost onADAwardSuccess", "chartboost onADComplete", "chartboost onADClose"),
                recorder.take());

        // A click since the show earns it too.
        ad.show(activity, tgsdkad, AWARD);
        ad.didClickRewardedVideo("Default");
        recorder.take();
        ad.back(activity);
        assertEquals(List.of("chartboost onADAwardSuccess", "chartboost onADComplete", "chartboost onADClose"),
                recorder.take());

        // With neither, the close fails the award and reports no onADComplete, so the flags from
        // the earlier shows were cleared when this one began.
        ad.show(activity, tgsdkad, AWARD);
        recorder.take();
        ad.back(activity);
        assertEquals(List.of("chartboost onADAwardFailed: Chartboost RewardVideo not complete", "chartboost onADClose"),
                recorder.take());
    }

    @Test
    public void backAndDestroyReachChartboost() {
        TGSDKADChartboost ad = recorder.start(new TGSDKADChartboost(), tgsdkad);
        // Back with no ad on screen closes nothing.
        ad.back(activity);
        assertEquals(List.of(), recorder.take());

        // The session ends with its activity.
        ad.onDestroy(activity);
        ad.preload(tgsdkad, AWARD, recorder);
        assertEquals(List.of("chartboost onADFetchFailed: Chartboost didFailToLoadRewardedVideo : Default - SESSION_NOT_STARTED"),
                recorder.take());
    }
}
