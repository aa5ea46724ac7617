/*
 * Turns a string into the lowercase hexadecimal form of its MD5 digest. It returns an empty string
 * for null or empty input, or when MD5 is unavailable.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(String pwd) {
        // (1)判断用户输入的密码，是否为null或者空字符串，如果是，就不需要加密，直接返回
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }
        String result = "";
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        try {
            // (2)通过MD5加密的java算法实现，对用户输入的密码 加密
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // (3)通过digest.digest(字节) 方法 对用户的密码进行加密
            byte[] bytes = digest.digest(pwd.getBytes());
            // (4)拼接加密的密文，目的就是为了得到32位字符串
            StringBuffer stringBuffer = new StringBuffer();
            // (5)循环遍历加密密文
            int i;
            // The 16 digest bytes become 32 hex characters. Masking with 0xff maps a signed byte
            // such as -1 to 255, which is written ff.
            for (byte b : bytes) {
                // (6)获取字节中的低八位的有效数字
                i = b & 0xff;
                // (7)将得到的10进制数(整型得到)转换成16进制(使用Integer.toHexString(i))
                String s = Integer.toHexString(i);
                // (8)判断当前数是否为1位字符串，如果是，前面补零
                if (s.length() == 1) {
                    // Pads single digits so every byte takes two characters: byte 10 gives a,
                    // which is stored as 0a.
                    s = '0' + s;
                }
                // (9)拼接得到的字符串
                stringBuffer.append(s);
            }
            // (10)将拼接的数据转换成字符串
            result = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // On failure result is still empty, so callers get an empty string rather than an
            // exception.
            e.printStackTrace();
        }
        return result;
    }
}
