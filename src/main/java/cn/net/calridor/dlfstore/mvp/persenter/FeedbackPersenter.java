/*
 * Sends user feedback together with the stored token and shows a dialog on the view once the
 * server reports success.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.view.IFeedbackAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class FeedbackPersenter extends BasePresenter<IFeedbackAct> {
    private final SharedPreferencesHelper mHelper;

    public FeedbackPersenter(IFeedbackAct baseView, Context context) {
        super(baseView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * 意见反馈
     *
     * @param content 内容
     * @param linker  联系人
     */
    public void feedBack(String content, String linker, String type) {
        // The token is read with no emptiness check, so the request goes out even when none is
        // stored.
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse> baseObservable = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse response) {
                mvpView.showDialog();
            }
        };
        // The request takes the contact before the content, the reverse of this method's parameter
        // order, and adds the feedback type last.
        addObserver(apiService.feedBackMethod(token, linker, content, type), baseObservable);
    }
}
