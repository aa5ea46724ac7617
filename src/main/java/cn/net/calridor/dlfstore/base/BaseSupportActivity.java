/*
 * Base activity that pushes each instance onto the AppManager stack in onCreate and pops it in
 * onDestroy. It also gives subclasses a self reference and a short toast helper.
 */
package cn.net.calridor.dlfstore.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;

/**
 * Activity 基类：mActivity 在子类创建 Presenter 之前就可用，页面进出 AppManager 的栈
 */
public abstract class BaseSupportActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything that runs during creation already sees a non-null
        // value.
        mActivity = this;
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String message) {
        ToastUtils.showShort(this, message, 1000);
    }
}
