// Stand-in for Leadbolt's AppTracker SDK (see README.md): the callbacks of its ad modules.
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String placement);

    /** isCache tells whether caching, rather than showing, failed. */
    void onModuleFailed(String placement, String error, boolean isCache);

    void onModuleClosed(String placement);

    void onModuleClicked(String placement);

    void onModuleCached(String placement);

    void onMediaFinished(boolean finished);
}
