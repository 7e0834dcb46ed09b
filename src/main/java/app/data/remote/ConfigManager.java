/*
 * getTextConfig() returns the same lazily loaded settings.json ConfigHelper that
 * ConfigHelper.getInstance() gives.
 */
package app.data.remote;

import app.util.ConfigHelper;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigHelper getTextConfig() {
        return ConfigHelper.getInstance().getSettings();
    }
}
