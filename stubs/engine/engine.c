/*
 * Stand-in for the game engine: the native libraries that are not part of this tree.
 * Every native method the Java code declares is exported here. Each does nothing, answers 0, false,
 * null or an empty value, and prints one line to standard error with its name and arguments, so a
 * run shows what reached the engine. nativeRender prints only on its first call.
 * stubs/engine/build.sh installs a copy under every name the Java code passes to System.loadLibrary.
 */
#include <jni.h>
#include <stdio.h>

static void say_str(JNIEnv *env, jstring s)
{
	if (s == NULL) {
		fputs("null", stderr);
		return;
	}
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	fprintf(stderr, "\"%s\"", c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static void say_obj(jobject o)
{
	fputs(o == NULL ? "null" : "<object>", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_DatePickerActivity_nativeShowDOB(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2)
{
	fprintf(stderr, "engine: DatePickerActivity.nativeShowDOB(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a2);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GLUtils_Device_nativeInit(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Device.nativeInit(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GLUtils_Device_NativeSetUserLocation(JNIEnv *env, jclass cls, jint a0, jdouble a1, jdouble a2, jfloat a3, jstring a4)
{
	fprintf(stderr, "engine: Device.NativeSetUserLocation(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a2);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a3);
	fputs(", ", stderr);
	say_str(env, a4);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_SendCloseIngameBrowser(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.SendCloseIngameBrowser(");
	fputs(")\n", stderr);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_isARMv7(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.isARMv7(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeAccelerator(JNIEnv *env, jclass cls, jfloat a0, jfloat a1, jfloat a2)
{
	fprintf(stderr, "engine: Game.nativeAccelerator(");
	fprintf(stderr, "%g", (double)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a2);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeBonus(JNIEnv *env, jclass cls, jint a0, jint a1)
{
	fprintf(stderr, "engine: Game.nativeBonus(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a1);
	fputs(")\n", stderr);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeCanInterrupt(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeCanInterrupt(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeCheckRewards(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: Game.nativeCheckRewards(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeExitGLLive(JNIEnv *env, jclass cls, jstring a0, jstring a1)
{
	fprintf(stderr, "engine: Game.nativeExitGLLive(");
	say_str(env, a0);
	fputs(", ", stderr);
	say_str(env, a1);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFacebookCallback(JNIEnv *env, jclass cls, jint a0, jboolean a1, jstring a2)
{
	fprintf(stderr, "engine: Game.nativeFacebookCallback(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fputs(a1 ? "true" : "false", stderr);
	fputs(", ", stderr);
	say_str(env, a2);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFacebookPostToWallSent(JNIEnv *env, jclass cls, jboolean a0)
{
	fprintf(stderr, "engine: Game.nativeFacebookPostToWallSent(");
	fputs(a0 ? "true" : "false", stderr);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFlipCamera(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeFlipCamera(");
	fputs(")\n", stderr);
}

JNIEXPORT jstring JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeGetAnonId(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeGetAnonId(");
	fputs(")\n", stderr);
	return NULL;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeGetInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2, jstring a3)
{
	fprintf(stderr, "engine: Game.nativeGetInfo(");
	say_str(env, a0);
	fputs(", ", stderr);
	say_str(env, a1);
	fputs(", ", stderr);
	say_str(env, a2);
	fputs(", ", stderr);
	say_str(env, a3);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeIGPClose(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeIGPClose(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeInit(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeInit(");
	fputs(")\n", stderr);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeLoadTrackerData(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeLoadTrackerData(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeNotifyMoviePlayerState(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: Game.nativeNotifyMoviePlayerState(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnCloseDisclaimer(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeOnCloseDisclaimer(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnKeyDown(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: Game.nativeOnKeyDown(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnKeyUp(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: Game.nativeOnKeyUp(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnTouch(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3)
{
	fprintf(stderr, "engine: Game.nativeOnTouch(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a2);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a3);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOrientation(JNIEnv *env, jclass cls, jfloat a0, jfloat a1, jfloat a2)
{
	fprintf(stderr, "engine: Game.nativeOrientation(");
	fprintf(stderr, "%g", (double)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%g", (double)a2);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeResumeSound(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeResumeSound(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSendPush(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeSendPush(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSetAndroidBackKey(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeSetAndroidBackKey(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowFriendCode(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: Game.nativeShowFriendCode(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowGiftCode(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: Game.nativeShowGiftCode(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowParentEmail(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: Game.nativeShowParentEmail(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSplashScreenSelect(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: Game.nativeSplashScreenSelect(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSuspendSound(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeSuspendSound(");
	fputs(")\n", stderr);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeWantMinimizeOnBackKey(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeWantMinimizeOnBackKey(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeWelcomeScreenClose(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeWelcomeScreenClose(");
	fputs(")\n", stderr);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeisInShopIAP(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: Game.nativeisInShopIAP(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_setCameraPermission(JNIEnv *env, jobject self, jint a0)
{
	fprintf(stderr, "engine: Game.setCameraPermission(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_setInitCameraResult(JNIEnv *env, jobject self, jint a0)
{
	fprintf(stderr, "engine: Game.setInitCameraResult(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeDestroy(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: GameRenderer.nativeDestroy(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeInit(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3, jint a4, jint a5)
{
	fprintf(stderr, "engine: GameRenderer.nativeInit(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a1);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a2);
	fputs(", ", stderr);
	say_str(env, a3);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a4);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a5);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	static int said = 0;
	if (said)
		return;
	said = 1;
	fprintf(stderr, "engine: GameRenderer.nativeRender(");
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeResize(JNIEnv *env, jclass cls, jint a0, jint a1)
{
	fprintf(stderr, "engine: GameRenderer.nativeResize(");
	fprintf(stderr, "%d", (int)a0);
	fputs(", ", stderr);
	fprintf(stderr, "%d", (int)a1);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnErrorMessage(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: PopUpsBridgeClass.nativeOnErrorMessage(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnAssetTracking(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: PopUpsBridgeClass.nativeOnAssetTracking(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnDownloadState(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: PopUpsBridgeClass.nativeOnDownloadState(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnViewState(JNIEnv *env, jclass cls, jint a0)
{
	fprintf(stderr, "engine: PopUpsBridgeClass.nativeOnViewState(");
	fprintf(stderr, "%d", (int)a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: SimplifiedAndroidUtils.nativeSendRegistrationData(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PushNotification_SimplifiedAndroidUtils_nativeSendPNData(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: SimplifiedAndroidUtils.nativeSendPNData(");
	say_str(env, a0);
	fputs(")\n", stderr);
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_InAppBilling_nativeSendData(JNIEnv *env, jclass cls, jobject a0)
{
	fprintf(stderr, "engine: InAppBilling.nativeSendData(");
	say_obj(a0);
	fputs(")\n", stderr);
	return NULL;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_InAppBilling_nativeInit(JNIEnv *env, jclass cls, jobject a0)
{
	fprintf(stderr, "engine: InAppBilling.nativeInit(");
	say_obj(a0);
	fputs(")\n", stderr);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_bq(JNIEnv *env, jclass cls, jobject a0, jstring a1, jstring a2)
{
	fprintf(stderr, "engine: SignatureVerifier.bq(");
	say_obj(a0);
	fputs(", ", stderr);
	say_str(env, a1);
	fputs(", ", stderr);
	say_str(env, a2);
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_gk(JNIEnv *env, jclass cls, jstring a0)
{
	fprintf(stderr, "engine: SignatureVerifier.gk(");
	say_str(env, a0);
	fputs(")\n", stderr);
	return NULL;
}

JNIEXPORT jlong JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_gn(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: SignatureVerifier.gn(");
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_in(JNIEnv *env, jclass cls, jlong a0)
{
	fprintf(stderr, "engine: SignatureVerifier.in(");
	fprintf(stderr, "%lld", (long long)a0);
	fputs(")\n", stderr);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_rn(JNIEnv *env, jclass cls, jlong a0)
{
	fprintf(stderr, "engine: SignatureVerifier.rn(");
	fprintf(stderr, "%lld", (long long)a0);
	fputs(")\n", stderr);
}
