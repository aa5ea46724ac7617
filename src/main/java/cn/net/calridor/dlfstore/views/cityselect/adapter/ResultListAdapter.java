/*
 * Shows search results as one name row per City, reading the list it was given at construction.
 * getCount treats a null list as empty, so getView and getItem are then never reached through the
 * list.
 */
package cn.net.calridor.dlfstore.views.cityselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.cityselect.bean.City;

import java.util.List;

/**
 * 城市搜索结果列表
 */
public class ResultListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.inflater = LayoutInflater.from(context);
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // Not null-guarded; only called for positions below getCount.
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // There is only one view type, so any recycled view already has the name TextView.
        if (view == null) {
            view = inflater.inflate(R.layout.cp_item_search_result_listview, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.tv_item_result_listview_name);
        name.setText(getItem(position).getAreaName());
        return view;
    }
}
