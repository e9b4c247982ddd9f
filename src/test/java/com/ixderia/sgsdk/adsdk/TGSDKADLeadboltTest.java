/*
 * Tests the Leadbolt adapter through a Recorder against AppTracker's static session: the module
 * each ad type caches, failure without an app key, and show, click and close. It also checks how
 * the last onMediaFinished report decides the reward at close.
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
public class TGSDKADLeadboltTest {

    private final Recorder recorder = new Recorder();
    private final TGSDKAD tgsdkad = Recorder.tgsdkad("LeadboltAppKey", "key");
    private final Activity activity = (Activity) tgsdkad.getContext();

    @Test
    public void preloadCachesTheMappedModule() {
        TGSDKADLeadbolt ad = recorder.start(new TGSDKADLeadbolt(), tgsdkad);
        // AWARD caches a module that VIDEO also shows, while POP uses another.
        ad.preload(tgsdkad, AWARD, recorder);
        assertEquals(List.of("leadbolt onVideoADLoaded"), recorder.take());
        assertTrue(ad.couldShow(VIDEO));
        assertFalse(ad.couldShow(POP));

        // CP caches POP's module and is reported as onVideoADLoaded too.
        ad.preload(tgsdkad, CP, recorder);
        assertEquals(List.of("leadbolt onVideoADLoaded"), recorder.take());
        assertTrue(ad.couldShow(POP));
    }

    @Test
    public void preloadWithoutASessionReachesTheMonitor() {
        // With no LeadboltAppKey, AppTracker.startSession starts no session and loadModuleToCache
        // fails with isCache true; the monitor line carries the placement and that flag.
        TGSDKAD keyless = Recorder.tgsdkad();
        TGSDKADLeadbolt ad = recorder.start(new TGSDKADLeadbolt(), keyless);
        ad.preload(keyless, AWARD, recorder);
        assertEquals(List.of("leadbolt onADFetchFailed: Leadbolt onModuleFailed: video, true"), recorder.take());
    }

    @Test
    public void showClickAndCloseAModule() {
        TGSDKADLeadbolt ad = recorder.start(new TGSDKADLeadbolt(), tgsdkad);
        ad.preload(tgsdkad, POP, recorder);
        recorder.take();

        ad.show(activity, tgsdkad, POP);
        // The placements passed by hand must be the ones the adapter uses: inapp for POP, and
        // video for AWARD, as the failure line above shows.
        ad.onModuleClicked("inapp");
        ad.onModuleClosed("inapp");
        // A close with no finished media fails the award but still reports the close.
        assertEquals(List.of("leadbolt onShowSuccess", "leadbolt onADClick",
                "leadbolt onADAwardFailed: Leadbolt AD not completed", "leadbolt onADClose"), recorder.take());

        ad.show(activity, tgsdkad, POP);
        // AppTracker.loadModule removes the module as it shows it, so a second show without a
        // preload fails with onShowFailed.
        assertEquals(List.of("leadbolt onShowFailed: Leadbolt not ready"), recorder.take());
    }

    @Test
    public void rewardFollowsTheLastMediaReport() {
        TGSDKADLeadbolt ad = recorder.start(new TGSDKADLeadbolt(), tgsdkad);
        ad.preload(tgsdkad, AWARD, recorder);
        ad.show(activity, tgsdkad, AWARD);
        recorder.take();

        // onMediaFinished(true) reports onADComplete at once, but the reward is decided only at
        // close.
        ad.onMediaFinished(true);
        ad.onModuleClosed("video");
        assertEquals(List.of("leadbolt onADComplete", "leadbolt onADAwardSuccess", "leadbolt onADClose"), recorder.take());

        // A later unfinished report cancels the finished one.
        ad.onMediaFinished(true);
        // Each report overwrites the last rather than adding to it, so false after true fails the
        // award, and only the true one reports onADComplete.
        ad.onMediaFinished(false);
        ad.onModuleClosed("video");
        assertEquals(List.of("leadbolt onADComplete", "leadbolt onADAwardFailed: Leadbolt AD not completed",
                "leadbolt onADClose"), recorder.take());
    }
}
