/*
 * Stand-in for the native library libKDDes (the two-way video's message encryption, which ships as
 * a prebuilt .so and can't be had): the two native methods of com.fennovik.util.des.KDDes,
 * enCrypt(msg, key) and deCrypt(msg, key). The build compiles it with gcc for the machine it runs
 * on (pom.xml, into target/native, linked against OpenSSL's libcrypto) and the tests' JVM finds it
 * through java.library.path.
 *
 * The cipher: the class name says DES and nothing says more, so it is plain DES (OpenSSL's
 * DES_ecb_encrypt) in ECB mode with PKCS#5 padding, keyed by the first 8 bytes of the key's UTF-8
 * bytes (zero-filled when shorter). The message is taken as UTF-8; enCrypt answers the cipher text
 * in Base64 (no line breaks), deCrypt takes that Base64 and answers the message, or null when it
 * isn't such a cipher text. Java's "DES/ECB/PKCS5Padding" reads and writes the same.
 */
#define OPENSSL_SUPPRESS_DEPRECATED
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/des.h>
#include <openssl/evp.h>

/* The UTF-8 bytes of a Java string (String.getBytes("UTF-8")), with 8 spare bytes. */
static unsigned char *utf8(JNIEnv *env, jstring s, jsize *len) {
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    *len = (*env)->GetArrayLength(env, arr);
    unsigned char *out = malloc((size_t) *len + 8);
    (*env)->GetByteArrayRegion(env, arr, 0, *len, (jbyte *) out);
    return out;
}

/* Runs DES over n bytes (a multiple of 8) in place, with the key's first 8 bytes. */
static void des(JNIEnv *env, jstring key, unsigned char *data, size_t n, int mode) {
    jsize kn;
    unsigned char *bytes = utf8(env, key, &kn);
    DES_cblock k = {0};
    DES_key_schedule schedule;
    memcpy(k, bytes, kn < 8 ? (size_t) kn : 8);
    free(bytes);
    DES_set_key_unchecked(&k, &schedule);
    for (size_t i = 0; i < n; i += 8) {
        DES_ecb_encrypt((const_DES_cblock *) (data + i), (DES_cblock *) (data + i), &schedule, mode);
    }
}

JNIEXPORT jstring JNICALL Java_com_fennovik_util_des_KDDes_enCrypt(JNIEnv *env, jobject self, jstring msg, jstring key) {
    if (msg == NULL || key == NULL) {
        return NULL;
    }
    jsize n;
    unsigned char *data = utf8(env, msg, &n);
    int pad = 8 - n % 8;
    memset(data + n, pad, (size_t) pad);
    des(env, key, data, (size_t) (n + pad), DES_ENCRYPT);
    unsigned char *text = malloc((size_t) (n + pad) / 3 * 4 + 5);
    EVP_EncodeBlock(text, data, n + pad);
    jstring out = (*env)->NewStringUTF(env, (const char *) text);
    free(text);
    free(data);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_fennovik_util_des_KDDes_deCrypt(JNIEnv *env, jobject self, jstring msg, jstring key) {
    if (msg == NULL || key == NULL) {
        return NULL;
    }
    jsize tn;
    unsigned char *text = utf8(env, msg, &tn);
    unsigned char *data = malloc((size_t) tn / 4 * 3 + 3);
    int n = tn % 4 == 0 ? EVP_DecodeBlock(data, text, tn) : -1;
    /* EVP_DecodeBlock counts the '=' padding as zero bytes */
    for (int i = tn - 1; n > 0 && i >= 0 && text[i] == '='; i--) {
        n--;
    }
    free(text);
    if (n <= 0 || n % 8 != 0) {
        free(data);
        return NULL;
    }
    des(env, key, data, (size_t) n, DES_DECRYPT);
    int pad = data[n - 1];
    for (int i = 1; i <= pad && pad <= 8; i++) {
        if (data[n - i] != pad) {
            pad = 0;
        }
    }
    if (pad < 1 || pad > 8) {
        free(data);
        return NULL;
    }
    jbyteArray arr = (*env)->NewByteArray(env, (jsize) (n - pad));
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize) (n - pad), (const jbyte *) data);
    free(data);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, string, init, arr, (*env)->NewStringUTF(env, "UTF-8"));
}
