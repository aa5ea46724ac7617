/*
 * Drives the member-centre screen: a header with avatar, nickname and points, order-status
 * shortcuts with count badges, and two four-column grids of tool and partnership links. Views are
 * bound and the fragment joins the EventBus in initView, and both are released in onDestroyView.
 * Data is requested from the MineFragmentPersenter on resume, on pull-to-refresh, on reload and on
 * a LoadMineData event. The presenter answers through the IMinefragment callbacks: setInfo fills
 * the header and badges, and loginFail resets them. Every click reads the stored login flag first,
 * and most targets send a logged-out user to the code-login screen instead.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.MineToolsAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoadMineData;
import cn.net.calridor.dlfstore.event.LoginOut;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpFragment;
import cn.net.calridor.dlfstore.mvp.bean.MineToolsBean;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;
import cn.net.calridor.dlfstore.mvp.persenter.MineFragmentPersenter;
import cn.net.calridor.dlfstore.mvp.view.IMinefragment;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.CouponCenterActivity;
import cn.net.calridor.dlfstore.ui.merchant.MyCouponActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamWorkActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderReturnActivity;
import cn.net.calridor.dlfstore.ui.setting.SettingActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.user_info.PersonInfoActivity;
import cn.net.calridor.dlfstore.ui.user_mine.NoticeCenterActivity;
import cn.net.calridor.dlfstore.ui.user_mine.RecordExchangeActivity;
import cn.net.calridor.dlfstore.ui.user_mine.SignInActivity;
import cn.net.calridor.dlfstore.ui.user_mine.TransactionDetailsActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing OnReloadListener lets the LoadingLayout's error and empty views call back into
 * onReload.
 */
