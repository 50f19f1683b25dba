/*
 * Wraps Facebook login for the game layer and reports each outcome as a JSON string through
 * sdkManager.doActionBack under the LOGIN action ordinal. init starts the SDK and app-event
 * logging and registers a login callback on a fresh CallbackManager. login either reuses a valid
 * current token or opens the login dialog, whose outcome reaches that callback only if the host
 * activity forwards its results through onActivityResult. init must therefore run before login.
 */
package com.unity3d.player.sdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.player.sdk.sdkManager;
import com.unity3d.player.sdk.sdkManager.ActionMode;
import com.unity3d.player.sdk.sdkManager.ErrorCode;
import com.unity3d.player.sdk.sdkManager.SdkPat;
import com.unity3d.player.sdk.youmengSdk;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class facebookSdk {
	/**
	 * Created on the first getInstance call and reused afterwards; getInstance does no locking.
	 */
	private static facebookSdk _instance = null;
	protected GoogleSignInClient googleClient = null;
	/**
	 * Null until init runs, so onActivityResult drops any results that arrive before init.
	 */
	private CallbackManager callbackManager = null;
	private FirebaseAuth mAuth;
	final static int RC_REQUEST = 10001;
	protected boolean iap_is_ok = false;
	
	private facebookSdk() {
		
	}
	
	public static facebookSdk getInstance() {
		if (_instance == null) {
			_instance = new facebookSdk();
		}
		
		return _instance;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void init(final Activity a, int platform) {
		FacebookSdk.sdkInitialize(a.getApplication());
		AppEventsLogger.activateApp(a.getApplication());

		callbackManager = CallbackManager.Factory.create();
		// Each init call creates a new CallbackManager and registers a new callback on the shared
		// LoginManager.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						Log.d("facebookSdk", "onSuccess");

						AccessToken token = loginResult.getAccessToken();
						Log.d("facebookSdk","userId:"+token.getUserId());
						loginBack(ActionMode.LOGIN,ErrorCode.SUCCESS ,token);
					}
					
					// A cancelled login sends no LOGIN reply at all.
					@Override
					public void onCancel() {
					}

					@Override
					public void onError(FacebookException exception) {
						try {
							JSONObject json = new JSONObject();
							// The counted code is the exception object's hashCode as text, keyed
							// by the FACEBOOK ordinal followed by "_errorcode".
							String code = "" + exception.hashCode();
							json.put(SdkPat.FACEBOOK.ordinal()+"_errorcode", code);
							youmengSdk.getInstance().count("loginSdk_failed", json.toString());
						}catch (JSONException e) {
							Log.d("facebookSdk", "error json");
						}
						 loginBack(ActionMode.LOGIN,ErrorCode.FAILED ,null);
					}
				});
	}

	public void login(Activity a, int platform) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		// A token counts only if present and unexpired; otherwise the dialog asks only for
		// public_profile and the answer arrives later through the callback registered in init.
		boolean isLoggedIn = (token != null && !token.isExpired());
		if(!isLoggedIn) {
			LoginManager.getInstance().logInWithReadPermissions(a, Arrays.asList("public_profile"));
		}else{
			Log.d("facebookSdk", "onSuccess2");

			Log.d("facebookSdk","userId:"+token.getUserId());
			loginBack(ActionMode.LOGIN,ErrorCode.SUCCESS ,token);
		}
	}
	
	public void loginOut() {
		
	}
	/**
	 * On SUCCESS the reply is {"code": SUCCESS ordinal, "data": "<json text>"}, where data is the
	 * inner object serialised as a string, for example openId "FB123" for user id 123. Any other
	 * code sends only the FAILED ordinal. token must be non-null when ec is SUCCESS.
	 */
	public void loginBack(ActionMode am, ErrorCode ec, AccessToken token) {
		try {
			JSONObject json = new JSONObject();
			if(ec == ErrorCode.SUCCESS) {
				json.put("code" ,ErrorCode.SUCCESS.ordinal());

				JSONObject json2 = new JSONObject();
				json2.put("openId" ,"FB"+token.getUserId());
				json2.put("accessToken" ,token.getToken());
				json.put("data" ,json2.toString());
			}else{
				json.put("code" ,ErrorCode.FAILED.ordinal());
			}
			sdkManager.getInstance().doActionBack(am.ordinal() ,json.toString());
		} catch (JSONException e) {
			Log.d("facebookSdk", "error json");
		}
		
	}
	
	
	public void Destroy() {
	}
	
	
}
