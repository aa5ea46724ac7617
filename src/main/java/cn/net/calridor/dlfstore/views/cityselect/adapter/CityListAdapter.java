/*
 * Builds a list whose first row, when hot cities exist, is a grid of hot cities, followed by one
 * row per city in the order the caller supplied. setData stores both lists and precomputes
 * letterIndexes. getView reads that map to decide which rows show a letter header, and
 * getLetterPosition reads it so a side letter bar can scroll the list. Headers therefore appear
 * correctly only if the cities arrive grouped by first letter. Taps on a grid cell or on a city
 * row both report the city's name and id through OnCityClickListener.
 */
package cn.net.calridor.dlfstore.views.cityselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.cityselect.bean.City;
import cn.net.calridor.dlfstore.views.widget.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 城市列表：第一行热门城市(网格)，下面是按拼音排好的全部城市，每个字母的第一个城市上显示字母。
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * Key always mapped to row 0, even with no hot cities, so jumping to it scrolls to the top. It
     * is the same string as the first label of SideLetterBar.
     */
    private static final String HOT = "热门";
    /**
     * View type values must stay within 0 to getViewTypeCount()-1 for ListView recycling.
     */
    private static final int TYPE_HOT = 0;
    private static final int TYPE_CITY = 1;

    private Context mContext;
    private LayoutInflater inflater;
    private List<City> mCities = new ArrayList<>();
    private List<City> mHotCities = new ArrayList<>();
    /**
     * 字母 → 该字母第一个城市所在的行
     */
    private Map<String, Integer> letterIndexes = new HashMap<>();
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null lists become empty lists. Example: with hot cities present and cities [A-city, A-city,
     * B-city], the map becomes HOT→0, A→1, B→3.
     */
    public void setData(List<City> cities, List<City> hotCities) {
        mCities = cities == null ? new ArrayList<City>() : cities;
        mHotCities = hotCities == null ? new ArrayList<City>() : hotCities;
        // Cleared first so letters from earlier data do not keep stale rows.
        letterIndexes.clear();
        letterIndexes.put(HOT, 0);
        // City index i sits at list row i+1 when the hot row takes row 0.
        int offset = hasHot() ? 1 : 0;
        for (int i = 0; i < mCities.size(); i++) {
            String letter = getLetter(mCities.get(i).getPinyin());
            // Only the first row of each letter is kept, so a letter that reappears later gets no
            // second header.
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + offset);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * 字母对应的行；该字母下没有城市时返回 -1（列表不动）
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    private boolean hasHot() {
        return mHotCities.size() > 0;
    }

    /**
     * 拼音首字母(大写)，不是字母的归到 "#"
     */
    private static String getLetter(String pinyin) {
        // A null or empty pinyin is filed under "#".
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase(Locale.US);
        char c = first.charAt(0);
        // Example: "beijing" gives "B"; a pinyin starting with a digit or a Chinese character
        // gives "#".
        return (c >= 'A' && c <= 'Z') ? first : "#";
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle hot-row and city-row views separately, which the
        // CityViewHolder cast in getView relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Without hot cities, row 0 is an ordinary city.
        return (hasHot() && position == 0) ? TYPE_HOT : TYPE_CITY;
    }

    @Override
    public int getCount() {
        return mCities.size() + (hasHot() ? 1 : 0);
    }

    @Override
    public City getItem(int position) {
        // The hot row has no single City, so callers get null for it and must check.
        if (getItemViewType(position) == TYPE_HOT) {
            return null;
        }
        // Removes the hot-row offset to index into mCities.
        return mCities.get(position - (hasHot() ? 1 : 0));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HOT) {
            // The row is inflated only once, but a new grid adapter and listener are set on every
            // bind, so the grid always shows the current mHotCities.
            if (view == null) {
                view = inflater.inflate(R.layout.cp_item_hot_city, parent, false);
                // A clickable row takes the touch itself, so the list's own item-click handling
                // does not fire for this row.
                view.setClickable(true);
            }
            InnerGridView gridView = (InnerGridView) view.findViewById(R.id.gridview_hot_city);
            final HotCityGridAdapter hotAdapter = new HotCityGridAdapter(mHotCities);
            gridView.setAdapter(hotAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                    City city = hotAdapter.getItem(pos);
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(city.getAreaName(), city.getAreaId());
                    }
                }
            });
            return view;
        }
        CityViewHolder holder;
        // Recycled views here always come from the city view type, so the tag is always a
        // CityViewHolder.
        if (view == null) {
            view = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        final City city = getItem(position);
        holder.name.setText(city.getAreaName());
        String letter = getLetter(city.getPinyin());
        // Both branches set visibility because a recycled row keeps its previous header state.
        if (getLetterPosition(letter) == position) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // 整行接收点击（不走 ListView 的 item 点击：搜索结果模式留下的 item 监听器对这里无效）
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getAreaName(), city.getAreaId());
                }
            }
        });
        return view;
    }

    private static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * 热门城市网格
     */
    private class HotCityGridAdapter extends BaseAdapter {
        private List<City> cities;

        HotCityGridAdapter(List<City> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            }
            TextView name = (TextView) view.findViewById(R.id.tv_hot_city_name);
            name.setText(getItem(position).getAreaName());
            return view;
        }
    }

    /**
     * Receives the tapped city's name and area id.
     */
    public interface OnCityClickListener {
        void onCityClick(String name, String areaId);
    }
}
