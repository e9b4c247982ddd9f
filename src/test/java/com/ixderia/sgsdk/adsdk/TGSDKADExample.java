package com.ixderia.sgsdk.adsdk;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the mediation core for the three adapters under Robolectric and prints every
 * listener call that it hears, with the adapters' debug lines. The test command leaves it out; run
 * it with: mvn -B -q test -Dtest=TGSDKADExample
 */
@RunWith(RobolectricTestRunner.class)
public class TGSDKADExample {

    @Test
    public void run() {
        // Sends Robolectric's log, including the TGSDK debug lines, to standard output.
        ShadowLog.stream = System.out;
        TGSDKAD tgsdkad = Recorder.tgsdkad("ChartboostAppId", "example-app-id", "ChartboostAppSignature", "example-signature",
                "FacebookPlacementId", "example-placement-id", "LeadboltAppKey", "example-app-key");
        Activity activity = (Activity) tgsdkad.getContext();
        // Overriding hear prints each call as it happens instead of collecting it.
        Recorder printer = new Recorder() {
            @Override
            void hear(String call) {
                System.out.println(call);
            }
        };

        for (ITGSDKAD ad : new ITGSDKAD[] {new TGSDKADChartboost(), new TGSDKADFacebook(), new TGSDKADLeadbolt()}) {
            // checkParams runs before start, so a missing key is printed but does not stop the
            // run.
            System.out.println(ad.name() + " checkParams: " + ad.checkParams(tgsdkad));
            printer.start(ad, tgsdkad);
            for (TGSDKADConfig adconfig : new TGSDKADConfig[] {Recorder.AWARD, Recorder.POP})
                ad.preload(tgsdkad, adconfig, printer);
            for (TGSDKADConfig adconfig : new TGSDKADConfig[] {Recorder.AWARD, Recorder.POP}) {
                System.out.println(ad.name() + " couldShow " + adconfig.type + ": " + ad.couldShow(adconfig));
                ad.show(activity, tgsdkad, adconfig);
                // The user presses back on the ad.
                ad.back(activity);
            }
            ad.onPause(activity);
            ad.onResume(activity);
            // For Chartboost this ends the session, because this activity hosts it.
            ad.onDestroy(activity);
        }
    }
}
