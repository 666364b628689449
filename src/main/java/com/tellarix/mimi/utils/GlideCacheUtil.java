/*
 * Measures and clears image cache storage. getCacheSize sums the file lengths under Glide's
 * default internal disk cache folder, and getFormatSize turns such a byte count into text.
 * clearImageAllCache empties Glide's memory cache on the calling thread and its disk cache on a
 * new thread. deleteFolderFile removes a directory tree recursively. The singleton has no fields.
 */
package com.tellarix.mimi.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's caches and of the app's own image folders.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Empties Glide's memory cache now and its disk cache on a background thread.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        glide.clearMemory();
        new Thread() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }.start();
    }

    public long getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        // A cache folder not yet created counts as 0 bytes.
        return dir.exists() ? getFolderSize(dir) : 0;
    }

    public long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder, so such a path adds 0,
        // not its own length.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files under path, and the folder itself when deleteThisPath.
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are always deleted, whatever deleteThisPath says; the flag only decides
                // about the top folder.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * For example 0 gives "0.0Byte", 1536 gives "1.50KB".
     */
    public String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            // Below 1024 the raw double is printed, so 512 gives "512.0Byte".
            return size + "Byte";
        }
        double value = size / 1024;
        int unit = 0;
        // Each pass divides by 1024 and moves up one unit, stopping at TB. For example 5242880
        // bytes gives 5120 KB, then 5 MB, so "5.00MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
