/*
 * Stand-in for the native library libKDDes (the two-way video's message encryption, which ships as
 * a prebuilt .so and can't be had): the two native methods of com.fennovik.util.des.KDDes,
 * enCrypt(msg, key) and deCrypt(msg, key). The build compiles it with gcc for the machine it runs
 * on (pom.xml, into target/native) and the tests' JVM finds it through java.library.path.
 *
 * The cipher: the class name says DES and nothing says more, so it is plain DES (FIPS 46-3) in
 * ECB mode with PKCS#5 padding, keyed by the first 8 bytes of the key's UTF-8 bytes (zero-filled
 * when shorter). The message is taken as UTF-8; enCrypt answers the cipher text in Base64
 * (standard alphabet, no line breaks), deCrypt takes that Base64 and answers the message, or null
 * when it isn't such a cipher text. Java's "DES/ECB/PKCS5Padding" reads and writes the same.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const uint8_t IP[64] = {
    58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
    62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8,
    57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3,
    61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7};
static const uint8_t FP[64] = {
    40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
    38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29,
    36, 4, 44, 12, 52, 20, 60, 28, 35, 3, 43, 11, 51, 19, 59, 27,
    34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25};
static const uint8_t E[48] = {
    32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13, 12, 13, 14, 15, 16, 17,
    16, 17, 18, 19, 20, 21, 20, 21, 22, 23, 24, 25, 24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 32, 1};
static const uint8_t P[32] = {
    16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10,
    2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25};
static const uint8_t PC1[56] = {
    57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18,
    10, 2, 59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36,
    63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22,
    14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4};
static const uint8_t PC2[48] = {
    14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
    41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32};
static const uint8_t SHIFTS[16] = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};
static const uint8_t S[8][64] = {
    {14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7, 0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12, 11, 9, 5, 3, 8,
     4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0, 15, 12, 8, 2, 4, 9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13},
    {15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10, 3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1, 10, 6, 9, 11, 5,
     0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15, 13, 8, 10, 1, 3, 15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9},
    {10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8, 13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5, 14, 12, 11, 15, 1,
     13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7, 1, 10, 13, 0, 6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12},
    {7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15, 13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2, 12, 1, 10, 14, 9,
     10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4, 3, 15, 0, 6, 10, 1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14},
    {2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9, 14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15, 10, 3, 9, 8, 6,
     4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14, 11, 8, 12, 7, 1, 14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3},
    {12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11, 10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13, 14, 0, 11, 3, 8,
     9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6, 4, 3, 2, 12, 9, 5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13},
    {4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1, 13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5, 12, 2, 15, 8, 6,
     1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2, 6, 11, 13, 8, 1, 4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12},
    {13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7, 1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6, 11, 0, 14, 9, 2,
     7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8, 2, 1, 14, 7, 4, 10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11}};

/* Bit table[i] of an inBits-wide value (1 = its leftmost bit) becomes bit i of the result. */
static uint64_t permute(uint64_t in, int inBits, const uint8_t *table, int n) {
    uint64_t out = 0;
    for (int i = 0; i < n; i++) {
        out = (out << 1) | ((in >> (inBits - table[i])) & 1);
    }
    return out;
}

static void subkeys(const uint8_t key[8], uint64_t k[16]) {
    uint64_t v = 0;
    for (int i = 0; i < 8; i++) {
        v = (v << 8) | key[i];
    }
    uint64_t cd = permute(v, 64, PC1, 56);
    uint32_t c = (uint32_t) (cd >> 28), d = (uint32_t) (cd & 0xFFFFFFF);
    for (int r = 0; r < 16; r++) {
        c = ((c << SHIFTS[r]) | (c >> (28 - SHIFTS[r]))) & 0xFFFFFFF;
        d = ((d << SHIFTS[r]) | (d >> (28 - SHIFTS[r]))) & 0xFFFFFFF;
        k[r] = permute(((uint64_t) c << 28) | d, 56, PC2, 48);
    }
}

static uint32_t feistel(uint32_t r, uint64_t k) {
    uint64_t x = permute(r, 32, E, 48) ^ k;
    uint32_t s = 0;
    for (int j = 0; j < 8; j++) {
        int b = (int) ((x >> (42 - 6 * j)) & 0x3F);
        s = (s << 4) | S[j][((b & 0x20) | ((b & 1) << 4)) | ((b >> 1) & 0xF)];
    }
    return (uint32_t) permute(s, 32, P, 32);
}

