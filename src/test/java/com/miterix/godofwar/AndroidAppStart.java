/*
 * A Robolectric run that drives AndroidApp through setup, pause, resume and teardown on a device
 * that reports GLES 2.0. It prints the content view tree, then after each step prints whether the
 * most recently created wake lock is held. It asserts nothing, so its output is meant to be read.
 */
package com.miterix.godofwar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Starts AndroidApp as Android's launcher would, on a device reporting GLES 2.0:
 * mvn test -Dtest=AndroidAppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidAppStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ConfigurationInfo info = new ConfigurationInfo();
		// 0x20000 puts major version 2 in the high 16 bits and minor version 0 in the low 16,
		// which is GLES 2.0.
		info.reqGlEsVersion = 0x20000;
		// This is set before the activity is built, because the GLES check runs during onCreate.
		Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);

		ActivityController<AndroidApp> app = Robolectric.buildActivity(AndroidApp.class).setup();
		print(app.get().findViewById(android.R.id.content), "");
		// This reads the most recently created wake lock, which can be a new one after each
		// resume.
		System.out.println("resumed, wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		app.pause();
		System.out.println("paused, wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		app.resume();
		System.out.println("resumed, wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		app.pause().stop().destroy();
	}

	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName());
		// The condition fails on views that are not groups, so a leaf prints one line and ends the
		// recursion.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
