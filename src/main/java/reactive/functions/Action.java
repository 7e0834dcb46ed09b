/*
 * The callback that Observable invokes on the main thread with a result, or with null.
 */
package reactive.functions;

public interface Action<T> {
    void call(T t);
}
