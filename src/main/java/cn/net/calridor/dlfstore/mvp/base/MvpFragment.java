/*
 * Base fragment built on LazyLoadFragment. It obtains its presenter from the subclass's
 * createPresenter in onCreate and detaches it in onDestroy.
 */
package cn.net.calridor.dlfstore.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.net.calridor.dlfstore.base.LazyLoadFragment;

/**
 * MvpFragment
 */

public abstract class MvpFragment<P extends BasePresenter> extends LazyLoadFragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so presenter is null during any superclass work inside
        // onCreate.
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (presenter != null) {
            presenter.detach();
        }
    }

    protected abstract P createPresenter();
}
