/*
 * Stand-in for the Game engine library (libGame.so): every native method that PlatformSDK and
 * PhoenixRenderer declare, each printing its name and arguments on stderr and nothing more.
 */
#include <jni.h>
#include <stdio.h>

#define PLATFORM_CALLBACK(name) \
	JNIEXPORT void JNICALL Java_com_miterix_platformsdk_PlatformSDK_##name(JNIEnv *env, jclass cls) \
	{ fprintf(stderr, "Game: " #name "\n"); }

PLATFORM_CALLBACK(onSdkInit)
PLATFORM_CALLBACK(onLoginSuccess)
PLATFORM_CALLBACK(onLoginFailture)
PLATFORM_CALLBACK(onPlatformLogout)
PLATFORM_CALLBACK(onUserInfoSuccess)
PLATFORM_CALLBACK(onUserInfoFailture)
PLATFORM_CALLBACK(onShareSuccess)
PLATFORM_CALLBACK(onShareFailture)
PLATFORM_CALLBACK(onFriendListSuccess)
PLATFORM_CALLBACK(onFriendListFailture)
PLATFORM_CALLBACK(onPayReturnGame)

JNIEXPORT void JNICALL Java_com_miterix_android_PhoenixRenderer_nativeResize(JNIEnv *env, jclass cls, jint width, jint height)
{
	fprintf(stderr, "Game: nativeResize %d %d\n", width, height);
}

JNIEXPORT void JNICALL Java_com_miterix_android_PhoenixRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "Game: nativeRender\n");
}
