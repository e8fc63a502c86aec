/*
 * A GL surface view that asks for an OpenGL ES 2.0 context and keeps a text field reference for
 * callers.
 */
package com.miterix.android;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PhoenixGLSurfaceView extends GLSurfaceView {
	protected PhoenixEditText mTextField;

	public PhoenixGLSurfaceView(Context context) {
		super(context);
		// This must run before setRenderer, because GLSurfaceView rejects this call once a
		// renderer is set.
		setEGLContextClientVersion(2);
	}

	public void setPhoenixRenderer(PhoenixRenderer renderer) {
		setRenderer(renderer);
	}

	public void setTextField(PhoenixEditText textField) {
		mTextField = textField;
	}
}
