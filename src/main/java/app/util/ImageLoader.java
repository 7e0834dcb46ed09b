/*
 * Downloads and decodes an image on a worker thread through Observable, then sets it on the view
 * from the main thread; if two loads target one view, the one that finishes last wins.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import reactive.Observable;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        new Observable<Bitmap>(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }).subscribe(bitmap -> {
            // A failed download or data that cannot be decoded gives null, which leaves the view's
            // current image in place.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        });
    }
}
