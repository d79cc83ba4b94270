package app.request;

/**
 * Receives the response of a dispatched {@link Request}; T is the type of the response.
 */
public interface ResponseCallback<T> {
}
