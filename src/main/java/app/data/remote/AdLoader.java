/*
 * Requests post_config for a position and type and parses the reply into a PostConfig; no request
 * is sent until the returned Observable is subscribed.
 */
package app.data.remote;

import com.veltania.shift.mode.data.PostConfig;

import reactive.Observable;

public class AdLoader {

    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public Observable<PostConfig> loadPostConfig(String position, int type, Object extra) {
        return Api.get("post_config?position=" + position + "&type=" + type, PostConfig.class);
    }
}
