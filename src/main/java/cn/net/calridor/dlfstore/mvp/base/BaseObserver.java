/*
 * RxJava observer base that unwraps the HttpResponse envelope. onStart may show loading, onNext
 * routes by result code either to the subclass callback or to the view's error path, and onError
 * separates IOException from other failures. Subclasses implement only onResponseCodeSuccess, and
 * the shorter constructors chain to the four-argument one with the defaults false and 0.
 */
package cn.net.calridor.dlfstore.mvp.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import io.reactivex.observers.DisposableObserver;

/**
 * 请求回调：结果码 "0000" 交给 onResponseCodeSuccess，其它结果码交给 View 的 showInfoError，网络失败交给 showNoNetwork / showError。
 * showLoading 为 true 时请求开始前显示加载；type 不为 0 的是后台请求（消息数、购物车数量、退出登录等），不提示服务器的说明。
 */
public abstract class BaseObserver<T> extends DisposableObserver<HttpResponse<T>> {

    public static final String CODE_SUCCESS = "0000";

    private final Context mObserverContext;
    private final BaseView mBaseView;
    private final boolean mShowLoading;
    private final int mType;

    public BaseObserver(Context context, BaseView view) {
        this(context, view, false);
    }

    public BaseObserver(Context context, BaseView view, boolean showLoading) {
        this(context, view, showLoading, 0);
    }

    public BaseObserver(Context context, BaseView view, boolean showLoading, int type) {
        mObserverContext = context;
        mBaseView = view;
        mShowLoading = showLoading;
        mType = type;
    }

    public abstract void onResponseCodeSuccess(T data);

    @Override
    protected void onStart() {
        if (mShowLoading) {
            mBaseView.showLoading();
        }
    }

    @Override
    public void onNext(HttpResponse<T> response) {
        // Calling equals on the constant means a null code does not throw; it takes the failure
        // branch.
        if (CODE_SUCCESS.equals(response.getCode())) {
            // showContent runs on success even when no loading was shown, and it runs before the
            // subclass callback.
            mBaseView.showContent();
            onResponseCodeSuccess(response.getData());
        } else {
            if (mShowLoading) {
                mBaseView.showContent();
            }
            // A toast appears only for type 0 and only when the message is non-empty.
            // showInfoError still receives the code in every failure case, so the view can react
            // to specific codes.
            if (mType == 0 && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showShort(mObserverContext, response.getMessage(), 1000);
            }
            mBaseView.showInfoError(response.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // IOException covers network-level failures such as timeouts. Other throwables pass their
        // message, which may be null, to showError.
        if (e instanceof IOException) {
            mBaseView.showNoNetwork();
        } else {
            mBaseView.showError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
