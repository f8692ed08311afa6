/*
 * ScreenJni: the native side of AndroidFileHandleExtends. A theme's pack (THEME/out.dll among the
 * Android assets) is a plain zip archive of the theme's folder, its entries stored or deflated.
 * _Init reads the whole pack through the AssetManager's Java open method, _Read returns one
 * entry's bytes (null where the pack has none) and _Release frees the pack.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

static unsigned char *pack = NULL;
static size_t packSize = 0;

static unsigned int le16(const unsigned char *p) { return p[0] | (p[1] << 8); }
static unsigned long le32(const unsigned char *p) { return le16(p) | ((unsigned long) le16(p + 2) << 16); }

static void releasePack(void) {
    free(pack);
    pack = NULL;
    packSize = 0;
}

/* Reads the asset into pack; a Java exception (a missing asset) is left pending. */
static void readAsset(JNIEnv *env, jobject assetManager, jstring path) {
    jclass managerClass = (*env)->GetObjectClass(env, assetManager);
    jmethodID open = (*env)->GetMethodID(env, managerClass, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, assetManager, open, path);
    if ((*env)->ExceptionCheck(env)) return;
    jclass inClass = (*env)->GetObjectClass(env, in);
    jmethodID read = (*env)->GetMethodID(env, inClass, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, inClass, "close", "()V");
    jbyteArray chunk = (*env)->NewByteArray(env, 65536);
    size_t capacity = 0;
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) { releasePack(); return; }
        if (n < 0) break;
        if (packSize + n > capacity) {
            capacity = (packSize + n) * 2;
            pack = realloc(pack, capacity);
        }
        (*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *) pack + packSize);
        packSize += n;
    }
    (*env)->CallVoidMethod(env, in, close);
}

/* The local header of the entry named name, found through the central directory, or NULL. */
static const unsigned char *findEntry(const char *name, unsigned long *method, unsigned long *compressed,
                                      unsigned long *size) {
    if (pack == NULL || packSize < 22) return NULL;
    size_t end = packSize - 22;
    while (le32(pack + end) != 0x06054b50UL) {
        if (end == 0 || packSize - end > 65557) return NULL;
        end--;
    }
    unsigned long count = le16(pack + end + 10);
    size_t entry = le32(pack + end + 16);
    size_t nameLength = strlen(name);
    for (unsigned long i = 0; i < count && entry + 46 <= packSize && le32(pack + entry) == 0x02014b50UL; i++) {
        unsigned int length = le16(pack + entry + 28);
        if (length == nameLength && memcmp(pack + entry + 46, name, length) == 0) {
            *method = le16(pack + entry + 10);
            *compressed = le32(pack + entry + 20);
            *size = le32(pack + entry + 24);
            size_t local = le32(pack + entry + 42);
            if (local + 30 > packSize) return NULL;
            size_t data = local + 30 + le16(pack + local + 26) + le16(pack + local + 28);
            return data + *compressed <= packSize ? pack + data : NULL;
        }
        entry += 46 + length + le16(pack + entry + 30) + le16(pack + entry + 32);
    }
    return NULL;
}

JNIEXPORT void JNICALL Java_com_ralvavex_engine_backends_android_AndroidFileHandleExtends__1Init(
        JNIEnv *env, jobject self, jobject assetManager, jstring path) {
    releasePack();
    readAsset(env, assetManager, path);
}

JNIEXPORT jbyteArray JNICALL Java_com_ralvavex_engine_backends_android_AndroidFileHandleExtends__1Read(
        JNIEnv *env, jobject self, jobject assetManager, jstring name) {
    const char *entryName = (*env)->GetStringUTFChars(env, name, NULL);
    unsigned long method = 0, compressed = 0, size = 0;
    const unsigned char *data = findEntry(entryName, &method, &compressed, &size);
    (*env)->ReleaseStringUTFChars(env, name, entryName);
    if (data == NULL || (method != 0 && method != 8)) return NULL;

    unsigned char *bytes = malloc(size > 0 ? size : 1);
    if (method == 0) {
        memcpy(bytes, data, size);
    } else {
        z_stream stream;
        memset(&stream, 0, sizeof(stream));
        stream.next_in = (Bytef *) data;
        stream.avail_in = compressed;
        stream.next_out = bytes;
        stream.avail_out = size;
        int ok = inflateInit2(&stream, -MAX_WBITS) == Z_OK && inflate(&stream, Z_FINISH) == Z_STREAM_END;
        inflateEnd(&stream);
        if (!ok) {
            free(bytes);
            return NULL;
        }
    }
    jbyteArray result = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, result, 0, size, (const jbyte *) bytes);
    free(bytes);
    return result;
}

JNIEXPORT void JNICALL Java_com_ralvavex_engine_backends_android_AndroidFileHandleExtends__1Release(
        JNIEnv *env, jobject self) {
    releasePack();
}
