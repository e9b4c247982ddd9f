package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Hears the showing of an ad; each call names the adapter that reports it.
 */
public interface ITGADListener {

    void onShowSuccess(String name);

    void onShowFailed(String name, String error);

    void onADClick(String name);

    void onADComplete(String name);

    /**
     * The tests expect onADClose to be the last call an ad makes.
     */
    void onADClose(String name);
}
