/*
 * Base activity that obtains its presenter from the subclass's createPresenter during onCreate and
 * detaches it in onDestroy, so a subclass only supplies the presenter.
 */
package cn.net.calridor.dlfstore.mvp.base;

import android.os.Bundle;

import cn.net.calridor.dlfstore.base.BaseSupportActivity;

/**
 * MvpActivity
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseSupportActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so presenter is still null during anything the superclass
        // does inside its onCreate.
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips detach when createPresenter returned null.
        if (presenter != null) {
            presenter.detach();
        }
    }

    protected abstract P createPresenter();

}
