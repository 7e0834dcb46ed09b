/*
 * Makes lazy GET requests on api_url plus a relative path; Gson parses the reply into the given
 * type only once the Observable is subscribed.
 */
package app.data.remote;

import com.google.gson.Gson;
import com.veltania.shift.BookApplication;
import com.xoox.app.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import reactive.Observable;

public class Api {

    public static <T> Observable<T> get(String path, Type type) {
        return new Observable<>(() -> {
            URL url = new URL(BookApplication.getInstance().getString(R.string.api_url) + path);
            // Any I/O or JSON error propagates out of call(), and Observable turns it into a null
            // result.
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        });
    }
}
