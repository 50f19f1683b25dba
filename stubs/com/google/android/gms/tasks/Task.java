// Stand-in for Play services' task: an outcome already known, handed to each listener on the
// activity's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
	private final Exception exception;

	/** A task that failed with exception, or succeeded where it is null. */
	public Task(Exception exception) {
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
