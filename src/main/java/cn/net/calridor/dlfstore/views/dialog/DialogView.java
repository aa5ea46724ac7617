/*
 * Builds dialogs from the dialog_alert layout through Holder. Holder sizes the window 280dp wide
 * on a transparent background, hides the left button and its line, and wraps each button listener
 * so the dialog is dismissed before the caller's listener runs. Each factory shows title and
 * content only when non-empty and shows the left button only when setLeft is called. Dialogs are
 * returned unshown.
 */
package cn.net.calridor.dlfstore.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;

/**
 * 通用提示框：按钮点击后先关闭弹框，再回调传入的监听
 */
public class DialogView {

    /**
     * 标题 + 内容 + 左右两个按钮
     */
    public static Dialog getAlertDialog(Context context, String title, String content, String leftText, String rightText,
                                        View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Both buttons dismiss, then run their listener if it is non-null.
        Holder holder = new Holder(context);
        holder.setTitle(title);
        holder.setContent(content);
        holder.setLeft(leftText, leftListener);
        holder.setRight(rightText, rightListener);
        return holder.dialog;
    }

    /**
     * 城市切换：content1 为定位城市，content2 为已选城市，城市名高亮
     */
    public static Dialog getAlertDialogColor(Context context, String title, String content1, String content2, String leftText,
                                             String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        Holder holder = new Holder(context);
        holder.setTitle(title);
        int color = context.getResources().getColor(R.color.color_ff5310);
        // Example: content1 "上海" and content2 "北京" read "定位显示您当前在上海，\n当前选择的城市是北京，是否切换到上海？", with
        // both city names coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder("定位显示您当前在");
        append(builder, content1, color);
        builder.append("，\n当前选择的城市是");
        append(builder, content2, color);
        builder.append("，是否切换到");
        append(builder, content1, color);
        builder.append("？");
        // Set directly because setContent takes a String, which would drop the colour spans.
        holder.content.setText(builder);
        holder.setLeft(leftText, leftListener);
        holder.setRight(rightText, rightListener);
        return holder.dialog;
    }

    /**
     * 标题 + 内容(可为空) + 一个按钮，只能点按钮关闭
     */
    public static Dialog getAlertOneDialog(Context context, String title, String content, String btnText,
                                           View.OnClickListener listener) {
        Holder holder = new Holder(context);
        holder.setTitle(title);
        holder.setContent(content);
        holder.setRight(btnText, listener);
        // Back key and outside taps are both disabled, so only the button closes it.
        holder.dialog.setCancelable(false);
        return holder.dialog;
    }

    /**
     * 只有一行可点文字的操作框（如"删除通知"）
     */
    public static Dialog getAlertTextDialog(Context context, String text, View.OnClickListener listener) {
        Holder holder = new Holder(context);
        holder.setTitle(null);
        holder.setContent(null);
        // The divider is hidden too, so only the single button text remains.
        holder.divider.setVisibility(View.GONE);
        holder.setRight(text, listener);
        return holder.dialog;
    }

    /**
     * 说明文字框：type 0 为较长说明（左对齐，可滚动，"我知道了"），type 1 为简短提示（居中，"确定"）
     */
    public static Dialog getCurrencyDialog(Context context, String content, int type) {
        Holder holder = new Holder(context);
        holder.setTitle(null);
        holder.content.setPadding(holder.content.getPaddingLeft(), DensityUtil.dip2px(context, 20),
                holder.content.getPaddingRight(), 0);
        // An empty content becomes "", which setContent hides; the next line must follow to force
        // it visible.
        holder.setContent(TextUtils.isEmpty(content) ? "" : content);
        holder.content.setVisibility(View.VISIBLE);
        // Any type other than 0 gets the short centred form.
        if (type == 0) {
            holder.content.setGravity(Gravity.START);
            holder.content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // A null listener means the button only dismisses.
            holder.setRight("我知道了", null);
        } else {
            holder.setRight("确定", null);
        }
        return holder.dialog;
    }

    private static void append(SpannableStringBuilder builder, String text, int color) {
        // start is taken before appending so the span covers only the new text; null text gives an
        // empty span.
        int start = builder.length();
        builder.append(text == null ? "" : text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static class Holder {
        final Dialog dialog;
        final TextView title;
        final TextView content;
        final TextView left;
        final TextView right;
        final View line;
        final View divider;

        Holder(Context context) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so the width comes from window.setLayout rather than the
            // layout's root params.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
            dialog.setContentView(view);
            // The factories inherit outside-tap dismissal unless they override it.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(DensityUtil.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            title = view.findViewById(R.id.dialogTitle);
            content = view.findViewById(R.id.dialogContent);
            left = view.findViewById(R.id.dialogLeft);
            right = view.findViewById(R.id.dialogRight);
            line = view.findViewById(R.id.dialogLine);
            divider = view.findViewById(R.id.dialogDivider);
            // Hidden by default; setLeft shows both the button and its separator line.
            left.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        void setTitle(String text) {
            title.setText(text);
            // Null or empty text hides the view so it takes no space.
            title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        void setContent(String text) {
            content.setText(text);
            content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        void setLeft(String text, View.OnClickListener listener) {
            left.setText(text);
            left.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            left.setOnClickListener(click(listener));
        }

        void setRight(String text, View.OnClickListener listener) {
            right.setText(text);
            right.setOnClickListener(click(listener));
        }

        private View.OnClickListener click(final View.OnClickListener listener) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means a listener that opens another dialog finds this one
                    // already closed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            };
        }
    }
}
