/*
 * View callbacks for TransactionBean.UserDpointCountBean lists with an isRefresh flag, a loadAll
 * flag and a refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;

import java.util.List;

/**
 * 交易明细
 * 收益详情
 */

public interface ITransactionDetailsAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(List<TransactionBean.UserDpointCountBean> userDpointCountBeans, boolean isRefresh);

    void loadAll(boolean isLoadAll);
}
