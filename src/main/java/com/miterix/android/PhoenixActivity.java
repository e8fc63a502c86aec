/*
 * Base activity that, on creation, gives PhoenixUtils this activity as its Context together with
 * the package name. PhoenixUtils's meta-data reads depend on both.
 */
package com.miterix.android;

import android.app.Activity;
import android.os.Bundle;

public class PhoenixActivity extends Activity {
	protected PhoenixGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PhoenixUtils reads from the running activity from here on, also on a device without GLES 2.0.
		setPackageName(getPackageName());
	}

	/**
	 * Both values are static, so the activity that calls this last is the one PhoenixUtils reads
	 * from.
	 */
	public void setPackageName(String packageName) {
		PhoenixUtils.m_Context = this;
		PhoenixUtils.m_PackageName = packageName;
	}
}
