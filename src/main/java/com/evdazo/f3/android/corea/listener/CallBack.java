/*
 * One-method callback that hands a task's result of type T back to its caller.
 */
package com.evdazo.f3.android.corea.listener;

public interface CallBack<T> {

	void doCallBack(T result);
}
