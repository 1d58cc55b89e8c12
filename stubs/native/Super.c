// Stands in for the missing native library Super (face detection and cartoon engine of ImageHandler).
#include <jni.h>
#include <stdlib.h>

#define CLS(n) Java_com_brivania_cartoonportrait_handler_ImageHandler_##n

static int bitmap_int(JNIEnv *env, jobject bitmap, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    return (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, name, "()I"));
}

/* Writes w*h ARGB pixels into the bitmap through Bitmap.setPixels. */
static void set_pixels(JNIEnv *env, jobject bitmap, const jint *pixels, int w, int h) {
    jintArray array = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, array, 0, w * h, pixels);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID set = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, set, array, 0, w, 0, 0, w, h);
    (*env)->DeleteLocalRef(env, array);
}

/* Reads w*h ARGB pixels of the bitmap through Bitmap.getPixels; the caller frees them. */
static jint *get_pixels(JNIEnv *env, jobject bitmap, int w, int h) {
    jintArray array = (*env)->NewIntArray(env, w * h);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID get = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, get, array, 0, w, 0, 0, w, h);
    jint *pixels = malloc(sizeof(jint) * w * h);
    (*env)->GetIntArrayRegion(env, array, 0, w * h, pixels);
    (*env)->DeleteLocalRef(env, array);
    return pixels;
}

/* Byte offsets of red, green and blue in what Bitmap.copyPixelsToBuffer writes on this platform. */
static int off_r = 0, off_g = 1, off_b = 2, probed = 0;

