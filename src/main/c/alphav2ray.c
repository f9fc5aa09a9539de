/*
 * libalphav2ray: the app's native helpers behind MainActivity's and Servers_Activity's
 * external functions.
 *
 * Get_API_URL(is_https) gives the backend base URL, with no trailing '/'. Its host (and port)
 * is a setting read at run time: the JVM property "alphav2ray.api.host", else the environment
 * variable ALPHAV2RAY_API_HOST. The argument picks the scheme, https or http.
 *
 * Get_Keys() and Verify() are the tamper checks. This build carries no signing key, so the key
 * list is empty and Verify() refuses: the checks stay in force.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *api_host(JNIEnv *env, char *buf, size_t len) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = system ? (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    buf[0] = '\0';
    if (get != NULL) {
        jstring key = (*env)->NewStringUTF(env, "alphav2ray.api.host");
        jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
        if (value != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
            snprintf(buf, len, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
    if (buf[0] == '\0' && getenv("ALPHAV2RAY_API_HOST") != NULL) {
        snprintf(buf, len, "%s", getenv("ALPHAV2RAY_API_HOST"));
    }
    return buf;
}

static jstring api_url(JNIEnv *env, jboolean is_https) {
    char host[512];
    char url[600];
    snprintf(url, sizeof url, "%s://%s", is_https ? "https" : "http", api_host(env, host, sizeof host));
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_zenriro_alphav2ray_ui_MainActivity_Get_1API_1URL(JNIEnv *env, jobject self, jboolean is_https) {
    return api_url(env, is_https);
}

JNIEXPORT jstring JNICALL
Java_com_zenriro_alphav2ray_Servers_1Activity_Get_1API_1URL(JNIEnv *env, jobject self, jboolean is_https) {
    return api_url(env, is_https);
}

JNIEXPORT jstring JNICALL
Java_com_zenriro_alphav2ray_ui_MainActivity_Get_1Keys(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL
Java_com_zenriro_alphav2ray_ui_MainActivity_Verify(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}
