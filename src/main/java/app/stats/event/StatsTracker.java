/*
 * Forwards each event name and parameter map unchanged to trackEvent on the Analytics singleton,
 * without adding or buffering anything.
 */
package app.stats.event;

import java.util.Map;

import lib.analytics.Analytics;

public class StatsTracker {

    private static final StatsTracker INSTANCE = new StatsTracker();

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, Map<String, String> params) {
        Analytics.getInstance().trackEvent(event, params);
    }
}