/* One 8-byte block in place; decrypting runs the subkeys backwards. */
static void block(uint8_t b[8], const uint64_t k[16], int decrypt) {
    uint64_t v = 0;
    for (int i = 0; i < 8; i++) {
        v = (v << 8) | b[i];
    }
    v = permute(v, 64, IP, 64);
    uint32_t l = (uint32_t) (v >> 32), r = (uint32_t) v;
    for (int i = 0; i < 16; i++) {
        uint32_t t = r;
        r = l ^ feistel(r, k[decrypt ? 15 - i : i]);
        l = t;
    }
    v = permute(((uint64_t) r << 32) | l, 64, FP, 64);
    for (int i = 7; i >= 0; i--) {
        b[i] = (uint8_t) v;
        v >>= 8;
    }
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *base64(const uint8_t *in, size_t n) {
    char *out = malloc((n + 2) / 3 * 4 + 1), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t) in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0) | (i + 2 < n ? in[i + 2] : 0);
        *o++ = B64[v >> 18];
        *o++ = B64[(v >> 12) & 63];
        *o++ = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        *o++ = i + 2 < n ? B64[v & 63] : '=';
    }
    *o = 0;
    return out;
}

/* The bytes of Base64 text (padding optional); NULL when it holds another character. */
static uint8_t *unbase64(const char *in, size_t n, size_t *len) {
    while (n > 0 && in[n - 1] == '=') {
        n--;
    }
    uint8_t *out = malloc(n * 3 / 4 + 1);
    uint32_t v = 0;
    int bits = 0;
    *len = 0;
    for (size_t i = 0; i < n; i++) {
        const char *p = in[i] ? strchr(B64, in[i]) : NULL;
        if (p == NULL) {
            free(out);
            return NULL;
        }
        v = (v << 6) | (uint32_t) (p - B64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[(*len)++] = (uint8_t) (v >> bits);
        }
    }
    return out;
}

/* The UTF-8 bytes of a Java string (String.getBytes("UTF-8")). */
static uint8_t *utf8(JNIEnv *env, jstring s, jsize *len) {
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    *len = (*env)->GetArrayLength(env, arr);
    uint8_t *out = malloc((size_t) *len + 8);
    (*env)->GetByteArrayRegion(env, arr, 0, *len, (jbyte *) out);
    return out;
}

static void keyOf(JNIEnv *env, jstring key, uint64_t k[16]) {
    jsize n;
    uint8_t *bytes = utf8(env, key, &n), first[8] = {0};
    memcpy(first, bytes, n < 8 ? (size_t) n : 8);
    free(bytes);
    subkeys(first, k);
}

JNIEXPORT jstring JNICALL Java_com_fennovik_util_des_KDDes_enCrypt(JNIEnv *env, jobject self, jstring msg, jstring key) {
    if (msg == NULL || key == NULL) {
        return NULL;
    }
    uint64_t k[16];
    keyOf(env, key, k);
    jsize n;
    uint8_t *data = utf8(env, msg, &n);
    int pad = 8 - n % 8;
    memset(data + n, pad, (size_t) pad);
    for (jsize i = 0; i < n + pad; i += 8) {
        block(data + i, k, 0);
    }
    char *text = base64(data, (size_t) (n + pad));
    jstring out = (*env)->NewStringUTF(env, text);
    free(text);
    free(data);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_fennovik_util_des_KDDes_deCrypt(JNIEnv *env, jobject self, jstring msg, jstring key) {
    if (msg == NULL || key == NULL) {
        return NULL;
    }
    uint64_t k[16];
    keyOf(env, key, k);
    jsize tn;
    uint8_t *text = utf8(env, msg, &tn);
    size_t n;
    uint8_t *data = unbase64((const char *) text, (size_t) tn, &n);
    free(text);
    if (data == NULL || n == 0 || n % 8 != 0) {
        free(data);
        return NULL;
    }
    for (size_t i = 0; i < n; i += 8) {
        block(data + i, k, 1);
    }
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
