// Stand-in for Leadbolt's AppTracker SDK (see README.md). Its ad service cannot be reached here,
// so no module is fetched: a module is ready once it is cached in a started session, and showing
// uses it up. A click, finished media or close has no screen here; a test calls the listener for it.
package com.apptracker.android.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {

    /** Accepted by startSession only: nothing is fetched here, so nothing caches by itself. */
    public static final boolean ENABLE_AUTO_CACHE = true;

    private static AppModuleListener listener = null;
    private static boolean started = false;
    private static final Set<String> readyModules = new HashSet<>();

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    /** Starts a new, empty session; it needs the app key. */
    public static void startSession(Context context, String appKey, boolean autoCache) {
        readyModules.clear();
        started = !TextUtils.isEmpty(appKey);
    }

    /**
     * The listener hears the outcome before this returns; the real AppTracker SDK fetches over the
     * network and reports later.
     */
    public static void loadModuleToCache(Context context, String placement) {
        if (!started) {
            listener.onModuleFailed(placement, "session not started", true);
            return;
        }
        readyModules.add(placement);
        listener.onModuleCached(placement);
    }

    public static boolean isAdReady(String placement) {
        return readyModules.contains(placement);
    }

    public static void loadModule(Activity activity, String placement) {
        if (!readyModules.remove(placement)) {
            listener.onModuleFailed(placement, "module not ready", false);
            return;
        }
        listener.onModuleLoaded(placement);
    }
}
