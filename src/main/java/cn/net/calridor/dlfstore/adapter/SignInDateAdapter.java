/*
 * Builds a one-month sign-in calendar for a grid. The constructor lays out the current month as a
 * flat list of cells, starting with blank cells (day 0) so that day 1 lands in its weekday column.
 * It then marks the cells whose day appears in the sign-in records. getView draws each cell:
 * blanks are hidden, days up to today get dark text plus a check icon when signed, and later days
 * are grey with no icon. The month layout comes from DateUtil when the adapter is built, while
 * "today" is read again on every draw.
 */
package cn.net.calridor.dlfstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.SignDateBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.views.dialog.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到日历 adapter
 */

public class SignInDateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Cells in grid order: leading blanks have day 0, then days 1 to the month's last day, each
     * with a signed flag.
     */
    private List<SignDateBean> mSignDateBeans = new ArrayList<>();

    public SignInDateAdapter(Context context, List<SignInInfoBean.SignInListBean> datas) {
        this.context = context;
        int monthLastDay = DateUtil.getCurrentMonthLastDay();
        //先 把周中前面 空格数 补齐
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            // With getFirstDayOfMonth() at 4, three blanks are added here, so day 1 sits at index
            // 3.
            mSignDateBeans.add(new SignDateBean(0, false));//月初前空白部分
        }
        for (int i = 0; i < monthLastDay; i++) {
            // Day cells numbered 1..monthLastDay follow the blanks.
            mSignDateBeans.add(new SignDateBean(i + 1, false));
        }
        //把签到的天数展示出来 其他未签到的不处理
        for (int j = 0; j < datas.size(); j++) {
            //取出月份有签到的时间并所对应日期
            int currentDay = Integer.parseInt(datas.get(j).getSignDate().substring(8, 10));

            // The day is parsed from characters 8 and 9 of each sign date string. A shorter string
            // or non-digit characters there throw at parseInt.
            for (int i = 0; i < mSignDateBeans.size(); i++) {
                // The match happens at i = currentDay - 1, and the cell at getFirstDayOfMonth() +
                // i - 1 is flagged. With the first day at 4 and currentDay 7, i is 6 and index 9
                // is marked: blanks fill 0-2 and day 1 is at 3, so index 9 holds day 7.
                if (currentDay == (i + 1)) {
                    //取第一日对应时间开始计数
                    mSignDateBeans.get(DateUtil.getFirstDayOfMonth() +i-1).setStatus(true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mSignDateBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mSignDateBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated only when no recycled view is passed in; the holder rides on the
        // view's tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_month, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The three views are looked up again on every call, including for recycled views, so the
        // holder only carries references between calls.
        holder.dayText = (TextView) convertView.findViewById(R.id.tvWeek);
        holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.rlItem);
        holder.statusIcon = (ImageView) convertView.findViewById(R.id.ivStatus);
        holder.dayText.setText("" + mSignDateBeans.get(position).getDay());//显示
        // Blank cells (day 0) hide their whole item layout, which leaves an empty grid slot.
        if (mSignDateBeans.get(position).getDay() == 0) {
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
        // Day 0 also passes this test, but its layout is already hidden. For days after today, the
        // icon is forced hidden, so a recycled cell never keeps a check mark.
        if (mSignDateBeans.get(position).getDay() <= DateUtil.getCurrentDay()) {
            holder.dayText.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (mSignDateBeans.get(position).isStatus()) {
                holder.statusIcon.setVisibility(View.VISIBLE);//签到了
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        } else {
            holder.dayText.setTextColor(context.getResources().getColor(R.color.color_999999));

            holder.statusIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView dayText;
        LinearLayout itemLayout;
        ImageView statusIcon;
    }
}
