package com.welbera.image.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/**
 * Sets up the image loader (Glide) that the image screens show pictures with.
 */
public class ImageLoaderUtils {

    /** Folder, inside the app's cache, for loaded pictures. */
    private static final String DISK_CACHE_DIR = "image_loader_cache";
    /** Size of that folder: 100 MB. */
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;

    private ImageLoaderUtils() {
    }

    /**
     * Gives Glide a 100 MB disk cache of its own and full-colour decoding (pictures of the
     * gallery keep their gradients). Glide can be set up only once, before its first use: when it
     * is already running, it is left as it is.
     */
    public static synchronized void initImageLoader(Context context) {
        if (Glide.isSetup()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        GlideBuilder builder = new GlideBuilder(appContext)
                .setDiskCache(new InternalCacheDiskCacheFactory(appContext, DISK_CACHE_DIR, DISK_CACHE_SIZE))
                .setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        Glide.setup(builder);
    }
}
