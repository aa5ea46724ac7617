/*
 * View callbacks taking hot words as SearchHotWordBean.WordsBean items, history as plain strings,
 * and a clearHistory signal without data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.SearchHotWordBean;

import java.util.List;

/**
 * 搜索
 */

public interface ISearchAct extends BaseView {
    void setSearchHotData(List<SearchHotWordBean.WordsBean> hotWordsList);

    void setHistoryData(List<String> historyList);

    void clearHistory();
}
