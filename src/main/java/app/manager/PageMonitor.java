/*
 * onResume() records the elapsed-realtime clock, which counts from boot, keeps running through
 * sleep and ignores wall-clock changes.
 */
package app.manager;

import android.os.SystemClock;

public class PageMonitor {

    private static final PageMonitor INSTANCE = new PageMonitor();

    private long lastResumed;

    public static PageMonitor getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        lastResumed = SystemClock.elapsedRealtime();
    }
}
