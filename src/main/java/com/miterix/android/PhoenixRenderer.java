/*
 * Forwards GLSurfaceView render-thread callbacks to two static native methods: a size change goes
 * to nativeResize and each frame goes to nativeRender, while surface creation is passed on to
 * nothing.
 */
package com.miterix.android;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the surface's size and each frame to the Game library.
 */
public class PhoenixRenderer implements GLSurfaceView.Renderer {
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	/**
	 * These are native, so the library that defines them must be loaded before the first surface
	 * change, or the call throws UnsatisfiedLinkError.
	 */
	public native static void nativeResize(int width, int height);
	public native static void nativeRender();
}
