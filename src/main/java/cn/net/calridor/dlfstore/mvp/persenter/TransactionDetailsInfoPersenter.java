/*
 * Loads one income or outgoing record of the points account and passes it to the view through
 * setInfo. The stored login token is read on each call and sent with the record id.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.InComeDetailBean;
import cn.net.calridor.dlfstore.mvp.view.ITransactionDetailsInfoAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class TransactionDetailsInfoPersenter extends BasePresenter<ITransactionDetailsInfoAct> {
    private final SharedPreferencesHelper mHelper;

    public TransactionDetailsInfoPersenter(ITransactionDetailsInfoAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void getDpointSelectAllData(int id, int incomeType) {
        final String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<InComeDetailBean> mObserver = new BaseObserver<InComeDetailBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(InComeDetailBean result) {
                mvpView.setInfo(result);
            }
        };
        // An incomeType of 1 selects the income detail endpoint; any other value, including 0,
        // selects the outcome endpoint. Both results are parsed into the same InComeDetailBean.
        if (incomeType == 1) {
            addObserver(apiService.dpointIncomeDetailMethod(token, id), mObserver);
        } else {
            addObserver(apiService.dpointOutcomeDetailMethod(token, id), mObserver);
        }
    }
}
