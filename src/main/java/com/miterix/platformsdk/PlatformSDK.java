/*
 * Sits between the game's native code and a platform account service. Instance() lazily obtains
 * one shared object from PhoenixUtils.getPlatformSDK; its constructor resets the static user
 * fields, records the device model and OS release, and calls the native onSdkInit. The lifecycle,
 * account, payment and SendEvent methods are empty or minimal defaults that a subclass can
 * override. The static identifier helpers reach system services through m_Activity, which must be
 * set before they are called, and the native callbacks carry login, user-info, share, friend-list
 * and payment results back to the game.
 */
package com.miterix.platformsdk;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import com.miterix.android.PhoenixUtils;

import java.util.Map;

public class PlatformSDK {	
	public static final String PLATFORM_CLASS_KEY = "PLATFORMCLASS";
	
	/**
	 * The first call fetches the object from PhoenixUtils and caches it; later calls return the
	 * cache. If the fetch returns null, the next call tries again.
	 */
	public static PlatformSDK Instance() {
		if(m_PlatformSDK != null) {
			return m_PlatformSDK;
		} else {
			m_PlatformSDK = PhoenixUtils.getPlatformSDK();
			return m_PlatformSDK;
		}
	}

	/**
	 * Each construction resets the static user fields to empty strings. onSdkInit is native, so
	 * the Game library must already be loaded, as AndroidApp's static block ensures.
	 */
	public PlatformSDK() {
		m_Platform = "";
		m_Token = "";
		m_TokenSecret = "";
		m_Appid = "";
		m_PlatformUserID = "";
		m_UserName = "";
		m_UserPortrait = "";
		m_UserInfo = "";
		m_FriendList = "";
		m_DeviceVersion = filterString(Build.MODEL);
		m_SystemVersion = filterString(Build.VERSION.RELEASE);

		onSdkInit();
	}

	public void onGameCreate() {
	}

	public void onGamePause() {
	}

	public void onGameResume() {
	}

	public void onGameDestroy() {
	}

	public void Login() {
		// The default login reports success to the native side at once, with no platform
		// interaction.
		onLoginSuccess();
	}
	
	public void Relogin() {
	}
	
	public boolean isSdkExit() {
		return false;
	}
	public void Exit() {
		// Ends the whole process with status 0 rather than just finishing the activity.
		System.exit(0);
	}

	public void RequestUserInfo() {
	}
	
	public void LoadFriendList() {
	}
	
	public void RequestPaypage(String payStr) {
	}
	
	public void AddShare(String title, String content) {
	}

	public void RequestInvite() {
	}

	/**
	 * 获得手机MAC地址,IMEI，ANDROID_ID，SIM卡序列号，用"_"连接
	 */
	public static String GetMacAddress() {
		// Each of the four parts goes through filterString, so missing values become empty and the
		// result always has three underscores. For example, if only the Android ID "abc" is
		// available, the result is "__abc_".
		String macAdd = null;
		WifiManager wifi = (WifiManager) PlatformSDK.m_Activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
		if (info != null) {
			macAdd = info.getMacAddress();
		}
		macAdd = filterString(macAdd);
		macAdd += "_";
		macAdd += filterString(getIMEI());
		macAdd += "_";
		macAdd += filterString(getAndroidId());
		macAdd += "_";
		macAdd += filterString(getSimSerialNumber());
		return macAdd;
	}

	/**
	 * 获得手机IMEI
	 */
	public static String getIMEI() {
		TelephonyManager phoneMgr = (TelephonyManager) PlatformSDK.m_Activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return phoneMgr.getDeviceId();
	}

	/**
	 * 获得手机ANDROID_ID
	 */
	public static String getAndroidId() {
		return Secure.getString(PlatformSDK.m_Activity.getContentResolver(),
				Secure.ANDROID_ID);
	}

	/**
	 * 获得SIM卡的序列号
	 */
	public static String getSimSerialNumber() {
		TelephonyManager phoneMgr = (TelephonyManager) PlatformSDK.m_Activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return phoneMgr.getSimSerialNumber();
	}

	/**
	 * Null-safe trim used for the device strings: null gives "" and "  x " gives "x".
	 */
	public static String filterString(String str) {
		return (str == null) ? "" : str.trim();
	}
	
    /**
     * Implemented in the loaded native library; the JNI symbol names follow these method names, so
     * the "Failture" spellings must stay as they are.
     */
    public native static void onSdkInit();
	
	public native static void onLoginSuccess();
    public native static void onLoginFailture();
    public native static void onPlatformLogout();
    
    public native static void onUserInfoSuccess();
    public native static void onUserInfoFailture();
    
    public native static void onShareSuccess();
    public native static void onShareFailture();
    
    public native static void onFriendListSuccess();
    public native static void onFriendListFailture();
    
    public native static void onPayReturnGame();
    
    /**
     * These overloads accept analytics events and discard them unless a subclass overrides them.
     */
    public static void SendEvent(String event_id) {
    }
    
    public static void SendEvent(String event_id, int num) {
    }
    
    public static void SendEvent(String event_id, String label) {
    }

    public static void SendEvent(String event_id, String label, int num) {
    }
    
    public static void SendEvent(String event_id, Map<String, String> map) {
    }
	
	/**
	 * Static, so every instance shares one copy of each field; the constructor writes empty
	 * strings or trimmed device values into them.
	 */
	public static String		m_Platform;
	public static String		m_Token;
	public static String		m_TokenSecret;
    public static String		m_Appid;
    public static String 		m_PlatformUserID;
    public static String		m_UserName;
    public static String 		m_UserPortrait;
    public static String 		m_UserInfo;
    public static String 		m_FriendList;
    public static String 		m_DeviceVersion;
    public static String		m_SystemVersion;
    
    /**
     * Cache used by Instance(). m_Activity is assigned in AndroidApp.onCreate before onGameCreate
     * is called.
     */
    public static PlatformSDK	m_PlatformSDK = null;
	public static Activity 		m_Activity = null;
};
