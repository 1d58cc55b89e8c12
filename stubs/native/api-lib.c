// Stands in for the missing native library api-lib: base URL, header names and API paths of the app's API.
#include <jni.h>
#include <ctype.h>
#include <stdio.h>

/* The base URL: system property api.base.url, else the stand-in server's default address. */
JNIEXPORT jstring JNICALL Java_galbedex_lib_net_impl_BaseApiImpl_baseUrl(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "api.base.url"), (*env)->NewStringUTF(env, "http://127.0.0.1:18080"));
}

/* A header name is its method's name less "header", first letter lowered. */
static jstring header(JNIEnv *env, const char *name) {
    char buf[64];
    snprintf(buf, sizeof buf, "%s", name);
    buf[0] = (char) tolower((unsigned char) buf[0]);
    return (*env)->NewStringUTF(env, buf);
}

#define HEADER(n) JNIEXPORT jstring JNICALL Java_galbedex_lib_net_impl_BaseApiImpl_header##n( \
        JNIEnv *env, jobject self) { return header(env, #n); }

/* A path is "/" and its method's name less "Path". */
#define PATH(cls, n) JNIEXPORT jstring JNICALL Java_galbedex_lib_net_impl_##cls##_##n##Path( \
        JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "/" #n); }

HEADER(Sign)
HEADER(Timestamp)
HEADER(Model)
HEADER(Brand)
HEADER(Manufacturer)
HEADER(AppId)
HEADER(Channel)
HEADER(Version)
HEADER(AppName)

PATH(BaseApiImpl, loginByPassword)
PATH(BaseApiImpl, getUserInfo)
PATH(BaseApiImpl, loginByToken)
PATH(BaseApiImpl, userExists)
PATH(BaseApiImpl, codeLogin)
PATH(BaseApiImpl, resetPasswordByCode)
PATH(BaseApiImpl, register)
PATH(BaseApiImpl, changePassword)
PATH(BaseApiImpl, deleteAccount)
PATH(BaseApiImpl, getAppInfo)
PATH(BaseApiImpl, getAppConfig)
PATH(BaseApiImpl, getRecommendApps)
PATH(BaseApiImpl, getGoodsList)
PATH(BaseApiImpl, placeOrder)
PATH(BaseApiImpl, queryOrderStatus)
PATH(BaseApiImpl, cancelOrder)
PATH(BaseApiImpl, checkTokenExpires)

PATH(ApiImpl, logout)
PATH(ApiImpl, getUnreadMessages)
PATH(ApiImpl, markMessageRead)
PATH(ApiImpl, submitFeedback)
PATH(ApiImpl, reportActive)
