package com.ixderia.sgsdk.adsdk;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Base of TGSDKADChartboost: makes the adapter a Chartboost delegate.
 */
public abstract class TGSDKADChartboostVersion extends ChartboostDelegate {
}
