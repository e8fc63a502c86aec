/*
 * Reads the application's manifest meta-data through the Context and package name that
 * PhoenixActivity stores, and builds the PlatformSDK subclass named there. Every read fetches the
 * ApplicationInfo afresh, so PhoenixActivity.onCreate must have run first.
 */
package com.miterix.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.miterix.platformsdk.PlatformSDK;

public class PhoenixUtils {
	static Context m_Context;
	static String m_PackageName;

	private static Bundle MetaData() {
		try {
			return m_Context.getPackageManager().getApplicationInfo(m_PackageName, PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String ReadStringMetaData(String name) {
		// getString gives null for a missing key, which getPlatformSDK takes to mean no class is
		// named.
		return MetaData().getString(name);
	}

	public static int ReadIntMetaData(String name) {
		// getInt gives 0 for a key that is missing or is not an integer.
		return MetaData().getInt(name);
	}

	/**
	 * Creates the class that the PLATFORMCLASS meta-data names, a PlatformSDK where none is named.
	 */
	public static PlatformSDK getPlatformSDK() {
		String name = ReadStringMetaData(PlatformSDK.PLATFORM_CLASS_KEY);
		if (name == null) {
			return new PlatformSDK();
		}
		try {
			// The named class needs a no-argument constructor, or the reflection failure is
			// rethrown unchecked; a class that is not a PlatformSDK throws ClassCastException,
			// which the catch does not handle.
			return (PlatformSDK) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
