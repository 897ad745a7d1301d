/* Stand-in for the C++ game and the cocos2d-x engine (libMyGame.so, not rebuilt here): each
 * native of GameJNIController reports what it received through android.util.Log (tag MyGame). */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "MyGame"),
                                (*env)->NewStringUTF(env, message));
}

static void reportInt(JNIEnv *env, const char *name, jint value) {
    char message[64];
    snprintf(message, sizeof message, "%s %d", name, (int) value);
    report(env, message);
}

JNIEXPORT void JNICALL Java_com_quabezo_xsghd_common_GameJNIController_nativePlatformOperate(
        JNIEnv *env, jclass cls, jstring json) {
    const char *text = (*env)->GetStringUTFChars(env, json, NULL);
    char message[1024];
    snprintf(message, sizeof message, "nativePlatformOperate %s", text);
    (*env)->ReleaseStringUTFChars(env, json, text);
    report(env, message);
}

JNIEXPORT jstring JNICALL Java_com_quabezo_xsghd_common_GameJNIController_ndkGetUnzipResState(
        JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "0");
}

JNIEXPORT void JNICALL Java_com_quabezo_xsghd_common_GameJNIController_nativeSignoutByJava(
        JNIEnv *env, jclass cls) {
    report(env, "nativeSignoutByJava");
}

JNIEXPORT void JNICALL Java_com_quabezo_xsghd_common_GameJNIController_nativeChackPreventIndulge(
        JNIEnv *env, jclass cls, jint isStartGame) {
    reportInt(env, "nativeChackPreventIndulge", isStartGame);
}

JNIEXPORT void JNICALL Java_com_quabezo_xsghd_common_GameJNIController_nativeRealNameRegister(
        JNIEnv *env, jclass cls, jint action) {
    reportInt(env, "nativeRealNameRegister", action);
}
