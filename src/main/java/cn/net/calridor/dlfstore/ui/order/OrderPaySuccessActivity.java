/*
 * Shows the payment-success screen. openAct packs the paid orders, the amount, the points and the
 * origin into the intent; onCreate binds the layout, and initActionBar reads those extras back to
 * fill the credits line and the order list. The back icon, the main button and the system back key
 * all go to the home screen. The see-order button either opens OrderActivity or posts a
 * RefreshOrder event and closes, depending on the origin value. Umeng analytics calls are paired
 * with resume and pause.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderPaySuccessAdapter;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */
public class OrderPaySuccessActivity extends BaseSupportActivity {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.credits)
    TextView mCredits;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.seeOrder)
    TextView mSeeOrder;

    private OrderPaySuccessAdapter mOrderAdapter1;
    List<ConformOrderBean> orderList;
    private int money;
    private String point, from;

    /**
     * The list is cast to Serializable, so callers must pass a serializable List such as an
     * ArrayList or the cast throws ClassCastException. The from value later selects the see-order
     * branch.
     */
    public static void openAct(Context mContext, int money, String point, List<ConformOrderBean> orderList, String from) {
        Intent intent = new Intent(mContext, OrderPaySuccessActivity.class);
        intent.putExtra("list", (Serializable) orderList);
        intent.putExtra("money", money);
        intent.putExtra("point", point);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must follow setContentView because the binder searches the decor view, which
        // setContentView fills.
        ButterKnife.bind(this);
        initActionBar();
    }

    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("支付成功");
        // The extras are read here rather than in onCreate, so anything that uses orderList,
        // money, point or from must run after initActionBar.
        orderList = (List<ConformOrderBean>) getIntent().getSerializableExtra("list");
        // money falls back to 0 when the extra is missing, while point and from come back as null.
        money = getIntent().getIntExtra("money", 0);
        point = getIntent().getStringExtra("point");
        from = getIntent().getStringExtra("from");
        DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, point, money);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter is given the list read from the intent, so it shows exactly the orders
        // passed to openAct.
        mOrderAdapter1 = new OrderPaySuccessAdapter(R.layout.item_order_list_info, orderList);
        mRecycler.setAdapter(mOrderAdapter1);
    }

    @OnClick({R.id.leftIcon, R.id.btn, R.id.seeOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the main button take the same route home, passing 1.
            case R.id.leftIcon:
                AppManager.goHomeActivity(mActivity, 1);
                break;
            case R.id.btn:
                AppManager.goHomeActivity(mActivity, 1);
                break;
            case R.id.seeOrder:
                // When the origin is "confirm", this opens OrderActivity with 200 and the same
                // origin, then calls finishActivityGetMain on the shared AppManager.
                if (from.equals("confirm")){
                    OrderActivity.openAct(mActivity,200,from);
                    AppManager.getAppManager().finishActivityGetMain();
                }else{
                    // Any other origin posts RefreshOrder so that a subscriber can reload its
                    // orders, then closes only this screen.
                    EventBus.getDefault().post(new RefreshOrder());
                    finish();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply finish this screen; it goes home exactly as
        // the back icon does.
        AppManager.goHomeActivity(mActivity, 1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below; each resumed activity reports both.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
