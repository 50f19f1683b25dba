// Stand-in for the Facebook SDK's callback manager: turns the login screen's result into the
// registered callback's success, cancel or error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Date;

public class CallbackManager {
	private FacebookCallback<LoginResult> loginCallback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
		loginCallback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login request code is handled here; Facebook's manager also passes results for
		// other request codes it has callbacks for.
		if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else if (data == null || data.hasExtra(LoginManager.EXTRA_ERROR)
				|| data.getStringExtra(LoginManager.EXTRA_TOKEN) == null) {
			loginCallback.onError(new FacebookException(
					data == null ? "no login result" : data.getStringExtra(LoginManager.EXTRA_ERROR)));
		} else {
			AccessToken token = new AccessToken(data.getStringExtra(LoginManager.EXTRA_TOKEN),
					data.getStringExtra(LoginManager.EXTRA_USER_ID),
					new Date(data.getLongExtra(LoginManager.EXTRA_EXPIRES, 0)));
			AccessToken.setCurrentAccessToken(token);
			loginCallback.onSuccess(new LoginResult(token));
		}
		return true;
	}
}
