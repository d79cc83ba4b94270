/*
 * Declares three ways to pass a Request on: with a ResponseCallback, to a given RequestTarget, or
 * with a callback plus a Runnable.
 */
package app.dispatch;

import app.request.Request;
import app.request.ResponseCallback;

import app.target.RequestTarget;

/**
 * {@link Request} 调度器
 *
 */
public interface RequestDispatcher {

	void dispatch(Request<?> request, ResponseCallback<?> cb);

	/**
	 * 调度一个{@code request}到{@code target}
	 */
	void dispatchTo(Request<?> request, RequestTarget target);

	void dispatchThen(Request<?> request, ResponseCallback<?> cb, Runnable targetExe);

}
