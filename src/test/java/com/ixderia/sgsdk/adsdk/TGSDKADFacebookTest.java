/*
 * Tests the Facebook adapter through a Recorder: which placement id each ad type loads with, and
 * how couldShow and show depend on a loaded ad of that type. It also covers the click and
 * dismissal callbacks, the reward rule of each format, and that onDestroy drops the loaded ads.
 * The network's own callbacks are called by hand, with placement as their Ad.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Recorder.AWARD;
import static com.ixderia.sgsdk.adsdk.Recorder.POP;
import static com.ixderia.sgsdk.adsdk.Recorder.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADFacebookTest {

    private final Recorder recorder = new Recorder();
    /**
     * Only the general placement id is set, which every format falls back to.
     */
    private final TGSDKAD tgsdkad = Recorder.tgsdkad("FacebookPlacementId", "pid");
    private final Activity activity = (Activity) tgsdkad.getContext();
    /** The ad that the user's own actions name; they have no screen here. */
    private final Ad placement = () -> "pid";

    @Test
    public void preloadLoadsTheMappedAd() {
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), tgsdkad);
        // AWARD loads the rewarded ad and reports onVideoADLoaded.
        ad.preload(tgsdkad, AWARD, recorder);
        assertEquals(List.of("facebook onVideoADLoaded"), recorder.take());
        // Video shares the rewarded ad.
        assertTrue(ad.couldShow(VIDEO));
    }

    @Test
    public void formatPlacementIdsFallBackToTheGeneralOne() {
        // Only the rewarded ad has a placement id of its own here, so only the pop ad fails.
        TGSDKAD rewardedOnly = Recorder.tgsdkad("FacebookRewardedPlacementId", "rid");
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), rewardedOnly);
        ad.preload(rewardedOnly, AWARD, recorder);
        ad.preload(rewardedOnly, POP, recorder);
        // The POP failure goes to the monitor listener as onADFetchFailed, not to the show
        // listener.
        assertEquals(List.of("facebook onVideoADLoaded", "facebook onADFetchFailed: Facebook onError: null, 1 - no placement id"),
                recorder.take());
    }

    @Test
    public void aTypeNeverPreloadedIsNotReady() {
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), tgsdkad);
        assertFalse(ad.couldShow(POP));
        ad.preload(tgsdkad, POP, recorder);
        // A POP preload readies only POP, so AWARD is not ready and its show is refused with
        // onShowFailed rather than a fetch failure.
        assertFalse(ad.couldShow(AWARD));
        recorder.take();

        ad.show(activity, tgsdkad, AWARD);
        assertEquals(List.of("facebook onShowFailed: Facebook AD not ready"), recorder.take());
    }

    @Test
    public void showAndClickAPopAd() {
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), tgsdkad);
        ad.preload(tgsdkad, POP, recorder);
        recorder.take();

        // The show uses up the loaded ad, so the second show below, with no new preload, is
        // refused.
        ad.show(activity, tgsdkad, POP);
        ad.onAdClicked(placement);
        assertEquals(List.of("facebook onShowSuccess", "facebook onADClick"), recorder.take());

        // A not-ready ad is refused by the adapter's own check.
        ad.show(activity, tgsdkad, POP);
        assertEquals(List.of("facebook onShowFailed: Facebook AD not ready"), recorder.take());
    }

    @Test
    public void rewardFollowsEachFormatsRule() {
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), tgsdkad);

        // Every interstitial dismissal is rewarded.
        ad.onInterstitialDismissed(placement);
        // A dismissal is rewarded even with no show before it, and the award comes before the
        // close.
        assertEquals(List.of("facebook onADAwardSuccess", "facebook onADClose"), recorder.take());

        // A rewarded video only once it completed since its show.
        ad.preload(tgsdkad, AWARD, recorder);
        // onRewardedVideoCompleted reports onADComplete at once and marks the reward, which the
        // close pays out before onADClose.
        ad.show(activity, tgsdkad, AWARD);
        ad.onRewardedVideoCompleted();
        ad.onRewardedVideoClosed();
        assertEquals(List.of("facebook onVideoADLoaded", "facebook onADComplete", "facebook onADAwardSuccess",
                "facebook onADClose"), recorder.take());

        ad.preload(tgsdkad, AWARD, recorder);
        // The new show clears the earlier completion, so closing without one fails the award.
        ad.show(activity, tgsdkad, AWARD);
        ad.onRewardedVideoClosed();
        assertEquals(List.of("facebook onVideoADLoaded", "facebook onADAwardFailed: Facebook Reward AD could not completed",
                "facebook onADClose"), recorder.take());
    }

    @Test
    public void onDestroyDestroysTheAds() {
        TGSDKADFacebook ad = recorder.start(new TGSDKADFacebook(), tgsdkad);
        ad.preload(tgsdkad, AWARD, recorder);
        ad.preload(tgsdkad, POP, recorder);

        // After onDestroy neither type is ready, although both were loaded.
        ad.onDestroy(activity);
        assertFalse(ad.couldShow(AWARD));
        assertFalse(ad.couldShow(POP));
    }
}
