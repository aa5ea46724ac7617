/*
 * Base fragment that defers data loading until the fragment is both inflated and marked visible to
 * the user, as happens with ViewPager pages. onCreateView and setUserVisibleHint both call
 * isCanLoadData, so whichever of the two happens last triggers onVisible. Later visibility changes
 * call onVisible or onInvisible again, and onDestroyView resets both flags.
 */
package cn.net.calridor.dlfstore.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;

public abstract class LazyLoadFragment extends Fragment {

    private View view;
    //是否成功加载View
    protected boolean viewCreated = false;
    //是否加载过数据
    protected boolean dataLoaded = false;
    //宿主Activity
    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    //可见时 ：加载一些耗时操作
    protected abstract void onVisible();

    //隐藏时：停止一些正在进行的操作
    protected void onInvisible() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        initView(view);

        viewCreated = true;
        isCanLoadData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        mContext = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint may arrive before onCreateView, when viewCreated is still false, so nothing
        // runs until the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    //是否可加载
    private void isCanLoadData() {
        // onVisible fires on every visible transition, not only the first; dataLoaded only keeps
        // onInvisible from running before onVisible ever has.
        if (viewCreated) {
            if (getUserVisibleHint()) {
                onVisible();
                dataLoaded = true;
            } else if (dataLoaded) {
                onInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a recreated view triggers onVisible again.
        viewCreated = false;
        dataLoaded = false;
    }

    protected void showToast(String message) {
        ToastUtils.showShort(getContext(), message, 1000);
    }

    protected void showLongToast(String message) {
        ToastUtils.showLong(getContext(), message, 2000);
    }

    protected View getRootView() {
        return view;
    }
}
