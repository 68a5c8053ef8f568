/* Stand-in for the app's native JPEG library "compress" (libjpeg-turbo behind
 * com.allevia.turbojpeg.TurboJpegUtils.compress): writes the bitmap as a JPEG of the given quality
 * to the given file through android.graphics.Bitmap.compress. Returns 1 when written, else 0. */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_allevia_turbojpeg_TurboJpegUtils_compress(JNIEnv *env, jobject self, jobject bitmap,
                                                   jint quality, jstring path, jboolean optimize) {
    (void) self;
    (void) optimize;
    if (bitmap == NULL || path == NULL) return 0;
    jclass formatClass = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jfieldID jpegField = (*env)->GetStaticFieldID(env, formatClass, "JPEG",
                                                  "Landroid/graphics/Bitmap$CompressFormat;");
    jobject jpeg = (*env)->GetStaticObjectField(env, formatClass, jpegField);

    jclass streamClass = (*env)->FindClass(env, "java/io/FileOutputStream");
    jmethodID open = (*env)->GetMethodID(env, streamClass, "<init>", "(Ljava/lang/String;)V");
    jobject out = (*env)->NewObject(env, streamClass, open, path);
    if ((*env)->ExceptionCheck(env)) return 0;

    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jmethodID compress = (*env)->GetMethodID(env, bitmapClass, "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z");
    jboolean written = (*env)->CallBooleanMethod(env, bitmap, compress, jpeg, quality, out);

    jmethodID close = (*env)->GetMethodID(env, streamClass, "close", "()V");
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        written = JNI_FALSE;
    }
    (*env)->CallVoidMethod(env, out, close);
    return written ? 1 : 0;
}
