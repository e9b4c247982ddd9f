/*
 * Checks that each adapter's checkParams passes with all of its SGPROMO keys set and fails where
 * one is absent or empty.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADSDKFactoryTest {

    @Test
    public void checkParamsNeedsEachNetworksKeys() {
        TGSDKAD all = Recorder.tgsdkad("ChartboostAppId", "id", "ChartboostAppSignature", "sig",
                "FacebookPlacementId", "pid", "LeadboltAppKey", "key");
        assertTrue(new TGSDKADChartboost().checkParams(all));
        assertTrue(new TGSDKADFacebook().checkParams(all));
        assertTrue(new TGSDKADLeadbolt().checkParams(all));

        // A key that is absent or empty fails the check.
        TGSDKAD lacking = Recorder.tgsdkad("ChartboostAppId", "id", "FacebookPlacementId", "");
        // Each Recorder.tgsdkad call replaces the app-wide SGPROMO map, so these checks read
        // lacking. Chartboost fails with only its app id, Facebook on an empty placement id, and
        // Leadbolt on an absent key.
        assertFalse(new TGSDKADChartboost().checkParams(lacking));
        assertFalse(new TGSDKADFacebook().checkParams(lacking));
        assertFalse(new TGSDKADLeadbolt().checkParams(lacking));
    }
}
