// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils: loads an image from an http(s) URL or a
// local file path on a background thread, decodes it downsampled to the view's (or the screen's)
// size, keeps it in a memory cache (and http downloads in diskCacheDir when one is given), then on
// the main thread sets it on the ImageView or hands it to the BitmapLoadCallBack. While loading the
// view shows the configured loading image; a failed load shows (or hands over) the failed image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final String diskCacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache;
    /** The uri each view waits for, so a recycled row shows only its latest image. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private final BitmapDisplayConfig config = new BitmapDisplayConfig();
    private final Object pauseLock = new Object();
    private boolean paused;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        // No disk cache folder is set here, so an instance made this way keeps nothing on disk,
        // whereas xUtils falls back to a default cache folder of its own.
        this(context, null);
    }

    public BitmapUtils(Context context, String diskCacheDir) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheDir = diskCacheDir;
        int cacheBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024);
        memoryCache = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void configDefaultLoadingImage(int drawableId) {
        loadingImage = drawableId;
    }

    public void configDefaultLoadFailedImage(int drawableId) {
        loadFailedImage = drawableId;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        pending.put(container, uri);
        if (uri == null || uri.length() == 0) {
            deliver(container, uri, null, null, callBack);
            return;
        }
        int width = container.getWidth() > 0 ? container.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = container.getHeight() > 0 ? container.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        String key = uri + "#" + width + "x" + height;
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            deliver(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        if (loadingImage != 0) {
            setImage(container, context.getResources().getDrawable(loadingImage, null));
        }
        WORKERS.execute(() -> {
            waitWhilePaused();
            Bitmap bitmap = null;
            BitmapLoadFrom from = BitmapLoadFrom.URI;
            try {
                String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
                byte[] data = null;
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    File cacheFile = diskCacheDir == null ? null
                            : new File(diskCacheDir, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
                    if (cacheFile != null && cacheFile.isFile()) {
                        from = BitmapLoadFrom.DISK_CACHE;
                        path = cacheFile.getPath();
                    } else {
                        byte[] body = download(uri);
                        if (callBack != null) {
                            // Progress is reported only once, after the whole body has arrived,
                            // with total and current both equal to its length, whereas xUtils
                            // reports it repeatedly while the download runs.
                            mainHandler.post(() -> callBack.onLoading(container, uri, config, body.length, body.length));
                        }
                        if (cacheFile != null) {
                            saveQuietly(cacheFile, body);
                        }
                        data = body;
                    }
                }
                bitmap = decode(data, path, width, height);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
            Bitmap result = bitmap;
            BitmapLoadFrom source = from;
            mainHandler.post(() -> deliver(container, uri, result, source, callBack));
        });
    }

    /** Holds back loads that have not started yet (PauseOnScrollListener). */
    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private <T extends View> void deliver(T container, String uri, Bitmap bitmap, BitmapLoadFrom from,
            BitmapLoadCallBack<T> callBack) {
        String wanted = pending.get(container);
        if (wanted == null ? uri != null : !wanted.equals(uri)) {
            return; // the view was given another uri meanwhile
        }
        pending.remove(container);
        Drawable failed = bitmap != null || loadFailedImage == 0 ? null
                : context.getResources().getDrawable(loadFailedImage, null);
        if (callBack != null) {
            if (bitmap != null) {
                callBack.onLoadCompleted(container, uri, bitmap, config, from);
            } else {
                callBack.onLoadFailed(container, uri, failed);
            }
        } else if (bitmap != null) {
            setImage(container, new BitmapDrawable(context.getResources(), bitmap));
        } else if (failed != null) {
            setImage(container, failed);
        }
    }

    private static void setImage(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }

    private static byte[] download(String uri) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return HttpUtils.readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static void saveQuietly(File file, byte[] data) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Decodes bytes (or the file at path) at the largest power-of-two reduction still >= the target size. */
    private static Bitmap decode(byte[] data, String path, int width, int height) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        if (data != null) {
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } else {
            if (!new File(path).isFile()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
        }
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }
}
