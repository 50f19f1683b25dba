/*
 * Logs in through facebookSdk with request code 1 and reads sdkManager's messages: a result with
 * user id and token gives code 0 with openId FB plus the id, a later login answers from the cached
 * token without a screen, an error gives code 1 and a loginSdk_failed count, a cancel sends
 * nothing, and an expired token opens the screen.
 */
package com.unity3d.player.sdk.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.unity3d.player.StartedGame;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;
import java.util.Date;

public class FacebookLoginTest extends StartedGame {
	@Before
	public void noCachedToken() {
		// The current token is static and outlives a test, so each test starts without one.
		AccessToken.setCurrentAccessToken(null);
	}

	private IntentForResult login() {
		facebookSdk.getInstance().login(activity, 1);
		// Null when no screen was opened.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void loginScreenAnswersItsUserThenTheCachedTokenAnswersWithoutIt() {
		IntentForResult screen = login();
		assertEquals(LoginManager.ACTION_LOGIN, screen.intent.getAction());
		// Valid for an hour, so the second login below can use the cached token.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent()
				.putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_TOKEN, "tok")
				.putExtra(LoginManager.EXTRA_EXPIRES, System.currentTimeMillis() + 3600000));
		// The data field holds a JSON string, hence the doubly escaped quotes.
		String success = "0|{\"code\":0,\"data\":\"{\\\"openId\\\":\\\"FB42\\\",\\\"accessToken\\\":\\\"tok\\\"}\"}";
		assertEquals(Collections.singletonList(success), sent("sdkManager"));

		forget();
		assertNull(login());
		assertEquals(Collections.singletonList(success), sent("sdkManager"));
	}

	@Test
	public void errorAnswersFailedAndCancelAnswersNothing() {
		shadowOf(activity).receiveResult(login().intent, Activity.RESULT_OK,
				new Intent().putExtra(LoginManager.EXTRA_ERROR, "denied"));
		assertEquals(Collections.singletonList("0|{\"code\":1}"), sent("sdkManager"));
		assertTrue(counted().get(0).startsWith("loginSdk_failed {\"1_errorcode\":"));

		forget();
		shadowOf(activity).receiveResult(login().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.emptyList(), sent("sdkManager"));
	}

	@Test
	public void expiredTokenOpensTheLoginScreen() {
		// Expired a second ago, so it is not used: the screen opens and nothing is sent yet.
		AccessToken.setCurrentAccessToken(new AccessToken("old", "42", new Date(System.currentTimeMillis() - 1000)));
		assertEquals(LoginManager.ACTION_LOGIN, login().intent.getAction());
		assertEquals(Collections.emptyList(), sent("sdkManager"));
	}
}
