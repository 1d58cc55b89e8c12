/*
 * Wraps a native library that turns portrait photos into cartoon images, and handles downloading
 * and checking the model files it needs. downloadModels fetches one archive and unpacks its assets
 * entries on a background pool. It copies them into a cache folder named after modelInfo.md5 and
 * reports through a listener posted to the main thread. init passes the five model paths to the
 * native side, but only after isModelDownloaded finds every file with its expected hash. The
 * convert methods run native conversion on the same pool and deliver results on the main thread,
 * while replaceBackground runs on the caller's thread.
 */
package com.brivania.cartoonportrait.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.d.a.e.t;
import b.d.a.e.u;
import b.d.a.e.v;
import b.d.a.e.x;

import com.github.http.j;
import com.github.http.s.f;
import com.github.http.s.g;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @Description 图片处理类
 */
public class ImageHandler {

    static {
        // Runs once when the class initialises, so every native method below is bound before any
        // instance exists.
        System.loadLibrary("Super");
    }

    private static ImageHandler imageHandler;
    /**
     * Bound to the main looper; every result produced on the executor is posted through it, so
     * listeners run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Its md5 names both the model cache folder and the downloaded archive, so changing it makes
     * earlier downloads invisible to every check here.
     */
    private final ModelInfo modelInfo = new ModelInfo();
    /**
     * Expected hashes for each model file, compared in isModelExist with the string t.g returns
     * for that file.
     */
    private static final String FACE_DET_SUPER_MNN_MD5 = "7c39ee31fbdf04847c791655927b6bed";
    private static final String FACE_ALIGNMENT_MNN_MD5 = "e07ffb85d0b5f574f92c5c38431b5f30";
    private static final String SEG_MNN_MD5 = "3b097fcfd344ca2a9298036e30482d94";
    private static final String CARTOON_MNN_MD5 = "8bc43f5be88a4c6cc2bc757efe273fe3";
    private static final String PHO2CART_MNN_MD5 = "3e123e851ab932956e9805fc049545d0";
    /**
     * Cached pool shared by unzipping and both convert methods; their tasks may run concurrently
     * with no ordering between them.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ImageHandler() {
    }

    /**
     * Creates the single instance lazily, with double-checked locking on the class object.
     */
    @NonNull
    public static ImageHandler getInstance() {
        if (imageHandler == null) {
            synchronized (ImageHandler.class) {
                if (imageHandler == null) {
                    imageHandler = new ImageHandler();
                }
            }
        }
        return imageHandler;
    }

    /**
     * Does nothing unless all five model files are present with matching hashes, so call it again
     * after downloadModels reports success. authorize runs before modelInitPlus, and the paths
     * follow the parameter order of modelInitPlus.
     */
    public void init(@NonNull Context context, @NonNull String authCode) {
        if (isModelDownloaded(context)) {
            authorize(context, authCode);
            modelInitPlus(getModelPath(context, "face_det_super.mnn"),
                    getModelPath(context, "face_alignment.mnn"),
                    getModelPath(context, "seg.mnn"),
                    getModelPath(context, "cartoon.mnn"),
                    getModelPath(context, "pho2cart.mnn"));
        }
    }

    @NonNull
    public ModelInfo getModelInfo() {
        return modelInfo;
    }