public class MineFragment extends MvpFragment implements IMinefragment, LoadingLayout.OnReloadListener {
    @BindView(R.id.headIcon)
    ImageView mHeadIcon; //头像
    @BindView(R.id.login)
    TextView mLogin; //登录，昵称，未登录显示登录
    @BindView(R.id.credits)
    TextView mCredits; //积分
    @BindView(R.id.flMessage)
    FrameLayout mFlMessage; //消息中心
    @BindView(R.id.rightIcon)
    ImageView mRightIcon; //设置
    @BindView(R.id.allOrder)
    RelativeLayout mAllOrder; //全部订单
    @BindView(R.id.payOrder)
    TextView mPayOrder; //待付款
    @BindView(R.id.payOrderNumber)
    TextView mPayOrderNumber; //待付款数量
    @BindView(R.id.sendOrder)
    TextView mSendOrder; //待发货
    @BindView(R.id.sendOrderNumber)
    TextView mSendOrderNumber; //待发货数量
    @BindView(R.id.receiveOrder)
    TextView mReceiveOrder; //待收货
    @BindView(R.id.receiveOrderNumber)
    TextView mReceiveOrderNumber; //待收货数量
    @BindView(R.id.evaluationOrder)
    TextView mEvaluationOrder; //待评价
    @BindView(R.id.evaluationOrderNumber)
    TextView mEvaluationOrderNumber; //待评价数量
    @BindView(R.id.returnOrder)
    TextView mReturnOrder; //退货/售后
    @BindView(R.id.returnOrderNumber)
    TextView mReturnOrderNumber; //退货/售后数量
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rvTools)
    RecyclerView mRvTools;
    @BindView(R.id.rvCooperation)
    RecyclerView mRvCooperation;
    @BindView(R.id.tvMessageNumber)
    TextView mTvMessageNumber;

    /**
     * Set to true when a LoadMineData event arrives and cleared in onDestroyView.
     */
    private boolean isLoadFirst;
    Unbinder unbinder;
    /**
     * Preferences store that holds the login flag, nickname, head image and score. It is obtained
     * in initView, so it is null before that call.
     */
    private SharedPreferencesHelper mHelper;
    /**
     * Cached copy of the login flag. It is re-read from mHelper at the start of each click
     * handler, so a login or logout done on another screen is seen on the next tap.
     */
    private boolean mBooleanLogin;

    /**
     * Each call builds a new presenter through createPresenter rather than returning the existing
     * presenter field.
     */
    protected BasePresenter getPresenter() {
        return this.createPresenter();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initView(View rootView) {
        // Binding must come first because initRecycler and every later callback touch the
        // @BindView fields. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        // Paired with the unregister call in onDestroyView. The three @Subscribe methods receive
        // events only between the two calls.
        EventBus.getDefault().register(this);
        initRecycler();
    }

    //初始化工具和合作
    private void initRecycler() {
        // Only pull-down refresh is enabled. Pulling starts a fresh getData, and
        // refreshAndLoadFinish stops the spinner later.
        mSmartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefresh.setEnableLoadmore(false);//是否启用上拉加载功能
        mLoadingLayout.setOnReloadListener(this);
        mSmartRefresh.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((MineFragmentPersenter) presenter).getData();
            }
        });

        //常用工具
        mRvTools.setHasFixedSize(true);
        // Four items per row, laid out top to bottom.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 4);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        mRvTools.setLayoutManager(manager1);
        // Nested scrolling is turned off so the grid does not take scroll gestures from the
        // enclosing page.
        mRvTools.setNestedScrollingEnabled(false);
        MineToolsAdapter adapter1 = new MineToolsAdapter(R.layout.item_mine_tools, MineToolsBean.getTools());
        mRvTools.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBooleanLogin = mHelper.getBooleanValue("Simone_dlf_storelogin");
                // Position 5 is the only tool that opens without a login; for any other position a
                // logged-out user is sent to LoginCodeActivity and the switch is skipped. Example:
                // logged out, tapping position 3 opens the login screen, while tapping position 5
                // still opens its web page.
                if (position != 5) {
                    if (!mBooleanLogin) {
                        LoginCodeActivity.openAct(mContext);
                        return;
                    }
                }
                switch (position) {
                    case 0://  签到
                        SignInActivity.openAct(mContext);
                        MobclickAgent.onEvent(mContext, "eventID_sign", "个人中心每日签到");
                        break;
                    // The lottery opens no page directly. The presenter checks the token, and on
                    // success checkTokenSuccess opens the path it returns.
                    case 1://  我要抽奖
                        ((MineFragmentPersenter) presenter).checkTokenData();
                        MobclickAgent.onEvent(mContext, "eventID_lottery", "个人中心点我抽奖");
                        break;
                    case 2://  兑换记录
                        RecordExchangeActivity.openAct(mContext);
                        break;
                    case 3://  积分明细
                        TransactionDetailsActivity.openAct(mContext);
                        MobclickAgent.onEvent(mContext, "eventID_myPoint_detail", "我的交易明细");
                        break;
                    case 4://优惠券
                        MyCouponActivity.openAct(mContext);
                        break;
                    case 5://积分卡抽奖
                        // Opens a fixed web page with no login check, which matches the position-5
                        // exemption above.
                        WebActivity.openAct(mContext, "https://shop.example/app/coupon");
                        MobclickAgent.onEvent(mContext, "eventID_cardActivate", "积分卡抽奖");
                        break;
                    case 6://优惠券中心
                        CouponCenterActivity.openAct(mContext);
                        break;
                }
            }
        });
        //商户合作
        mRvCooperation.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(mContext, 4);
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        mRvCooperation.setLayoutManager(manager2);
        mRvCooperation.setNestedScrollingEnabled(false);
        // Uses the same item layout and grid as the tools list, but is filled from the cooperation
        // items, and its click handler has no login check.
        MineToolsAdapter adapter2 = new MineToolsAdapter(R.layout.item_mine_tools, MineToolsBean.getCooperation());
        mRvCooperation.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0://商户合作
                        // The two entries differ only in the type code passed to TeamWorkActivity
                        // and in the analytics event.
                        TeamWorkActivity.openAct(mContext, "sh");
                        MobclickAgent.onEvent(mContext, "eventID_merchant", "商户合作");
                        break;
                    case 1://供应商合作
                        TeamWorkActivity.openAct(mContext, "gys");
                        MobclickAgent.onEvent(mContext, "eventID_supplier", "供应商合作");
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Left empty; data loads are driven from onResume and from events instead.
     */
    @Override
    protected void onVisible() {
    }

    @Subscribe
    public void onEvent(LoginOut loginOut) {
        // A logout event resets the header and badges exactly as a failed-login callback does.
        loginFail();
    }

    @Subscribe
    public void onEvent(LoadMineData loadMineData) {
        isLoadFirst = true;
        ((MineFragmentPersenter) presenter).getData();
    }

    @Subscribe
    public void onEvent(RefreshNotice refresh) {
        // The badge changes only when isRefush() is false; a true value leaves mTvMessageNumber as
        // it is. Formatting of the count is left to MessageNumberView.getNumber.
        if (!refresh.isRefush()) {
            MessageNumberView.getNumber(refresh.getNewCount(), mTvMessageNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initView by releasing the view bindings and leaving the EventBus; isLoadFirst is
        // reset for the next view.
        unbinder.unbind();
        isLoadFirst = false;
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.headIcon, R.id.rightIcon, R.id.allOrder, R.id.payOrder, R.id.sendOrder, R.id.receiveOrder,
            R.id.evaluationOrder, R.id.returnOrder, R.id.credits, R.id.flMessage, R.id.login})
    public void onViewClicked(View view) {
        // Read once per click, and every branch below decides from this value.
        mBooleanLogin = mHelper.getBooleanValue("Simone_dlf_storelogin");
        switch (view.getId()) {
            case R.id.headIcon:
            // Head icon and nickname share one branch: a logged-in user gets the profile, anyone
            // else gets the login screen. The analytics event is sent in both cases.
            case R.id.login: //头像 , 点击登录/注册
                if (mBooleanLogin) {
                    PersonInfoActivity.openAct(mContext);
                } else {
                    LoginCodeActivity.openAct(mContext);
                }
                MobclickAgent.onEvent(mContext, "eventID_portrait", "点击头像");
                break;
            case R.id.flMessage: //消息中心
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    NoticeCenterActivity.openAct(mContext);
                }
                break;
            // The only header target that opens without a login check.
            case R.id.rightIcon://  设置
                SettingActivity.openAct(mContext);
                break;
            case R.id.allOrder://  全部
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    // Every order button passes the same "mine" tag but its own code: 200 for all
                    // orders, and 0, 1, 2 and 4 for the status entries. Returns go to a separate
                    // activity instead.
                    OrderActivity.openAct(mContext, 200, "mine");
                }
                break;
            case R.id.payOrder://  待付款
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    OrderActivity.openAct(mContext, 0, "mine");
                }
                break;
            case R.id.sendOrder://  待发货
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    OrderActivity.openAct(mContext, 1, "mine");
                }
                break;
            case R.id.receiveOrder://  待收货
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    OrderActivity.openAct(mContext, 2, "mine");
                }
                break;
            case R.id.evaluationOrder://  待评价
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    OrderActivity.openAct(mContext, 4, "mine");
                }
                break;
            case R.id.returnOrder://  退货退款
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    OrderReturnActivity.openAct(mContext);
                }
                break;

            // Opens the same transaction-details page as tool position 3, but logs a different
            // analytics event.
            case R.id.credits:
                if (!mBooleanLogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    TransactionDetailsActivity.openAct(mContext);
                    MobclickAgent.onEvent(mContext, "eventID_myPoint", "我的积分");
                }
                break;
        }
    }

    @Override
    public void initActionBar() {

    }

    /**
     * The five view-state callbacks map one-to-one onto LoadingLayout states; showInfoError leaves
     * the layout unchanged.
     */
    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showInfoError(String message) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String message) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Guarded so finishRefresh is called only while a pull-to-refresh is in progress.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void loginFail() {
        // Resets the header to the logged-out look: login prompt text, points line hidden and a
        // placeholder avatar.
        mLogin.setText("登录/注册");
        mLogin.setTextColor(getResources().getColor(R.color.color_333333));
        mCredits.setVisibility(View.GONE);
        mHeadIcon.setImageResource(R.mipmap.load_error_head);
        // A fresh bean with zero counts for shipping, receiving, review and return is passed
        // through setNumber so those badges are hidden.
        MemberCenterBean bean = new MemberCenterBean();
        bean.setDfh(0);
        bean.setTh(0);
        bean.setDfh(0);
        bean.setDpj(0);
        bean.setDsh(0);
        setNumber(bean);
    }

    @Override
    public void setInfo(MemberCenterBean bean) {
        // The header is filled first, from stored preferences, and then the badges from the bean;
        // the header reads nothing from the bean.
        setLoginSuccess();
        setNumber(bean);
    }

    private void setLoginSuccess() {
        String nickName = mHelper.getStringValue("Simone_dlf_storenick_name");
        String mIconIndo = mHelper.getStringValue("Simone_dlf_storehead_img");
        mLogin.setText(nickName);
        mCredits.setVisibility(View.VISIBLE);
        // Example: a stored score of "0" shows "我的积分 0.00" directly, and any other string is
        // formatted by MyUtils.countMoneyStr.
        if (!mHelper.getStringValue("Simone_dlf_storescore").equals("0")) { //积分
            mCredits.setText("我的积分 " + MyUtils.countMoneyStr(mHelper.getStringValue("Simone_dlf_storescore")));
        } else {
            mCredits.setText("我的积分 0.00");
        }
        // Absolute http or https addresses are loaded as given, and any other value is prefixed
        // with Constants.PIC_URL as a relative path; both draw a circular image. A null value
        // falls back to the default head icon.
        if (mIconIndo != null) {
            if (mIconIndo.startsWith("https://") || mIconIndo.startsWith("http://")) {
                ImageLoadManager.LoadCricle(mContext, mIconIndo, mHeadIcon);
            } else {
                ImageLoadManager.LoadCricle(mContext, Constants.PIC_URL + mIconIndo, mHeadIcon);
            }
        } else {
            mHeadIcon.setImageResource(R.mipmap.icon_mine_head);
        }
    }

    /**
     * Each badge is shown only for a count above zero, but its text is always set. Example:
     * getDfh() of 3 shows "3", while 0 hides the badge and sets its text to "0".
     */
    private void setNumber(MemberCenterBean bean) {
        //待付款
        if (bean.getWfk() > 0) {
            mPayOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mPayOrderNumber.setVisibility(View.GONE);
        }
        mPayOrderNumber.setText("" + bean.getWfk());

        //待发货
        if (bean.getDfh() > 0) {
            mSendOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mSendOrderNumber.setVisibility(View.GONE);
        }
        mSendOrderNumber.setText("" + bean.getDfh());

        //待收货
        if (bean.getDsh() > 0) {
            mReceiveOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mReceiveOrderNumber.setVisibility(View.GONE);
        }
        mReceiveOrderNumber.setText("" + bean.getDsh());

        //待评价
        if (bean.getDpj() > 0) {
            mEvaluationOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mEvaluationOrderNumber.setVisibility(View.GONE);
        }
        mEvaluationOrderNumber.setText("" + bean.getDpj());

        //退货退款
        if (bean.getTh() > 0) {
            mReturnOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mReturnOrderNumber.setVisibility(View.GONE);
        }
        mReturnOrderNumber.setText("" + bean.getTh());
    }

    /**
     * The presenter is given this fragment as its view, along with the current context.
     */
    protected MineFragmentPersenter createPresenter() {
        return new MineFragmentPersenter(this, mContext);
    }

    @Override
    public void checkTokenSuccess(String url) {
        // The presenter supplies only a path, which is appended to the fixed shop host before the
        // web page opens.
        WebActivity.openAct(mContext, "https://shop.example" + url);
    }

    /**
     * Data is requested again each time the fragment resumes, so the header and badges reflect
     * logins and orders made on other screens. The page-start analytics call is paired with
     * onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MineFragmentPersenter) presenter).getData();
        MobclickAgent.onPageStart("mineScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mineScreen");
    }

    /**
     * Called by the LoadingLayout's retry action, and simply repeats the data request.
     */
    @Override
    public void onReload(View v) {
        ((MineFragmentPersenter) presenter).getData();
    }

}
