// Stand-in for the Facebook SDK's login manager: opens the login screen for a result, which the
// activity hands to the registered CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
	public static final int REQUEST_CODE = 64206;
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_TOKEN = "access_token";
	public static final String EXTRA_EXPIRES = "expires";
	public static final String EXTRA_ERROR = "error";
	private static LoginManager instance;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerLoginCallback(callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
	}
}