    /**
     * Pairs each name with the hash at the same index, so the two arrays must stay aligned.
     * Returns false at the first missing or mismatched file, and also creates the model folder if
     * it is absent.
     */
    public boolean isModelDownloaded(@NonNull Context context) {
        File modelDir = getModelDir(context);
        String[] mnnNames = {"cartoon.mnn",
                "face_alignment.mnn",
                "seg.mnn",
                "pho2cart.mnn",
                "face_det_super.mnn"};
        String[] mnnMd5s = {CARTOON_MNN_MD5,
                FACE_ALIGNMENT_MNN_MD5,
                SEG_MNN_MD5,
                PHO2CART_MNN_MD5,
                FACE_DET_SUPER_MNN_MD5};
        for (int i = 0; i < mnnNames.length; i++) {
            boolean isModelExist = isModelExist(modelDir, mnnNames[i], mnnMd5s[i]);
            if (!isModelExist) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folder under the app cache directory named by modelInfo.md5, created on demand; the mkdirs
     * result is ignored, so the returned folder may still not exist.
     */
    private File getModelDir(Context context) {
        File dir = new File(context.getCacheDir(), modelInfo.md5);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    private String getModelPath(Context context, String fileName) {
        return new File(getModelDir(context), fileName).getAbsolutePath();
    }

    /**
     * A missing file returns false without being hashed; otherwise only an exact string match with
     * the expected hash counts.
     */
    private boolean isModelExist(File dir, String fileName, String md5) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return false;
        }
        String fileMD5 = t.g(file);
        if (md5.equals(fileMD5)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The archive goes to externalCacheDir/<md5>/<md5>.apk. A copy already there whose hash equals
     * modelInfo.md5 is unpacked without downloading; anything else is deleted first and fetched
     * from modelInfo.downloadUrl.
     */
    public void downloadModels(@NonNull Context context, @NonNull ModelDownloadListener modelDownloadListener) {
        final File apkFile = new File(context.getExternalCacheDir(), modelInfo.md5 + "/" + modelInfo.md5 + ".apk");
        final File cacheDirFile = apkFile.getParentFile();
        if (cacheDirFile != null && !cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        // Without a parent folder there is nowhere to unpack, so failure is reported at once.
        if (cacheDirFile == null) {
            modelDownloadListener.onResult(false);
            return;
        }
        if (apkFile.exists() && modelInfo.md5.equals(t.g(apkFile))) {
            unzipModelApk(context, apkFile, cacheDirFile, modelDownloadListener);
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        apkFile.delete();
        j.k()
                .b(modelInfo.downloadUrl, apkFile.getAbsolutePath())
                .d(new g<f>() {
                    @Override
                    public void a(@NonNull f taskInfo, @Nullable Throwable throwable) {
                        // Dispatches on the raw ordinal of taskInfo.c: 3 moves on to unpacking, 4
                        // and 5 report failure and pass the archive folder to u.n, and any other
                        // ordinal is ignored. The failure onResult runs on whatever thread invokes
                        // this callback, not through handler.
                        switch (taskInfo.c.ordinal()) {
                            case 3:
                                unzipModelApk(context, apkFile, cacheDirFile, modelDownloadListener);
                                break;
                            case 4:
                            case 5:
                                modelDownloadListener.onResult(false);
                                u.n(cacheDirFile);
                                break;
                        }
                    }

                    @Override
                    public void c(@NonNull f taskInfo) {
                        // Multiplying by 100 before dividing keeps integer precision; for example,
                        // 5,242,880 of 20,971,520 gives 25.
                        final long progress = taskInfo.c() * 100L / taskInfo.d();
                        modelDownloadListener.onProgress((int) progress);
                    }
                })
                .a();
    }

    /**
     * On the executor, extracts the archive's assets entries beside it, passes the model folder to
     * u.n, copies each extracted file into it by name, then re-checks every hash. Success is
     * reported only when all five models verify, and each result is posted to the main thread. The
     * early return for an empty or unlistable assets folder skips the final u.n call on
     * outPutFile.
     */
    private void unzipModelApk(@NonNull Context context,
                               File originFile,
                               File outPutFile,
                               @NonNull ModelDownloadListener modelDownloadListener) {
        executor.execute(() -> {
            File unzipFile = new File(outPutFile, "assets");
            u.n(unzipFile);
            boolean isUnzipSuccess = unzip(originFile);
            if (isUnzipSuccess) {
                File[] mnns = unzipFile.listFiles();
                if (mnns == null || mnns.length == 0) {
                    handler.post(() -> modelDownloadListener.onResult(false));
                    return;
                }
                File toDir = getModelDir(context);
                u.n(toDir);
                for (File mnn : mnns) {
                    u.J(mnn, new File(toDir, mnn.getName()));
                }
                if (isModelDownloaded(context)) {
                    handler.post(() -> modelDownloadListener.onResult(true));
                } else {
                    handler.post(() -> modelDownloadListener.onResult(false));
                }
            } else {
                x.f("ImageHandler", "模型APK解压失败");
                handler.post(() -> modelDownloadListener.onResult(false));
            }
            u.n(outPutFile);
        });
    }

    /**
     * Writes only entries whose names start with assets, resolved against the archive's own
     * folder, so output lands in <archive folder>/assets, where unzipModelApk looks. Returns false
     * on an IOException, an entry outside that folder, or a parent folder that cannot be made;
     * both streams go to v.b in finally.
     */
    private boolean unzip(File source) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new ZipInputStream(new FileInputStream(source));
            byte[] buffer = new byte[40960];
            ZipEntry zipEntry;
            int len = -1;
            // After getNextEntry, reads return only the current entry's bytes and -1 at its end,
            // so the inner loop copies exactly one file.
            while ((zipEntry = ((ZipInputStream) inputStream).getNextEntry()) != null) {
                String filePath = zipEntry.getName();
                if (filePath.startsWith("assets")) {
                    File file = new File(source.getParent(), filePath);
                    // reject entries that resolve outside the assets folder
                    if (!file.getCanonicalPath().startsWith(new File(source.getParent(), "assets").getCanonicalPath())) {
                        return false;
                    }
                    if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                        return false;
                    }
                    if (!zipEntry.isDirectory()) {
                        outputStream = new BufferedOutputStream(new FileOutputStream(file));
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.close();
                    }
                }
            }
            ((ZipInputStream) inputStream).closeEntry();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            v.b(inputStream, outputStream);
        }
    }

    /**
     * init supplies the face_det_super, face_alignment, seg, cartoon and pho2cart files to these
     * five parameters in that order.
     */
    public native void modelInitPlus(String faceDetModel,
                                     String landmarksModel,
                                     String matingModel,
                                     String super2CartModel,
                                     String pho2CartModel);

    public native int convertImg(int width,
                                 int height,
                                 byte[] data,
                                 int channel,
                                 int type,
                                 Bitmap bitmap,
                                 boolean isScaleOutput);

    /**
     * Converts on the executor into a new 512x512 ARGB_8888 bitmap through convertImgSuper,
     * passing raw pixels with channel 4, type 0 and a fresh 102,400-float scratch array. The
     * native return value reaches the listener as faceNum; if the call throws, the listener gets
     * -999 and null.
     */
    public void convertToCartoonByRealistic(@NonNull Bitmap bitmap, @NonNull ConvertListener listener) {
        executor.execute(() -> {
            Bitmap resultBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            byte[] data = bitmap2Bytes(bitmap);
            try {
                int faceNum = convertImgSuper(bitmap.getWidth(), bitmap.getHeight(), data, 4, 0, resultBitmap, new float[102400]);
                handler.post(() -> {
                    listener.onConverted(faceNum, resultBitmap);
                });
            } catch (Throwable e) {
                handler.post(() -> listener.onConverted(-999, null));
            }
        });
    }

    /**
     * Same flow as convertToCartoonByRealistic, but calls convertImg and forwards isScaleOutput in
     * place of the scratch array.
     */
    public void convert2D(@NonNull Bitmap bitmap, boolean isScaleOutput, @NonNull ConvertListener listener) {
        executor.execute(() -> {
            Bitmap resultBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            byte[] data = bitmap2Bytes(bitmap);
            try {
                int faceNum = convertImg(bitmap.getWidth(), bitmap.getHeight(), data, 4, 0, resultBitmap, isScaleOutput);
                handler.post(() -> {
                    listener.onConverted(faceNum, resultBitmap);
                });
            } catch (Throwable e) {
                handler.post(() -> listener.onConverted(-999, null));
            }
        });
    }

    public native int convertImgSuper(int width,
                                      int height,
                                      byte[] data,
                                      int channel,
                                      int type,
                                      Bitmap bitmap,
                                      float[] tmpArrays);

    /**
     * Copies the pixels in the bitmap's own config layout into a heap buffer sized by getByteCount
     * and returns its backing array; a 100x100 ARGB_8888 bitmap gives 40,000 bytes, four per
     * pixel.
     */
    private byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    public native boolean authorize(@NonNull Context context, String authCode);

    public native void releaseMemory();

    public native int replaceBackground(Bitmap f1,
                                        Bitmap f2,
                                        float[] segMask,
                                        Bitmap outBitmap,
                                        int prevAlignPoint,
                                        int w,
                                        int h,
                                        int segSize);

    /**
     * Runs on the calling thread into a new 512x512 bitmap, passing -1 for prevAlignPoint, w, h
     * and segSize plus a fresh 102,400-float mask. Only a native result of 1 returns the bitmap;
     * any other value yields null.
     */
    @Nullable
    public Bitmap replaceBackground(@NonNull Bitmap bg1, @NonNull Bitmap bg2) {
        Bitmap outBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        int result = replaceBackground(bg1, bg2,
                new float[102400],
                outBitmap,
                -1, -1, -1, -1);
        if (result == 1) {
            return outBitmap;
        }
        return null;
    }

    /**
     * Fixed description of the single model package; md5 is compared against the whole archive's
     * hash and also names both cache folders.
     */
    public static class ModelInfo {
        public long versionCode;
        public String md5;
        public String downloadUrl;
        /** Archive size in bytes, shown before the download. */
        public long size;

        private ModelInfo() {
            this.versionCode = 101095524;
            this.md5 = "11f05b9e504e04926beffac832bbc776";
            // 20 x 1024 x 1024 = 20,971,520 bytes.
            this.size = 20L * 1024 * 1024;
            this.downloadUrl = "https://outexp-beta.cdn.qq.com/outbeta/2022/01/08/comstarscartoonheadmodel_1.1_165dbf8e-6297-5238-9046-0cb07c31e6b2.apk";
        }
    }

    /**
     * onResult carries the outcome of a download or unpack step; onProgress receives the
     * percentage computed in the download callback.
     */
    public interface ModelDownloadListener {
        void onResult(boolean success);

        void onProgress(int percent);
    }

    /**
     * faceNum is the native return value, or -999 with a null bitmap when the native call threw.
     */
    public interface ConvertListener {
        void onConverted(int faceNum, @Nullable Bitmap resultBitmap);
    }
}
