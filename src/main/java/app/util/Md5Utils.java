/*
 * Computes the MD5 digest of a string as lowercase hexadecimal.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String str) {
        // Null or empty input returns null rather than a hash.
        if (TextUtils.isEmpty(str)) return null;
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            instance.update(str.getBytes());
            byte[] data = instance.digest();
            for (byte b : data) {
                // Masking makes the byte unsigned: byte -1 becomes 255 and gives "ff", while byte
                // 10 gives "a", padded to "0a". Every digest therefore has 32 characters.
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                //不够两位前补零
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();


    }
}
