package app.request;

/**
 * A request that a {@link app.dispatch.RequestDispatcher} dispatches; T is the type of its result.
 */
public interface Request<T> {
}
