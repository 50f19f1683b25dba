// Stand-in for Google sign-in's client: the intent that opens the sign-in screen, which returns
// the account's EXTRA_ID and EXTRA_ID_TOKEN.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_ID_TOKEN = "id_token";

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}
}
