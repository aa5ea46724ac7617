/*
 * Builds spannable price text for TextViews. Point and money amounts are integers in hundredths,
 * formatted by MyUtils. pointAndMoney decides which parts appear, and appendIcon inserts the
 * points icon scaled to the text height with a trailing gap. The public setters wrap that builder
 * with extra colour or a freight suffix, or colour and underline plain text ranges.
 */
package cn.net.calridor.dlfstore.utils.textutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;

import java.math.BigDecimal;

/**
 * 价格展示：积分图标 + 积分 (+ ¥金额)
 * iconRes 为积分图标，space 为图标与数字之间的间距(dp)，金额以分为单位
 */
public class DrawableView {

    /**
     * 积分 + 金额
     */
    public static void setPointAndMoneyStr(Context context, int iconRes, TextView textView, int space, String dpoint, int money) {
        // Examples: points "1500" with money 250 gives icon 15.00 + ¥2.50; points "0" with money
        // 300 gives ¥3.00.
        textView.setText(pointAndMoney(context, iconRes, textView, space, dpoint, money));
    }

    /**
     * 积分 + 金额，白色文字（拼团价，放在深色背景上）
     */
    public static void setPointAndMoneyStrColor(Context context, int iconRes, TextView textView, int space, String dpoint, int money) {
        SpannableStringBuilder builder = pointAndMoney(context, iconRes, textView, space, dpoint, money);
        // Covers the whole text, including the icon placeholder.
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 积分 + 金额 + (含运费)，金额已包含运费
     */
    public static void setPointAndMoneyAndFright(Context context, int iconRes, TextView textView, int space, String dpoint, int money, int freight) {
        SpannableStringBuilder builder = pointAndMoney(context, iconRes, textView, space, dpoint, money);
        // The freight is only an annotation after the total; money is not changed. With freight 0
        // or less, nothing is appended.
        if (freight > 0) {
            builder.append("(含运费 ¥").append(MyUtils.countMoney(freight)).append(")");
        }
        textView.setText(builder);
    }

    /**
     * 只显示积分
     */
    public static void setPoint(Context context, int iconRes, TextView textView, int space, String dpoint) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendIcon(context, iconRes, textView, space, builder);
        // A null or non-numeric point value shows as 0.00 after the icon.
        builder.append(MyUtils.countMoneyStr(dpoint));
        textView.setText(builder);
    }

    /**
     * 只显示金额
     */
    public static void setMoney(TextView textView, int money) {
        // Money only, with no icon; 1999 displays as ¥19.99.
        textView.setText("¥" + MyUtils.countMoney(money));
    }

    /**
     * 文字中 [start, end) 一段改为指定颜色
     */
    public static void setTVColor(Context context, String text, int start, int end, String color, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Both bounds are clamped to the text. For "abc" with start -2 and end 10 the range
        // becomes 0 to 3; if end is below start, nothing is coloured.
        int s = Math.max(0, Math.min(start, builder.length()));
        int e = Math.max(s, Math.min(end, builder.length()));
        if (e > s) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    /**
     * 协议文字：《》中的部分加下划线并改为指定颜色，没有《》时整段处理
     */
    public static void setTVLine(Context context, String text, TextView textView, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int colorValue = Color.parseColor(color);
        boolean marked = false;
        int from = 0;
        // Marks each 《…》 pair, brackets included, and then searches on after the closing bracket.
        // For "read 《A》 and 《B》" both titles are marked.
        while (true) {
            int s = text == null ? -1 : text.indexOf('《', from);
            int e = s < 0 ? -1 : text.indexOf('》', s);
            // An opening bracket with no closing bracket after it ends the search; earlier pairs
            // stay marked.
            if (s < 0 || e < 0) {
                break;
            }
            builder.setSpan(new UnderlineSpan(), s, e + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(colorValue), s, e + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            marked = true;
            from = e + 1;
        }
        // With no complete pair, the whole non-empty text is underlined and coloured.
        if (!marked && builder.length() > 0) {
            builder.setSpan(new UnderlineSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(colorValue), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    private static SpannableStringBuilder pointAndMoney(Context context, int iconRes, TextView textView, int space, String dpoint, int money) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean hasPoint = isPositive(dpoint);
        // Points are shown when positive, and also when there is no money, so a zero total still
        // shows the icon and 0.00.
        if (hasPoint || money <= 0) {
            appendIcon(context, iconRes, textView, space, builder);
            builder.append(MyUtils.countMoneyStr(dpoint));
        }
        // " + " appears only between both parts.
        if (money > 0) {
            if (hasPoint) {
                builder.append(" + ");
            }
            builder.append("¥").append(MyUtils.countMoney(money));
        }
        return builder;
    }

    private static void appendIcon(Context context, int iconRes, TextView textView, int space, SpannableStringBuilder builder) {
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        if (icon == null) {
            return;
        }
        // The icon height matches the text size in pixels, with a minimum of 1.
        int height = Math.max(1, (int) textView.getTextSize());
        // Keeps the aspect ratio: a 40x20 image at 30 px text size becomes 60x30. Without an
        // intrinsic height it is square.
        int width = icon.getIntrinsicHeight() > 0
                ? icon.getIntrinsicWidth() * height / icon.getIntrinsicHeight() : height;
        int gap = DensityUtil.dip2px(context, space);
        icon.setBounds(0, 0, width, height);
        // The right inset adds the dp gap after the icon, so the outer bounds must include it.
        Drawable spaced = new InsetDrawable(icon, 0, 0, gap, 0);
        spaced.setBounds(0, 0, width + gap, height);
        int start = builder.length();
        // The object replacement character stands in for the image span in the text.
        builder.append("\uFFFC");
        builder.setSpan(new ImageSpan(spaced, ImageSpan.ALIGN_BOTTOM), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static boolean isPositive(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            // Non-numeric, zero and negative values all count as not positive.
            return new BigDecimal(number.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
