package app.target;

/**
 * Where a {@link app.request.Request} is dispatched to.
 */
public interface RequestTarget {
}
