/*
 * Robolectric tests of AndroidApp: the GLES version gate, the view tree with its text field, GL
 * view and renderer, and the Flurry session and channel logging read back from the FlurryAgent
 * stub's log. They also cover the wake lock tied to resume and pause, and PlatformSDK's reflective
 * creation and device fields. Each test sets the reported GLES version through launch before the
 * activity is created, because the check happens during onCreate.
 */
package com.miterix.godofwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.miterix.android.PhoenixEditText;
import com.miterix.android.PhoenixGLSurfaceView;
import com.miterix.android.PhoenixRenderer;
import com.miterix.platformsdk.PlatformSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppTest {
	/**
	 * This class is public and static with an implicit no-argument constructor, so getPlatformSDK
	 * can create it by name through reflection.
	 */
	public static class OtherSDK extends PlatformSDK {
	}

	private static ActivityController<AndroidApp> launch(int glEsVersion) {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = glEsVersion;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		// Only create() runs here, so tests that need onStart or onResume effects chain start() or
		// resume() themselves.
		return Robolectric.buildActivity(AndroidApp.class).create();
	}

	private static String flurryLog() {
		StringBuilder log = new StringBuilder();
		// Only messages tagged FlurryAgent are joined, one per line, so the endsWith checks see
		// the latest call last.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void launchBuildsTheGameViewAndLogsTheChannel() {
		AndroidApp app = launch(0x20000).get();
		// The content frame holds one layout, whose children are the text field at index 0 and the
		// GL view at index 1.
		ViewGroup content = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content.getChildAt(0) instanceof PhoenixEditText);
		assertTrue(content.getChildAt(1) instanceof PhoenixGLSurfaceView);
		// mRenderer is GLSurfaceView's private field, read reflectively because the class offers
		// no getter.
		assertTrue(ReflectionHelpers.getField(content.getChildAt(1), "mRenderer") instanceof PhoenixRenderer);
		assertSame(app, PlatformSDK.m_Activity);
		// The braces come from Map.toString in the stub's logEvent, so this text matches the
		// stub's log format rather than anything Flurry sends.
		assertTrue(flurryLog().contains("logEvent Channel info {Came Channel ID=000042}"));
	}

	@Test
	public void onlyGles20AndLaterDevicesGetTheGame() {
		// 0x10001 is GLES 1.1, below 2.0, so the activity finishes during create and adds no
		// content. 0x30000 (3.0) still passes, which shows the check is a lower bound.
		ActivityController<AndroidApp> app = launch(0x10001);
		assertTrue(app.get().isFinishing());
		assertEquals(0, ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildCount());
		app.destroy();
		assertFalse(launch(0x30000).get().isFinishing());
	}

	@Test
	public void analyticsSessionLastsFromStartToStop() {
		ActivityController<AndroidApp> app = launch(0x20000).start();
		assertTrue(flurryLog().endsWith("onStartSession FLURRY_API_KEY\n"));
		app.stop();
		assertTrue(flurryLog().endsWith("onEndSession\n"));
	}

	@Test
	public void wakeLockIsHeldOnlyWhileResumed() {
		ActivityController<AndroidApp> app = launch(0x20000).start().resume();
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertTrue(first.isHeld());
		app.pause();
		assertFalse(first.isHeld());
		app.resume();
		PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
		assertTrue(second.isHeld());
		app.destroy();
		assertFalse(second.isHeld());
		// This is called after destroy has already released the lock, and the test expects no
		// exception.
		app.get().KeepScreenOn(false);
	}

	@Test
	public void rendererCallsReachTheGameLibrary() {
		// The activity is created only for launch's side effects before the native calls; the GL
		// arguments are null because the renderer never reads them.
		launch(0x20000);
		PhoenixRenderer renderer = new PhoenixRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 320);
		renderer.onDrawFrame(null);
	}

	@Test
	public void instanceCreatesThePlatformClassOnce() {
		AndroidApp app = launch(0x20000).get();
		// The installed package's meta-data is edited after launch, and PhoenixUtils reads it
		// afresh on every call, so getPlatformSDK sees OtherSDK.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(PlatformSDK.PLATFORM_CLASS_KEY, OtherSDK.class.getName());
		// The cached instance is cleared so Instance() creates a new one, and m_Token is preset so
		// the test can show that creation resets it to an empty string.
		PlatformSDK.m_PlatformSDK = null;
		PlatformSDK.m_Token = "token";
		PlatformSDK sdk = PlatformSDK.Instance();
		assertEquals(OtherSDK.class, sdk.getClass());
		// A second Instance() call returns the same object, so the class is built only once per
		// cleared cache.
		assertSame(sdk, PlatformSDK.Instance());
		assertEquals(Build.MODEL.trim(), PlatformSDK.m_DeviceVersion);
		assertEquals(Build.VERSION.RELEASE.trim(), PlatformSDK.m_SystemVersion);
		assertEquals("", PlatformSDK.m_Token);
		sdk.Login();
	}

	@Test
	public void macAddressJoinsFourPartsAndLeavesMissingOnesEmpty() {
		AndroidApp app = launch(0x20000).get();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, " abc ");
		// The expected value is four parts joined by underscores: the MAC text, an empty part, the
		// trimmed ANDROID_ID "abc", and another empty part.
		assertEquals("02:00:00:00:00:00__abc_", PlatformSDK.GetMacAddress());
	}
}
