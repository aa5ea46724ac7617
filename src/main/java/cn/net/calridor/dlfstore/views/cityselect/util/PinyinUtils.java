/*
 * Turns a city name into a lowercase sort key. A name that starts with a Latin letter is
 * lowercased as it is. Otherwise ICU Han-Latin transliteration is tried on API 24 and above, with
 * the first syllable replaced from POLYPHONE. If that gives nothing starting with a-z, the
 * INITIALS table supplies a first letter, which is prefixed to the raw name. Anything left returns
 * "#". The transliterator is created lazily on first use and cached in static fields shared by all
 * calls.
 */
package cn.net.calridor.dlfstore.views.cityselect.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 城市名称转拼音（小写、无空格，如 "北京" → "beijing"），用于排序和字母索引。
 * Android 7.0 起用系统的 ICU 汉字转拼音；首字是多音字的城市(长沙、厦门…)按城市名的读音改正。
 * 没有 ICU 时，按自带的城市名首字表得到首字母，返回 "首字母(小写)+名称"。
 * 得不到字母的返回 "#"。
 */
public class PinyinUtils {

    /**
     * 城市名首字的多音字读音
     */
    private static final Map<Character, String> POLYPHONE = new HashMap<>();
    /**
     * 常见城市名首字 → 首字母
     */
    private static final Map<Character, Character> INITIALS = new HashMap<>();

    static {
        // Keyed by the name's first character only, and applied only to the first syllable.
        POLYPHONE.put('长', "chang");
        POLYPHONE.put('厦', "xia");
        POLYPHONE.put('重', "chong");
        POLYPHONE.put('蚌', "beng");
        POLYPHONE.put('六', "lu");
        POLYPHONE.put('佛', "fo");
        POLYPHONE.put('单', "shan");
        POLYPHONE.put('蔚', "yu");
        POLYPHONE.put('乐', "le");
        POLYPHONE.put('亳', "bo");

        // If a character appears under two letters, the later call wins.
        putInitials('A', "安鞍阿澳");
        putInitials('B', "北保包蚌本宝滨白百亳巴毕博");
        putInitials('C', "重成长常承沧赤朝潮郴池滁崇楚昌澄");
        putInitials('D', "大东丹德达定迪儋");
        putInitials('E', "鄂恩");
        putInitials('F', "福佛抚阜防");
        putInitials('G', "广贵桂赣固果甘");
        putInitials('H', "杭合哈海呼邯衡鹤黑湖淮黄惠河菏怀葫汉红和贺");
        putInitials('J', "济吉嘉金九江荆焦晋锦佳鸡揭景酒");
        putInitials('K', "昆开克喀");
        putInitials('L', "兰拉洛柳临廊聊连丽六泸乐凉娄来辽龙陇吕漯林莱");
        putInitials('M', "绵马茂梅牡眉");
        putInitials('N', "南宁内那怒");
        putInitials('P', "莆萍平盘攀濮普");
        putInitials('Q', "青秦泉衢齐七清钦曲庆黔潜琼");
        putInitials('R', "日");
        putInitials('S', "上深沈苏石汕绍三韶十随商邵四松绥双宿朔遂山神");
        putInitials('T', "天太唐台泰通铜铁吐塔图");
        putInitials('W', "武无温潍威芜乌渭梧文吴五");
        putInitials('X', "西厦徐许新信襄孝咸湘邢忻宣兴香锡仙");
        putInitials('Y', "烟扬盐宜岳银玉营阳益永运延榆鹰云雅伊");
        putInitials('Z', "郑珠中株淄枣漳湛肇张镇舟遵资自驻周昭");
    }

    private static void putInitials(char letter, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            INITIALS.put(chars.charAt(i), letter);
        }
    }

    /**
     * Cached instance. sTried limits getInstance to one attempt, so after a failure every call
     * falls straight through to the INITIALS table.
     */
    private static Object sTransliterator;
    private static boolean sTried;

    public static String getPinYin(String name) {
        // Null or blank names sort under "#".
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        name = name.trim();
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            // Spaces are kept here, unlike the ICU path: "Hong Kong" gives "hong kong".
            return name.toLowerCase(Locale.US);
        }
        String pinyin = transliterate(name);
        // A result whose first character is a digit or is empty is rejected in favour of the
        // table.
        if (pinyin != null && pinyin.length() > 0 && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z') {
            return pinyin;
        }
        Character letter = INITIALS.get(first);
        if (letter != null) {
            // Example: "北京" is not transliterated, 北 maps to 'B', and the result is "b北京", so the
            // name still groups under B.
            return Character.toLowerCase(letter) + name;
        }
        return "#";
    }

    /**
     * ICU 转拼音，按字分开，首字多音字改正后拼接；没有 ICU 时返回 null
     */
    private static String transliterate(String name) {
        // Below API 24 the ICU class is unavailable, so null sends the caller to the fallback.
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        try {
            // sTried is set before getInstance, so a throwing getInstance is not retried.
            if (!sTried) {
                sTried = true;
                sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            if (sTransliterator == null) {
                return null;
            }
            String latin = ((android.icu.text.Transliterator) sTransliterator).transliterate(name);
            // Example: if ICU yields "zhang sha" for 长沙, the syllables are ["zhang","sha"]; 长's
            // fix replaces the first, giving "changsha".
            String[] syllables = latin.trim().toLowerCase(Locale.US).split("\\s+");
            String fix = POLYPHONE.get(name.charAt(0));
            if (fix != null && syllables.length > 0) {
                syllables[0] = fix;
            }
            StringBuilder sb = new StringBuilder();
            for (String s : syllables) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    // Keeps only a-z and 0-9, dropping spaces, apostrophes and anything ICU left
                    // untransliterated.
                    if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                        sb.append(c);
                    }
                }
            }
            return sb.toString();
        } catch (Throwable e) {
            sTransliterator = null;
            return null;
        }
    }
}
