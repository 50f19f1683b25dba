package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, and reads what reached the game's scripts and the analytics. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
	protected Intent launch;
	protected UnityPlayerActivity activity;

	@Before
	public void startFromLauncher() {
		launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
		idle();
		forget();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages sent to the game object's doActionBack, each as "code|json". */
	protected static List<String> sent(String gameObject) {
		String prefix = gameObject + ".doActionBack: ";
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}

	/** The analytics events counted so far, each as "event" or "event label". */
	protected static List<String> counted() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			events.add(item.msg);
		}
		return events;
	}

	protected static void forget() {
		ShadowLog.clear();
	}
}
