/*
 * Feeds the home screen. One request returns search words, banners, icons, operation modules,
 * categories, partner shops and topics, and each list goes to its own view setter. getHomeData
 * also fires groupBuyingInfo, which keeps the first two group-buy entries; the two responses can
 * arrive in either order. getUserMessage and gradeVersion both read the stored token.
 * getUserMessage either sets the notice count and then calls gradeVersion, or posts the new count
 * on the EventBus default bus.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.modle.GradeVersionBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.mvp.view.IHomeFragment;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragmentPersenter extends CheckTokenPersenter<IHomeFragment> {
    private IHomeFragment mIHomeFragment;
    private final SharedPreferencesHelper mHelper;

    public HomeFragmentPersenter(IHomeFragment baseView, Context context) {
        super(baseView, context);
        mIHomeFragment = baseView;
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }


    @Override
    public void getData() {

    }

    /**
     * 获取首页数据
     */
    public void getHomeData() {
        BaseObserver<HomeBean> baseObservable = new BaseObserver<HomeBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HomeBean homeBean) {
                //展示热词
                mIHomeFragment.setSearchKey(homeBean.getSearchwords());

                List<HomeBean.AdListBean> adListBeans = homeBean.getAdList();//广告条

                // A null ad list is replaced by a one-item list holding an empty AdListBean, so
                // the banner always receives at least one entry.
                if (adListBeans != null) {
                    mIHomeFragment.setBannerData(adListBeans);
                } else {
                    List<HomeBean.AdListBean> listBeans = new ArrayList<>();
                    listBeans.add(new HomeBean.AdListBean());
                    mIHomeFragment.setBannerData(listBeans);
                }

                List<HomeBean.HomeIcon> homeIcons = homeBean.getHomeIcon();//图标
                if (homeIcons != null) {
                    mIHomeFragment.setHomeIconsData(homeIcons);
                }

                List<HomeBean.OperationModulesBean> operationModulesBeans = homeBean.getOperationModules();
                //运营模块数据
                if (operationModulesBeans != null) {
                    // The same module list is given to both setters; no subset is taken for either
                    // one.
                    mIHomeFragment.setOperationModulesData(operationModulesBeans);
                    mIHomeFragment.setOperationModulesOfHeadData(operationModulesBeans);
                }
                //分类的数据
                List<CategoryListBean.CategoryChildBean.ChildCategoryBean> categoryList = homeBean.getCategoryList();
                if (categoryList != null) {
                    mIHomeFragment.setCategory(categoryList);
                }
                //合作商户
                List<HomeBean.ShopsBean> shopsBeans = homeBean.getShops();
                if (shopsBeans != null) {
                    mIHomeFragment.setConvertShopsData(shopsBeans);
                }
                //话题
                List<HomeBean.HomeTopic> homeTopics = homeBean.getHomeTopic();
                if (homeTopics != null) {
                    mIHomeFragment.setHomeTopicData(homeTopics);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Error and completion both end the refresh and load indicators, so the view stops
                // refreshing whichever way the request ends.
                super.onError(e);
                mIHomeFragment.refreshAndLoadFinish();
            }

            /**
             * 请求完成
             */
            @Override
            public void onComplete() {
                super.onComplete();
                mIHomeFragment.refreshAndLoadFinish();
            }
        };
        addObserver(apiService.homeMethod(2), baseObservable);
        // Sent right after the home request without waiting for it; the group-buy list arrives
        // through its own observer.
        groupBuyingInfo();
    }

    /**
     * 获取版本信息
     */
    public void gradeVersion() {

        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        // With no stored token the version request is skipped, and the login screen is opened from
        // the presenter's context instead.
        if (TextUtils.isEmpty(token)) {
            LoginCodeActivity.openAct(context);
        } else {
            BaseObserver<GradeVersionBean> baseObservable = new BaseObserver<GradeVersionBean>(context, mvpView) {
                @Override
                public void onResponseCodeSuccess(GradeVersionBean bean) {
                    mIHomeFragment.setVersionInfo(bean.getAndroid());
                }
            };
            // The platform is sent as the literal ANDROID, and only the android part of the
            // response reaches the view.
            addObserver(apiService.gradeVersionMethod(token, "ANDROID"), baseObservable);
        }
    }

    /**
     * 获取消息条数和版本号并设置显示
     */
    public void getUserMessage(final boolean showVersion) {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        // Without a token nothing is requested, and neither the view nor the event bus hears
        // anything.
        if (!TextUtils.isEmpty(token)) {
            BaseObserver<UserMessageBean> userMessageBeanBaseObservable =
                    new BaseObserver<UserMessageBean>(context, mvpView, false, 1) {
                        @Override
                        public void onResponseCodeSuccess(UserMessageBean bean) {
                            if (showVersion) {//更新用户版本信息
                                //设置消息数目
                                mIHomeFragment.setNotice(bean);
                                //设置版本更新并可更新
                                gradeVersion();
                            } else {//使用EventBus更新消息显示
                                // With showVersion false, the new count goes out as a
                                // RefreshNotice event carrying the count and false. Subscribers on
                                // the default EventBus receive it, rather than this presenter's
                                // view.
                                EventBus.getDefault().
                                        post(new RefreshNotice(bean.getNewCount(), false));
                            }
                        }
                    };
            // showVersion is sent to the server as a request parameter, besides choosing the
            // branch above.
            addObserver(apiService.getUserMessageMethod(token, 1, showVersion), userMessageBeanBaseObservable);
        }
    }

    public void groupBuyingInfo() {
        BaseObserver<GroupInfoListBean> baseObservable = new BaseObserver<GroupInfoListBean>(context, mvpView) {
            @Override
            public void onResponseCodeSuccess(GroupInfoListBean bean) {
                //首页只展示前两个拼团
                List<GroupInfoListBean.GroupInfoBean> newBean = new ArrayList();
                // A null or empty group list leaves newBean empty, and that empty list is still
                // passed to setGroupInfo.
                if (bean.getGroupInfo() != null && bean.getGroupInfo().size() > 0) {
                    for (int i = 0; i < bean.getGroupInfo().size(); i++) {
                        // The loop walks the whole list but keeps only indexes 0 and 1, e.g. five
                        // groups yield the first two and one group yields just that one.
                        if (i < 2) {
                            newBean.add(bean.getGroupInfo().get(i));
                        }
                    }
                }

                mIHomeFragment.setGroupInfo(newBean);
            }

        };
        addObserver(apiService.groupBuyingInfoMethod(3), baseObservable);
    }
}
