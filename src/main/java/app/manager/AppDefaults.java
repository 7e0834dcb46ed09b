/*
 * Reads the app_name string through the application, so getAppName() works only after
 * BookApplication.onCreate has run.
 */
package app.manager;

import com.veltania.shift.BookApplication;
import com.xoox.app.R;

public class AppDefaults {

    private static final AppDefaults INSTANCE = new AppDefaults();

    public static AppDefaults getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return BookApplication.getInstance().getString(R.string.app_name);
    }
}
