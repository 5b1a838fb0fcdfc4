/*
 * Callback that receives one value of type T on each accept call.
 */
package app.callback;

public interface ValueConsumer<T> {

    void accept(T value);
}
