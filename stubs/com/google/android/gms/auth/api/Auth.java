// Stand-in for Google sign-in's API: reads the result from the intent that the sign-in screen
// returned; an account id and ID token make a success, their absence a failure.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
	public static final SignInApi GoogleSignInApi = new SignInApi();

	public static class SignInApi {
		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			String id = data.getStringExtra(GoogleSignInClient.EXTRA_ID);
			String idToken = data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN);
			return new GoogleSignInResult(id == null || idToken == null ? null : new GoogleSignInAccount(id, idToken));
		}
	}
}
