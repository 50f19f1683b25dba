// Stand-in for Play services' task: an outcome already known, handed to each listener on the
// activity's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
	private final TResult result;
	private final Exception exception;

	public Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public Exception getException() {
		return exception;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		activity.runOnUiThread(() -> listener.onComplete(this));
		return this;
	}
}
