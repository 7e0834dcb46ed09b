/*
 * Starts intents from the application context, which is why every intent gets
 * FLAG_ACTIVITY_NEW_TASK: Android requires that flag when an activity is started from outside an
 * Activity.
 */
package app.manager;

import android.content.Intent;
import android.net.Uri;

import com.veltania.shift.BookApplication;

public class Navigator {

    public static boolean isExternalLink(String url) {
        return !url.matches("(?i)https?:.*");
    }

    public static void openLink(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startActivity(String className, String key, String value) {
        start(new Intent().setClassName(BookApplication.getInstance(), className).putExtra(key, value));
    }

    private static void start(Intent intent) {
        BookApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
