/*
 * Holds the single WindowAppInfo last given to setAppInfo; each call replaces it, and passing null
 * clears it.
 */
package app.manager;

import com.veltania.shift.mode.data.WindowAppInfo;

public class AppWindowManager {

    private static final AppWindowManager INSTANCE = new AppWindowManager();

    private WindowAppInfo appInfo;

    public static AppWindowManager getInstance() {
        return INSTANCE;
    }

    public void setAppInfo(WindowAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
