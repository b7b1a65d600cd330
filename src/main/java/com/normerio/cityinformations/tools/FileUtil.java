/*
 * Paths under a "formats/" folder on external storage. Directories are created relative to SDPATH,
 * and an existence check is provided there too. A separate recursive delete takes an absolute
 * path.
 */
package com.normerio.cityinformations.tools;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 头像裁剪用的临时图片目录(SD卡上的 formats/)。
 */
public class FileUtil {

    /**
     * Evaluated once when the class loads; a later change of storage is not picked up.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /**
     * 在 SDPATH 下建目录
     */
    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        // An existing directory is returned as is; an IOException is raised only if it is absent
        // and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    /**
     * 删除目录里的文件，再删除目录本身
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // Does nothing for a missing path or a plain file.
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    // Recurses bottom up so each directory is empty before its own delete.
                    deleteDir(file.getPath());
                }
            }
        }
        dir.delete();
    }
}