/* Learns the byte order by writing one known pixel into a 1x1 bitmap and copying it out. */
static void probe_layout(JNIEnv *env) {
    if (probed) return;
    jclass bmp = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cfg = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jobject argb = (*env)->GetStaticObjectField(env, cfg,
            (*env)->GetStaticFieldID(env, cfg, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject one = (*env)->CallStaticObjectMethod(env, bmp, (*env)->GetStaticMethodID(env, bmp, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), 1, 1, argb);
    (*env)->CallVoidMethod(env, one, (*env)->GetMethodID(env, bmp, "setPixel", "(III)V"), 0, 0, (jint) 0xff102030);
    jbyteArray bytes = (*env)->NewByteArray(env, 4);
    jclass buffer = (*env)->FindClass(env, "java/nio/ByteBuffer");
    jobject wrapped = (*env)->CallStaticObjectMethod(env, buffer,
            (*env)->GetStaticMethodID(env, buffer, "wrap", "([B)Ljava/nio/ByteBuffer;"), bytes);
    (*env)->CallVoidMethod(env, one, (*env)->GetMethodID(env, bmp, "copyPixelsToBuffer", "(Ljava/nio/Buffer;)V"), wrapped);
    jbyte px[4];
    (*env)->GetByteArrayRegion(env, bytes, 0, 4, px);
    for (int i = 0; i < 4; i++) {
        if (px[i] == 0x10) off_r = i;
        if (px[i] == 0x20) off_g = i;
        if (px[i] == 0x30) off_b = i;
    }
    (*env)->CallVoidMethod(env, one, (*env)->GetMethodID(env, bmp, "recycle", "()V"));
    probed = 1;
}

static int luma(jint p) {
    return (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
}

/*
 * The cartoon look computed from the input: the picture scaled to the output (stretched, or
 * centre-cropped to keep its shape), each channel cut to `levels` steps, and dark outlines where
 * the brightness changes sharply (when edge > 0). Input bytes are one ARGB_8888 bitmap's
 * copyPixelsToBuffer output.
 */
static int cartoon(JNIEnv *env, int width, int height, jbyteArray data, int channel, jobject out,
                   int stretch, int levels, int edge) {
    if (width <= 0 || height <= 0 || data == NULL || channel != 4 || out == NULL) return -1;
    if ((*env)->GetArrayLength(env, data) < width * height * channel) return -1;
    probe_layout(env);
    int ow = bitmap_int(env, out, "getWidth"), oh = bitmap_int(env, out, "getHeight");
    int off[3] = {off_r, off_g, off_b};
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    double sx = (double) width / ow, sy = (double) height / oh;
    double ox = 0, oy = 0;
    if (!stretch) {
        double s = sx < sy ? sx : sy;
        ox = (width - s * ow) / 2;
        oy = (height - s * oh) / 2;
        sx = sy = s;
    }
    jint *px = malloc(sizeof(jint) * ow * oh);
    int step = 255 / (levels - 1);
    for (int y = 0; y < oh; y++) {
        int iy = (int) (oy + (y + 0.5) * sy);
        if (iy >= height) iy = height - 1;
        for (int x = 0; x < ow; x++) {
            int ix = (int) (ox + (x + 0.5) * sx);
            if (ix >= width) ix = width - 1;
            const unsigned char *p = (const unsigned char *) in + ((long) iy * width + ix) * channel;
            int c[3];
            for (int k = 0; k < 3; k++) c[k] = (p[off[k]] + step / 2) / step * step;
            for (int k = 0; k < 3; k++) if (c[k] > 255) c[k] = 255;
            px[y * ow + x] = (jint) (0xff000000u | (c[0] << 16) | (c[1] << 8) | c[2]);
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    if (edge > 0) {
        jint *lines = malloc(sizeof(jint) * ow * oh);
        for (int i = 0; i < ow * oh; i++) lines[i] = px[i];
        for (int y = 1; y < oh - 1; y++) {
            for (int x = 1; x < ow - 1; x++) {
                int gx = luma(px[y * ow + x + 1]) - luma(px[y * ow + x - 1]);
                int gy = luma(px[(y + 1) * ow + x]) - luma(px[(y - 1) * ow + x]);
                if (abs(gx) + abs(gy) > edge) lines[y * ow + x] = (jint) 0xff202020;
            }
        }
        free(px);
        px = lines;
    }
    set_pixels(env, out, px, ow, oh);
    free(px);
    return 1; /* one face */
}

JNIEXPORT void JNICALL CLS(modelInitPlus)(JNIEnv *env, jobject self, jstring faceDet, jstring landmarks,
                                          jstring mating, jstring super2Cart, jstring pho2Cart) {
    /* No model is read: the stand-in's converters need none. */
}

JNIEXPORT jint JNICALL CLS(convertImg)(JNIEnv *env, jobject self, jint width, jint height, jbyteArray data,
                                       jint channel, jint type, jobject bitmap, jboolean isScaleOutput) {
    return cartoon(env, width, height, data, channel, bitmap, isScaleOutput, 4, 90);
}

JNIEXPORT jint JNICALL CLS(convertImgSuper)(JNIEnv *env, jobject self, jint width, jint height, jbyteArray data,
                                            jint channel, jint type, jobject bitmap, jfloatArray tmpArrays) {
    return cartoon(env, width, height, data, channel, bitmap, 0, 8, 160);
}

/* The engine's licence check: a stand-in for a licence always refuses. */
JNIEXPORT jboolean JNICALL CLS(authorize)(JNIEnv *env, jobject self, jobject context, jstring authCode) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL CLS(releaseMemory)(JNIEnv *env, jobject self) {
}

/*
 * out = f1 * m + f2 * (1 - m), both scaled to out's size, m sampled from segMask (a square grid,
 * 0 background .. 1 person).
 */
JNIEXPORT jint JNICALL CLS(replaceBackground)(JNIEnv *env, jobject self, jobject f1, jobject f2, jfloatArray segMask,
                                              jobject out, jint prevAlignPoint, jint w, jint h, jint segSize) {
    if (f1 == NULL || f2 == NULL || out == NULL || segMask == NULL) return 0;
    int ow = bitmap_int(env, out, "getWidth"), oh = bitmap_int(env, out, "getHeight");
    int w1 = bitmap_int(env, f1, "getWidth"), h1 = bitmap_int(env, f1, "getHeight");
    int w2 = bitmap_int(env, f2, "getWidth"), h2 = bitmap_int(env, f2, "getHeight");
    int n = (*env)->GetArrayLength(env, segMask), side = 1;
    if (n == 0) return 0;
    while ((side + 1) * (side + 1) <= n) side++;
    jint *p1 = get_pixels(env, f1, w1, h1), *p2 = get_pixels(env, f2, w2, h2);
    jfloat *mask = (*env)->GetFloatArrayElements(env, segMask, NULL);
    jint *px = malloc(sizeof(jint) * ow * oh);
    for (int y = 0; y < oh; y++) {
        for (int x = 0; x < ow; x++) {
            jint a = p1[(y * h1 / oh) * w1 + x * w1 / ow], b = p2[(y * h2 / oh) * w2 + x * w2 / ow];
            float m = mask[(y * side / oh) * side + x * side / ow];
            if (m < 0) m = 0;
            if (m > 1) m = 1;
            int v = 0;
            for (int s = 0; s <= 16; s += 8) {
                int c = (int) (((a >> s) & 0xff) * m + ((b >> s) & 0xff) * (1 - m));
                v |= c << s;
            }
            px[y * ow + x] = (jint) (0xff000000u | (unsigned) v);
        }
    }
    (*env)->ReleaseFloatArrayElements(env, segMask, mask, JNI_ABORT);
    set_pixels(env, out, px, ow, oh);
    free(p1);
    free(p2);
    free(px);
    return 1;
}
