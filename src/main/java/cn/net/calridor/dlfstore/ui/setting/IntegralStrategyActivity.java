/*
 * A static list of ways to earn points. Each row opens a different destination. The rows come from
 * MineToolsBean.getIntegralStrategy and are shown by IntegralStrategyAdapter. The click handler
 * dispatches on row position alone, so the list order and the switch cases must stay in step. The
 * daily sign-in row checks a stored login flag first. The two QR-code rows open popups anchored on
 * the parent layout.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.IntegralStrategyAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.mvp.bean.MineToolsBean;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.ui.user_mine.SignInActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

/**
 * 积分攻略
 */
public class IntegralStrategyActivity extends BaseSupportActivity {

    /**
     * The anchor view for the QR-code popups opened from rows 4 and 5.
     */
    private LinearLayout mParentLayout;

    public static void openAct(Context context) {
        context.startActivity(new Intent(context, IntegralStrategyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_strategy);
        mParentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        ((TextView) findViewById(R.id.title)).setText("积分攻略");
        // The back arrow just finishes this screen.
        findViewById(R.id.leftIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows are identified only by position, so reordering this list changes which action each
        // row opens.
        IntegralStrategyAdapter adapter = new IntegralStrategyAdapter(R.layout.item_integral_strategy, MineToolsBean.getIntegralStrategy());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 5 each have an action, and any other position does nothing.
                switch (position) {
                    case 0://线下消费
                        TeamStoreActivity.openAct(mActivity);
                        break;
                    case 1://激活积分卡
                        WebActivity.openAct(mActivity, "https://shop.example/app/coupon");
                        break;
                    case 2://每日签到
                        // The login flag is read from shared preferences. A logged-in user goes to
                        // sign-in, and anyone else goes to the login screen.
                        if (SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin")) {
                            SignInActivity.openAct(mActivity);
                        } else {
                            LoginCodeActivity.openAct(mActivity);
                        }
                        break;
                    case 3://新人注册
                        WebActivity.openAct(mActivity, "https://shop.example/app/scan/qrCode/register");
                        break;
                    case 4://关注公众号
                        // The same popup serves both QR-code rows, and only the last argument, 1
                        // here and 2 below, differs.
                        PopupView.popupQRCode(mActivity, mParentLayout, 1);
                        break;
                    case 5://粉丝群福利
                        PopupView.popupQRCode(mActivity, mParentLayout, 2);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume is paired with the pause in onPause, which bounds this page's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
