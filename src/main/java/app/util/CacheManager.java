/*
 * Lazily created singleton that measures and deletes app data in three places: the external cache
 * directory, a HopeLottery folder at the external storage root, and the internal files directory.
 * getTotalCacheSize sums their sizes in megabytes through a recursive walk. clearAllCache deletes
 * the same three trees through a recursive delete. No state is kept between calls beyond the
 * singleton itself.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清楚缓存
 */
public class CacheManager {

    private String logTag = "CacheUtils";
    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static CacheManager instance;

    private CacheManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check, inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清理外部存储中的 HopeLottery 文件夹
     */
    private void clearLotteryDir() {
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/HopeLottery/");
        deleteRecursively(folder);
    }

    /**
     * 清理外部储存的缓存数据
     */
    private void clearExternalCache(Context context) {
        // The external cache is deleted only while external storage reports mounted; otherwise it
        // is left as is.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Logger.debug(logTag, "clean cache path : " + context.getExternalCacheDir() + ", " + context.getCacheDir());
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 清理内部存储中的缓存数据
     */
    private void clearFilesDir(Context context) {
        deleteRecursively(context.getFilesDir());
    }


    /**
     * 获取文件大小目录之和
     */
    private double getFileSizeMb(File f) {
        // Sums file lengths in megabytes. A null or missing path counts as zero, and so does a
        // directory that cannot be listed. Example: one file of 1,572,864 bytes gives 1572864 /
        // 1024 / 1024 = 1.5.
        double size = 0;
        // 判断文件是否存在
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                // 如果是文件夹递归
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size = size + getFileSizeMb(file);
                    }
                }
            } else {
                // 如果是文件直接增加大小
                double fileSize = f.length();
                size = fileSize / 1024 / 1024;
            }
        } else {
            Logger.debug(logTag, "文件或文件夹不存在,请检查路径是否正确!");
        }
        return size;
    }

    /**
     * 清理所有缓存数据
     */
    public void clearAllCache(Context context) {
        clearExternalCache(context);//清除外部存储中缓存
        clearLotteryDir();
        clearFilesDir(context);//清除内部存储中缓存
    }

    /**
     * 获取所有缓存总和(单位:MB)
     */
    public double getTotalCacheSize(Context context) {
        // Unlike clearAllCache, this measures the external cache without checking whether storage
        // is mounted.
        double cacheSize = 0.0;
        //外部存储缓存大小
        cacheSize += getFileSizeMb(context.getExternalCacheDir());
        Logger.info(logTag, "getExternalCacheDir() : " + context.getExternalCacheDir() + ", " + cacheSize);
        cacheSize += getFileSizeMb(new File(Environment.getExternalStorageDirectory().toString() + "/HopeLottery/"));
        Logger.info(logTag, "getExternalStorageDirectory() : " + Environment.getExternalStorageDirectory().toString() + "/HopeLottery/" + ", " + cacheSize);
        //内部存储缓存大小
        cacheSize += getFileSizeMb(context.getFilesDir());
        Logger.info(logTag, "getFilesDir() : " + context.getFilesDir() + ", " + cacheSize);
        return cacheSize;
    }

    /**
     * 递归删除文件夹
     */
    private void deleteRecursively(File dir) {
        if (dir.exists()) {
            //判断是否是文件 false表示是文件夹
            String[] names = dir.list();
            // Files and empty directories are deleted directly. A directory with entries is first
            // emptied by recursing into each child, because File.delete removes a directory only
            // once it is empty. The results of delete are not checked, so a failed delete leaves
            // the entry in place without notice.
            if (dir.isFile() || names == null || names.length == 0) {
                dir.delete();
            } else {
                File[] files = dir.listFiles();
                for (File file : files) {
                    deleteRecursively(file);  // 递归删除
                }
                dir.delete();
            }
        }
    }

}
