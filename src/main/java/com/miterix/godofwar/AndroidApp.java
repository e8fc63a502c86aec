/*
 * Hosts the game in an Android activity. A static block loads the two native libraries. When the
 * device reports OpenGL ES 2.0 or higher, onCreate builds a frame layout holding a text field and
 * a Phoenix GL surface view; otherwise it finishes the activity. The lifecycle callbacks forward
 * pause, resume and destroy to the shared PlatformSDK instance and the GL view. They also start
 * and stop a Flurry session and take or drop a screen wake lock, which keeps the display on while
 * the game is in the foreground.
 */
package com.miterix.godofwar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.miterix.android.PhoenixActivity;
import com.miterix.android.PhoenixEditText;
import com.miterix.android.PhoenixGLSurfaceView;
import com.miterix.android.PhoenixRenderer;
import com.miterix.android.PhoenixUtils;
import com.miterix.platformsdk.PlatformSDK;

import java.util.HashMap;
import java.util.Map;

public class AndroidApp extends PhoenixActivity {

	static {
		// The libraries load in this order once per process, when the class is initialized, which
		// is before any native method of the game can be called.
		System.loadLibrary("fmodex");
		System.loadLibrary("Game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        if (detectOpenGLES20()) {
            super.setPackageName(this.getApplication().getPackageName());
        	
     	    //Create Layout Params
     	    ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
     		    ViewGroup.LayoutParams.FILL_PARENT, 
     		    ViewGroup.LayoutParams.FILL_PARENT);
     		
     	    //Create a new Layout
     	    FrameLayout framelayout = new FrameLayout(this);
     		framelayout.setLayoutParams(framelayout_params);

     		//Create EditText Params
     		ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(
     			ViewGroup.LayoutParams.FILL_PARENT, 
     			ViewGroup.LayoutParams.WRAP_CONTENT);
     		
      		//Create an EditText
     		PhoenixEditText edittext = new PhoenixEditText(this);
     		edittext.setLayoutParams(edittext_layout_params);

     		//Add Edit
     		framelayout.addView(edittext);	

     		// Create an OpenGL view.
            mGLView = new PhoenixGLSurfaceView(this); 
     		framelayout.addView(mGLView);
     		
            // Set the Renderer for drawing on the GLSurfaceView
     		mGLView.setPhoenixRenderer(new PhoenixRenderer());

     		//Set Edit view
     		mGLView.setTextField(edittext);
     		
     		//Set To Show
     		setContentView(framelayout);
     		
            // The activity is stored statically so that PlatformSDK's device-identifier helpers
            // can reach system services; onGameCreate runs on whatever object
            // PhoenixUtils.getPlatformSDK supplies.
            PlatformSDK.m_Activity = this;
            PlatformSDK.Instance().onGameCreate();
            
            InitFlurry();
        } 
        else {
       		Log.d("activity", "don't support gles2.0");
       		finish();
        }
	}
	
	@Override
	public void onStart()
	{
		// Opens a Flurry session with the key that PhoenixUtils reads under FLURRYAPIKEY; onStop
		// ends the session.
		FlurryAgent.onStartSession(this.getApplicationContext(), PhoenixUtils.ReadStringMetaData("FLURRYAPIKEY"));
		super.onStart();
	}
 
	@Override
	public void onStop()
	{
		FlurryAgent.onEndSession(this.getApplicationContext());
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the wake lock before the platform layer is told the game is ending.
		KeepScreenOn(false);
		PlatformSDK.Instance().onGameDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		KeepScreenOn(false);
		PlatformSDK.Instance().onGamePause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume acquires the lock and onPause releases it, so the screen is kept bright only
		// while the activity is in the foreground.
		KeepScreenOn(true);
		PlatformSDK.Instance().onGameResume();
		mGLView.onResume();
	}

	//程序长时间不点击屏幕就不能休眠
	protected PowerManager.WakeLock mWakeLock; 
	/**
	 * With true, it gets a bright-screen wake lock from the power service, acquires it and keeps
	 * it in mWakeLock; the ON_AFTER_RELEASE flag also lights the screen when the lock is released.
	 * With false, it releases and clears that reference, and does nothing if no lock is held.
	 */
	public void KeepScreenOn(boolean on) {
		if(on){
	        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
	        mWakeLock.acquire();
		}
		else {
			if (mWakeLock != null){
		        mWakeLock.release();  
		        mWakeLock = null; 
			}
		}
	}
	
    /**
     * 检测当前手机是否支持OpenGLES 2.0
     */
    private boolean detectOpenGLES20() {
    	ActivityManager am =  (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    	ConfigurationInfo info = am.getDeviceConfigurationInfo();
    	// reqGlEsVersion holds the major version in its high 16 bits and the minor version in its
    	// low 16 bits, so 2.0 is 0x20000; 3.0 (0x30000) passes and 1.1 (0x10001) fails.
    	return (info.reqGlEsVersion >= 0x20000);
    }
    
    private void InitFlurry()
    {
        Map<String, String> params = new HashMap<String, String>();
        // The channel number is zero-padded to six digits, so 42 is logged as "000042".
        params.put ("Came Channel ID", String.format("%06d", PhoenixUtils.ReadIntMetaData("CHANNELID")));
        FlurryAgent.logEvent("Channel info", params);
    }
}
