/*
 * Stand-in for the game engine: the native libraries that are not part of this tree.
 * Every native method the Java code declares is exported here. Each does nothing, answers 0, false,
 * null or an empty value, and prints one line to standard error (Java's System.err) with its name
 * and arguments, so a run shows what reached the engine. nativeRender prints only on its first call.
 * stubs/engine/build.sh installs a copy under every name the Java code passes to System.loadLibrary.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

struct line {
	char text[2048];
	size_t used;
	int args;
};

static void add(struct line *l, const char *text)
{
	size_t n = strlen(text);
	if (n > sizeof(l->text) - 1 - l->used)
		n = sizeof(l->text) - 1 - l->used;
	memcpy(l->text + l->used, text, n);
	l->used += n;
	l->text[l->used] = 0;
}

static void begin(struct line *l, const char *name)
{
	l->used = 0;
	l->args = 0;
	add(l, "engine: ");
	add(l, name);
	add(l, "(");
}

static void sep(struct line *l)
{
	if (l->args++)
		add(l, ", ");
}

static void arg_num(struct line *l, const char *format, double value)
{
	char buf[64];
	sep(l);
	snprintf(buf, sizeof(buf), format, value);
	add(l, buf);
}

static void arg_long(struct line *l, long long value)
{
	char buf[32];
	sep(l);
	snprintf(buf, sizeof(buf), "%lld", value);
	add(l, buf);
}

static void arg_bool(struct line *l, jboolean value)
{
	sep(l);
	add(l, value ? "true" : "false");
}

static void arg_str(JNIEnv *env, struct line *l, jstring s)
{
	sep(l);
	if (s == NULL) {
		add(l, "null");
		return;
	}
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	add(l, "\"");
	add(l, c);
	add(l, "\"");
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static void arg_obj(struct line *l, jobject o)
{
	sep(l);
	add(l, o == NULL ? "null" : "<object>");
}

static void say(JNIEnv *env, struct line *l)
{
	add(l, ")");
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject err = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, l->text));
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_DatePickerActivity_nativeShowDOB(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2)
{
	struct line l;
	begin(&l, "DatePickerActivity.nativeShowDOB");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%.0f", a1);
	arg_num(&l, "%.0f", a2);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GLUtils_Device_nativeInit(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Device.nativeInit");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GLUtils_Device_NativeSetUserLocation(JNIEnv *env, jclass cls, jint a0, jdouble a1, jdouble a2, jfloat a3, jstring a4)
{
	struct line l;
	begin(&l, "Device.NativeSetUserLocation");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%g", a1);
	arg_num(&l, "%g", a2);
	arg_num(&l, "%g", a3);
	arg_str(env, &l, a4);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_SendCloseIngameBrowser(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.SendCloseIngameBrowser");
	say(env, &l);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_isARMv7(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.isARMv7");
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeAccelerator(JNIEnv *env, jclass cls, jfloat a0, jfloat a1, jfloat a2)
{
	struct line l;
	begin(&l, "Game.nativeAccelerator");
	arg_num(&l, "%g", a0);
	arg_num(&l, "%g", a1);
	arg_num(&l, "%g", a2);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeBonus(JNIEnv *env, jclass cls, jint a0, jint a1)
{
	struct line l;
	begin(&l, "Game.nativeBonus");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%.0f", a1);
	say(env, &l);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeCanInterrupt(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeCanInterrupt");
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeCheckRewards(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "Game.nativeCheckRewards");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeExitGLLive(JNIEnv *env, jclass cls, jstring a0, jstring a1)
{
	struct line l;
	begin(&l, "Game.nativeExitGLLive");
	arg_str(env, &l, a0);
	arg_str(env, &l, a1);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFacebookCallback(JNIEnv *env, jclass cls, jint a0, jboolean a1, jstring a2)
{
	struct line l;
	begin(&l, "Game.nativeFacebookCallback");
	arg_num(&l, "%.0f", a0);
	arg_bool(&l, a1);
	arg_str(env, &l, a2);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFacebookPostToWallSent(JNIEnv *env, jclass cls, jboolean a0)
{
	struct line l;
	begin(&l, "Game.nativeFacebookPostToWallSent");
	arg_bool(&l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeFlipCamera(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeFlipCamera");
	say(env, &l);
}

JNIEXPORT jstring JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeGetAnonId(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeGetAnonId");
	say(env, &l);
	return NULL;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeGetInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2, jstring a3)
{
	struct line l;
	begin(&l, "Game.nativeGetInfo");
	arg_str(env, &l, a0);
	arg_str(env, &l, a1);
	arg_str(env, &l, a2);
	arg_str(env, &l, a3);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeIGPClose(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeIGPClose");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeInit(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeInit");
	say(env, &l);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeLoadTrackerData(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeLoadTrackerData");
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeNotifyMoviePlayerState(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "Game.nativeNotifyMoviePlayerState");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnCloseDisclaimer(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeOnCloseDisclaimer");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnKeyDown(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "Game.nativeOnKeyDown");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnKeyUp(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "Game.nativeOnKeyUp");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOnTouch(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3)
{
	struct line l;
	begin(&l, "Game.nativeOnTouch");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%.0f", a1);
	arg_num(&l, "%.0f", a2);
	arg_num(&l, "%.0f", a3);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeOrientation(JNIEnv *env, jclass cls, jfloat a0, jfloat a1, jfloat a2)
{
	struct line l;
	begin(&l, "Game.nativeOrientation");
	arg_num(&l, "%g", a0);
	arg_num(&l, "%g", a1);
	arg_num(&l, "%g", a2);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeResumeSound(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeResumeSound");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSendPush(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeSendPush");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSetAndroidBackKey(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeSetAndroidBackKey");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowFriendCode(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "Game.nativeShowFriendCode");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowGiftCode(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "Game.nativeShowGiftCode");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeShowParentEmail(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "Game.nativeShowParentEmail");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSplashScreenSelect(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "Game.nativeSplashScreenSelect");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeSuspendSound(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeSuspendSound");
	say(env, &l);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeWantMinimizeOnBackKey(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeWantMinimizeOnBackKey");
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeWelcomeScreenClose(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeWelcomeScreenClose");
	say(env, &l);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_nativeisInShopIAP(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "Game.nativeisInShopIAP");
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_setCameraPermission(JNIEnv *env, jobject self, jint a0)
{
	struct line l;
	begin(&l, "Game.setCameraPermission");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_Game_setInitCameraResult(JNIEnv *env, jobject self, jint a0)
{
	struct line l;
	begin(&l, "Game.setInitCameraResult");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeDestroy(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "GameRenderer.nativeDestroy");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeInit(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3, jint a4, jint a5)
{
	struct line l;
	begin(&l, "GameRenderer.nativeInit");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%.0f", a1);
	arg_num(&l, "%.0f", a2);
	arg_str(env, &l, a3);
	arg_num(&l, "%.0f", a4);
	arg_num(&l, "%.0f", a5);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	struct line l;
	static int said = 0;
	if (said)
		return;
	said = 1;
	begin(&l, "GameRenderer.nativeRender");
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_GameRenderer_nativeResize(JNIEnv *env, jclass cls, jint a0, jint a1)
{
	struct line l;
	begin(&l, "GameRenderer.nativeResize");
	arg_num(&l, "%.0f", a0);
	arg_num(&l, "%.0f", a1);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnErrorMessage(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "PopUpsBridgeClass.nativeOnErrorMessage");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnAssetTracking(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "PopUpsBridgeClass.nativeOnAssetTracking");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnDownloadState(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "PopUpsBridgeClass.nativeOnDownloadState");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PopUpsBridgeClass_nativeOnViewState(JNIEnv *env, jclass cls, jint a0)
{
	struct line l;
	begin(&l, "PopUpsBridgeClass.nativeOnViewState");
	arg_num(&l, "%.0f", a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "SimplifiedAndroidUtils.nativeSendRegistrationData");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_PushNotification_SimplifiedAndroidUtils_nativeSendPNData(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "SimplifiedAndroidUtils.nativeSendPNData");
	arg_str(env, &l, a0);
	say(env, &l);
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_InAppBilling_nativeSendData(JNIEnv *env, jclass cls, jobject a0)
{
	struct line l;
	begin(&l, "InAppBilling.nativeSendData");
	arg_obj(&l, a0);
	say(env, &l);
	return NULL;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_InAppBilling_nativeInit(JNIEnv *env, jclass cls, jobject a0)
{
	struct line l;
	begin(&l, "InAppBilling.nativeInit");
	arg_obj(&l, a0);
	say(env, &l);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_bq(JNIEnv *env, jclass cls, jobject a0, jstring a1, jstring a2)
{
	struct line l;
	begin(&l, "SignatureVerifier.bq");
	arg_obj(&l, a0);
	arg_str(env, &l, a1);
	arg_str(env, &l, a2);
	say(env, &l);
	return 0;
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_gk(JNIEnv *env, jclass cls, jstring a0)
{
	struct line l;
	begin(&l, "SignatureVerifier.gk");
	arg_str(env, &l, a0);
	say(env, &l);
	return NULL;
}

JNIEXPORT jlong JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_gn(JNIEnv *env, jclass cls)
{
	struct line l;
	begin(&l, "SignatureVerifier.gn");
	say(env, &l);
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_in(JNIEnv *env, jclass cls, jlong a0)
{
	struct line l;
	begin(&l, "SignatureVerifier.in");
	arg_long(&l, a0);
	say(env, &l);
	return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftPEHM_iab_SignatureVerifier_rn(JNIEnv *env, jclass cls, jlong a0)
{
	struct line l;
	begin(&l, "SignatureVerifier.rn");
	arg_long(&l, a0);
	say(env, &l);
}
