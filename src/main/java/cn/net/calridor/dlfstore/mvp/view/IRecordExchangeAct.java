/*
 * View callbacks for RecordExchangeBean.ListBean lists with an isFresh flag, a loadAll flag and a
 * refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;

import java.util.List;

/**
 * 兑换记录
 */

public interface IRecordExchangeAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(List<RecordExchangeBean.ListBean> listBeans,boolean isFresh);

    void loadAll(boolean isLoadAll);
}
