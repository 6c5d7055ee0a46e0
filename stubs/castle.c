/* Stand-in for libcastle.so, the native game engine: each call prints one line that names it. */
#include <jni.h>

static void say(JNIEnv *env, const char *call)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, call));
}

JNIEXPORT void JNICALL Java_com_mivetia_lib_AnI2dActivity_nativeResume(JNIEnv *env, jclass cls)
{
	say(env, "nativeResume");
}

JNIEXPORT void JNICALL Java_com_mivetia_lib_AnI2dActivity_nativePurchaseSuccess(JNIEnv *env, jclass cls)
{
	say(env, "nativePurchaseSuccess");
}

JNIEXPORT void JNICALL Java_com_mivetia_lib_AnI2dActivity_nativeResetGameData(JNIEnv *env, jclass cls)
{
	say(env, "nativeResetGameData");
}
