/*
 * Opens Google sign-in through googlePlaySdk and answers it: an account id and id token give code
 * 0 with openId GP plus the id and sign in to Firebase, loginOut signs Firebase out, a failed
 * result gives code 1 and a loginSdk_failed count, and a null intent sends nothing.
 */
package com.unity3d.player.sdk.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.player.StartedGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

public class GooglePlayLoginTest extends StartedGame {
	private IntentForResult login() {
		googlePlaySdk.getInstance().login(activity, 0);
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
		// Request code 0 is LOGIN's ordinal, the only code UnityPlayerActivity hands to
		// googlePlaySdk.loginBack.
		assertEquals(0, screen.requestCode);
		return screen;
	}

	@Test
	public void signInAnswersTheAccountAndSignsInToFirebaseThenLoginOutSignsOut() {
		// Signed out first, so the non-null user below comes from this login.
		FirebaseAuth.getInstance().signOut();
		shadowOf(activity).receiveResult(login().intent, Activity.RESULT_OK, new Intent()
				.putExtra(GoogleSignInClient.EXTRA_ID, "g1").putExtra(GoogleSignInClient.EXTRA_ID_TOKEN, "idt"));
		assertEquals(Collections.singletonList(
				"0|{\"code\":0,\"data\":\"{\\\"openId\\\":\\\"GPg1\\\",\\\"accessToken\\\":\\\"idt\\\"}\"}"),
				sent("sdkManager"));
		assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

		googlePlaySdk.getInstance().loginOut();
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}

	@Test
	public void failedSignInAnswersFailedAndNoIntentAnswersNothing() {
		shadowOf(activity).receiveResult(login().intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals(Collections.singletonList("0|{\"code\":1}"), sent("sdkManager"));
		assertTrue(counted().get(0).startsWith("loginSdk_failed {\"0_errorcode\":"));

		forget();
		// A result without an intent is dropped: no message is sent.
		shadowOf(activity).receiveResult(login().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.emptyList(), sent("sdkManager"));
	}
}
