/*
 * Converts amounts stored in hundredths into two-decimal strings. It also checks phone and
 * password input, showing a toast for the first failed rule. It builds OkHttp multipart bodies for
 * image uploads.
 */
package cn.net.calridor.dlfstore.utils.textutil;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 金额格式化、输入校验、上传请求体
 */
public class MyUtils {

    /**
     * 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final int PSD_MIN = 6;
    private static final int PSD_MAX = 20;

    /**
     * 分 → 元，保留两位小数（积分同样以 1/100 存储）
     */
    public static String countMoney(int money) {
        // BigDecimal avoids float rounding: 1999 gives 19.99, 5 gives 0.05, -5 gives -0.05.
        return BigDecimal.valueOf(money).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字符串形式的分 → 元，空或非数字按 0 处理
     */
    public static String countMoneyStr(String money) {
        BigDecimal value;
        try {
            value = TextUtils.isEmpty(money) ? BigDecimal.ZERO : new BigDecimal(money.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Fractional input is rounded half up: "12.5" becomes 0.125, then 0.13. A null or
        // non-numeric string gives "0.00".
        return value.movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 校验手机号，不合格时提示
     */
    public static boolean checkPhoneMember(Activity activity, String phone) {
        // Null, empty and blank input all get the empty prompt; the format check then runs on the
        // trimmed value.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
            ToastUtils.showShort(activity, "请输入手机号码", 1000);
            return false;
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            ToastUtils.showShort(activity, "手机号码格式错误", 1000);
            return false;
        }
        return true;
    }

    /**
     * 修改密码：原密码、新密码
     */
    public static boolean checkPassword(Activity activity, String oldPsd, String newPsd) {
        if (TextUtils.isEmpty(oldPsd)) {
            ToastUtils.showShort(activity, "请输入原密码", 1000);
            return false;
        }
        if (TextUtils.isEmpty(newPsd)) {
            ToastUtils.showShort(activity, "请输入新密码", 1000);
            return false;
        }
        // The new password's length is checked before comparing it with the old one, so a short
        // password that also repeats the old one reports the length error.
        if (!checkLength(activity, newPsd)) {
            return false;
        }
        // Passwords are compared exactly as typed, without trimming.
        if (oldPsd.equals(newPsd)) {
            ToastUtils.showShort(activity, "新密码不能与原密码相同", 1000);
            return false;
        }
        return true;
    }

    /**
     * 设置密码：密码与确认密码
     */
    public static boolean checkPasswordEnsure(Activity activity, String psd, String psdEnsure) {
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.showShort(activity, "请输入密码", 1000);
            return false;
        }
        // The confirmation is checked only after the first password passes the length rule.
        if (!checkLength(activity, psd)) {
            return false;
        }
        if (TextUtils.isEmpty(psdEnsure)) {
            ToastUtils.showShort(activity, "请再次输入密码", 1000);
            return false;
        }
        if (!psd.equals(psdEnsure)) {
            ToastUtils.showShort(activity, "两次输入的密码不一致", 1000);
            return false;
        }
        return true;
    }

    private static boolean checkLength(Activity activity, String psd) {
        // 6 to 20 characters inclusive.
        if (psd.length() < PSD_MIN || psd.length() > PSD_MAX) {
            ToastUtils.showShort(activity, "密码长度为" + PSD_MIN + "-" + PSD_MAX + "位", 1000);
            return false;
        }
        return true;
    }

    /**
     * 修改头像：token + 图片文件
     */
    public static RequestBody getBody(String token, String partName, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token == null ? "" : token);
        builder.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return builder.build();
    }

    /**
     * 多图上传
     */
    public static MultipartBody.Part[] getRequestBodyParts(String partName, List<File> files) {
        // Every file gets the same form field name, in list order; an empty list yields an empty
        // array.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            parts[i] = MultipartBody.Part.createFormData(partName, file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        return parts;
    }
}
