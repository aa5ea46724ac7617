/*
 * Supplies the seven weekday labels for the sign-in calendar header, one centered grey TextView
 * per position. getCount, getItem and getView all read the same static array, and getView reuses a
 * recycled TextView when one is passed in.
 */
package cn.net.calridor.dlfstore.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;

/**
 * 签到日历的星期表头，从星期日开始（与 DateUtil.getFirstDayOfMonth 对应）
 */
public class SignInWeekAdapter extends BaseAdapter {

    /**
     * The array order is the column order, so every position must be in the range 0 to 6.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private Context context;

    public SignInWeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return WEEK.length;
    }

    @Override
    public Object getItem(int position) {
        return WEEK[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // instanceof is false for null, so the first call, or a convertView of another type,
        // builds a new view. On reuse only the text is reset, because layout, gravity, size and
        // colour were set when the view was created.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // AbsListView.LayoutParams matches a grid or list parent. The height is 30 dp
            // converted to pixels.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 30)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        textView.setText(WEEK[position]);
        return textView;
    }
}
