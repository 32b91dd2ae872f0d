/*
 * Saves a bitmap as a PNG in a HopeLottery folder and decodes a data-URI style Base64 string back
 * into a bitmap. saveBitmapToFile chooses external storage when it is mounted, creates the folder
 * if needed, and names the file after the current time. If writing fails, it asks for write
 * permission.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  图片工具
 */
public class ImageUtils {

    private static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when this call created the directory; an existing directory gives false.
     * mkdir creates a single level, so the parent must already exist.
     */
    private static boolean createDir(String path) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            return dirFile.mkdir();
        }
        return false;
    }

    public static File saveBitmapToFile(Activity activity, Bitmap bitmap) {
        String folderPath;
        if (isExternalStorageMounted()) {
            folderPath = Environment.getExternalStorageDirectory().toString() + "/HopeLottery/";
        } else {
            // Falls back to the app's internal files directory when external storage is not mounted.
            folderPath = activity.getFilesDir().getPath() + "/HopeLottery/";
        }
        if (createDir(folderPath)) {
            Logger.debug("FileUtils", "文件夹创建成功 : " + folderPath);
        }
        Logger.debug("FileUtils", "文件夹已存在 : " + folderPath);

        // The pattern keeps colons out of the file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.US);
        // Names have one-second resolution, so two saves within the same second resolve to the
        // same path.
        String fileName = sdf.format(new Date(System.currentTimeMillis())) + ".png";
        File saveFile = new File(folderPath + fileName);
        Logger.debug("FileUtils", "文件夹已存在 : " + saveFile.getPath());

        // An existing file is not rewritten, and its path is returned as is. After an IOException
        // the returned File may be missing or incomplete on disk.
        if (!saveFile.exists()) {
            FileOutputStream out;
            try {
                saveFile.createNewFile();
                out = new FileOutputStream(saveFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                PermissionUtils.requestWritePermission(activity);
            }
        }
        return saveFile;

    }

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        Bitmap bitmap = null;
        if (base64Str != null) {
            // Expects a prefix, a comma, then the payload, as in a data URI. Only the second
            // comma-separated part is decoded, and input without a comma throws
            // ArrayIndexOutOfBoundsException.
            String[] base64Array = base64Str.split(",");
            byte[] bitmapByte = Base64.decode(base64Array[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        }
        return bitmap;
    }
}
