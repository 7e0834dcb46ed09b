/*
 * Serves the contents of assets/settings.json: Gson builds this object from the file, so the
 * object is itself the settings record. It is kept as the one instance, and the getters read from
 * it.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;
import com.veltania.shift.BookApplication;
import com.veltania.shift.main.entity.AppsConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class ConfigHelper {

    private static ConfigHelper instance;

    /**
     * Gson matches fields by exact name, so these names must equal the keys in settings.json; a
     * key that is absent leaves its field null.
     */
    private AppsConfig app_config;
    private String app_text_update;
    private String app_text_people;
    private String app_details_title;

    /**
     * synchronized so that two first callers cannot both parse the file; a failed read throws
     * IllegalStateException and leaves instance null, so the next call tries again.
     */
    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(BookApplication.getInstance().getAssets().open("settings.json"), StandardCharsets.UTF_8)) {
                instance = new Gson().fromJson(reader, ConfigHelper.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public ConfigHelper getSettings() {
        return this;
    }

    public Spanned formatText(String text) {
        // A null text becomes an empty Spanned, so missing settings render as blank text.
        return Html.fromHtml(text == null ? "" : text);
    }

    public AppsConfig getApp_config() {
        return app_config;
    }

    public String getApp_text_update() {
        return app_text_update;
    }

    public String getApp_text_people() {
        return app_text_people;
    }

    public String getApp_details_title() {
        return app_details_title;
    }
}
