/*
 * Deletes writelog.txt at a fixed external storage path and logs whether it was deleted, the
 * delete failed, or the file was absent. reserved does nothing.
 */
package app.util;

import android.annotation.SuppressLint;

import java.io.File;

public class LogFileUtils {
private static String writeLogTag = "writeLog";
    //删除日志文件
    @SuppressLint("SdCardPath")
    public static void deleteWriteLog(){
        File writeLog = new File("/sdcard/writelog.txt");
        if(writeLog.exists()){
            if(writeLog.delete()){
                Logger.debug(writeLogTag,"writelog.txt删除成功");
            }else{
                Logger.debug(writeLogTag,"writelog.txt删除失败");
            }
        }else{
            Logger.debug(writeLogTag,"writelog.txt不存在");
        }
    }

    public static void reserved(){
    }
}
