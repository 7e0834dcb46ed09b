/*
 * A one-shot async helper: each subscribe() runs the Callable on a new thread, then posts the
 * result to the main looper for the Action. Any exception becomes a null result.
 */
package reactive;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import reactive.functions.Action;

public class Observable<T> {

    private final Callable<T> source;

    public Observable(Callable<T> source) {
        this.source = source;
    }

    public void subscribe(Action<T> action) {
        new Thread(() -> {
            T result;
            try {
                result = source.call();
            } catch (Exception e) {
                result = null;
            }
            // result is assigned in two branches, so it is not effectively final, and the lambda
            // needs this final copy.
            T value = result;
            new Handler(Looper.getMainLooper()).post(() -> action.call(value));
        }).start();
    }
}
