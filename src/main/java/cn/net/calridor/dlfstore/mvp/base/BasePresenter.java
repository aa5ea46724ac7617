/*
 * Base for presenters. It holds the view and the Context and shares one lazily built Retrofit
 * service across all presenters. addObserver subscribes each request on the IO scheduler, delivers
 * results on the main thread and records the subscription, so detach can dispose all of them
 * together. Subclasses implement getData.
 */
package cn.net.calridor.dlfstore.mvp.base;

import android.content.Context;

import cn.net.calridor.dlfstore.retrofit.ApiStores;
import cn.net.calridor.dlfstore.retrofit.Constants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter 基类：持有 View、Context 与接口，订阅的请求在 detach 时取消
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Built once per process and then reused. The synchronized getter stops presenters created on
     * different threads from each building their own copy.
     */
    private static ApiStores sApiStores;

    protected V mvpView;
    protected Context context;
    protected ApiStores apiService;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        this.apiService = getApiStores();
    }

    private static synchronized ApiStores getApiStores() {
        if (sApiStores == null) {
            // If SERVER is a value S, the base URL becomes S + "/app/"; if it is null, the
            // ApiStores default is used. Because the service is cached, changing SERVER after the
            // first presenter is created has no effect.
            String baseUrl = Constants.SERVER == null ? ApiStores.API_SERVER_URL : Constants.SERVER + "/app/";
            sApiStores = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiStores.class);
        }
        return sApiStores;
    }

    public abstract void getData();

    protected <T> void addObserver(Observable<HttpResponse<T>> observable, BaseObserver<T> observer) {
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detach() {
        // clear disposes the current subscriptions but leaves the container usable, so addObserver
        // still works after detach.
        mDisposables.clear();
    }
}
