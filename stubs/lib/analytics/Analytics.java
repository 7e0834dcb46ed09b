// Stand-in for the analytics SDK, which can't be had here: it logs each call.
package lib.analytics;

import android.util.Log;

import java.util.Map;

public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void trackPage(String page, Map<String, String> params) {
        Log.i("Analytics", "page " + page + " " + params);
    }

    public void trackEvent(String event, Map<String, String> params) {
        Log.i("Analytics", "event " + event + " " + params);
    }
}
