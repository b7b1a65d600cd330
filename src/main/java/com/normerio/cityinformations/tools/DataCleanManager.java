/*
 * Measures and clears the app's internal cache directory, plus the external one when storage is
 * mounted. Both public methods walk the directories recursively through the private helpers. The
 * size is summed in bytes and then formatted with one decimal in K, M or G. Clearing removes the
 * contents but keeps the top cache directories.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：统计并清除应用的内部缓存和外部缓存目录。
 */
public class DataCleanManager {

    /**
     * 缓存大小，例如 "0.0K"、"12.5K"、"1.2M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // External cache is counted only when storage is mounted; otherwise only internal cache is
        // reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存，全部删除成功时返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean success = deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteDir runs first, so the external cache is cleared even if internal deletion
            // already failed.
            success = deleteDir(context.getExternalCacheDir()) && success;
        }
        return success;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static boolean deleteDir(File dir) {
        // Missing or null directories count as successfully cleared.
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are emptied before delete, since File.delete fails on a non-empty
                    // directory.
                    success = deleteDir(child) && success;
                }
                success = child.delete() && success;
            }
        }
        return success;
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File child : fileList) {
                // Directories are summed recursively; a null listing, as for an unreadable path,
                // adds 0.
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * Picks the largest unit that stays under 1024, rounding half up to one decimal. For example
     * 1,310,720 bytes gives 1280K, which is at least 1024, so the result is "1.3M" (1.25 rounded
     * half up).
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double gigaByte = megaByte / 1024;
        return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
