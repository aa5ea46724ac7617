/*
 * Manages the search screen's hot words and a comma-separated search history kept in preferences.
 * The history key is storesearch_history plus the stored phone, so each phone number keeps its own
 * list. getData loads history and then hot words. getHistoryData also sets the preferences helper
 * that saveHistory and clearData use, so it must run before either of them.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.SearchHotWordBean;
import cn.net.calridor.dlfstore.mvp.view.ISearchAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchPersenter extends BasePresenter<ISearchAct> {
    private SharedPreferencesHelper mSharedPreferencesHelper;

    public SearchPersenter(ISearchAct view, Context context) {
        super(view, context);
    }

    @Override
    public void getData() {
        getHistoryData();
        hotwords();
    }

    public void hotwords() {
        BaseObserver<SearchHotWordBean> observer = new BaseObserver<SearchHotWordBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(SearchHotWordBean bean) {
                mvpView.setSearchHotData(bean.getWords());
            }
        };

        addObserver(apiService.hotwordsMethod(), observer);
    }

    public void getHistoryData() {
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        String phone = mSharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storephone);
        String value = mSharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storesearch_history+phone);
        // Nothing reaches the view when no history is stored; setHistoryData is skipped rather
        // than called with an empty list.
        if (value == null || value.length() == 0) {
            return;
        }

        List<String> list = new ArrayList<>();
        // Entries are split on commas, so a search term that contains a comma comes back as
        // several entries.
        String[] split = value.split(",");
        for (String s : split) {
            list.add(s);
        }
        mvpView.setHistoryData(list);
    }

    public void saveHistory(List<String> histroyList, String search) {

        String phone = mSharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storephone);
        String value = mSharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storesearch_history+phone);
        String[] dates = value.split(",");

        List<String> list = new ArrayList<>();
        boolean add = true;
        // The whole stored list is copied either way, and add ends false when the term is already
        // stored.
        for (int i = 0; i < dates.length; i++) {
            list.add(dates[i]);
            if (search.equals(dates[i])) {
                add = false;
            }
        }
        String tag = search;
        // An empty search term writes nothing.
        if (!TextUtils.isEmpty(search)) {
            if (add) {
                // With ten or more entries shown, the new term goes to the front and the last
                // stored entry is dropped; for example, ten stored terms plus x stay at ten, with
                // x first.
                if (histroyList.size() >= 10) {
                    list.add(0, search);
                    list.remove(list.size() - 1);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(list.get(0));
                    for (int i = 1; i < list.size(); i++) {
                        buffer.append("," + list.get(i));
                    }
                    tag = buffer.toString();
                }else if (histroyList.size() == 0) {
                    // empty history: only the new term is stored
                }else {
                    // Otherwise the new term is prepended to the stored string unchanged.
                    tag = search + "," + value;
                }
            }else {
                // A repeated term moves to the front: it is inserted at index 0 and later copies
                // are skipped, so stored "a,b,c" with search "b" becomes "b,a,c".
                list.add(0, search);
                StringBuffer buffer = new StringBuffer();
                buffer.append(list.get(0));
                for (int i = 1; i < list.size(); i++) {
                    if (!search.equals(list.get(i))) {
                        buffer.append("," + list.get(i));
                    }
                }
                tag = buffer.toString();
            }
            mSharedPreferencesHelper.putStringValue(SharedPreferencesHelper.storesearch_history+phone, tag);
        }
    }

    public void clearData(){
        String phone = mSharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storephone);
        mSharedPreferencesHelper.putStringValue(SharedPreferencesHelper.storesearch_history+phone, "");
        mvpView.clearHistory();
    }
}
