/*
 * Loads the user's paged messages and marks a message as opened. When no token is stored, both
 * methods open the login screen instead of sending a request. getUserMessage merges messageRecords
 * into list after setting each record's state list to 2 and gives the merged list to the view. It
 * then sets the load-all state and posts a RefreshNotice carrying the new-message count on the
 * default EventBus. openUserMessage passes the same message id and type back to the view on
 * success.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.mvp.view.INoticeCenterAct;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class NoticeCenterPersenter extends BasePresenter<INoticeCenterAct> {
    /**
     * The page number last reported by the server; a load-more requests the page after it.
     */
    private int mPage = 1;
    private final SharedPreferencesHelper mHelper;
    public NoticeCenterPersenter(INoticeCenterAct mvpView, Context context) {
        super(mvpView, context);
        mHelper= SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * 消息中心
     */
    public void  getUserMessage(boolean morePage){

        String token=mHelper.getStringValue( "Simone_dlf_storetoken");
        // An empty or missing token opens LoginCodeActivity and sends no request, so the view gets
        // no loading callbacks in that case.
        if (TextUtils.isEmpty(token)){
            LoginCodeActivity.openAct(context);
        }else {
           // After page 2 a load-more requests page 3, and anything else requests page 1. mPage
           // itself changes only when a response arrives.
           int page=morePage?mPage+1:1;
            BaseObserver<UserMessageBean>  observer=new BaseObserver<UserMessageBean>(context,mvpView,!morePage) {
                @Override
                public void onResponseCodeSuccess(UserMessageBean userMessageBean) {
                    mPage=userMessageBean.getPageNum();

                    if (userMessageBean.getMessageRecords()!=null){
                        for (int i = 0; i < userMessageBean.getMessageRecords().size(); i++) {
                                // Each record is set to state list 2 before being appended.
                                // Entries that were already in getList keep whatever state they
                                // had. getList is used without a null check whenever records
                                // exist.
                                userMessageBean.getMessageRecords().get(i).setStateList(2);
                        }
                        userMessageBean.getList().addAll(userMessageBean.getMessageRecords());
                    }
                    ((INoticeCenterAct)mvpView).setInfo(morePage,userMessageBean.getList());

                    //设置加载状态
                    boolean isall;
                    // Loading counts as unfinished only when this page returned at least one
                    // record and the merged list is non-empty. A response with zero records gives
                    // isLoadAll(true) even if list itself has items.
                    if (userMessageBean.getMessageRecords()!=null && userMessageBean.getMessageRecords().size()>0  && userMessageBean.getList().size()>0){
                        isall=false;
                    }else {
                        isall=true;
                    }
                    mvpView.isLoadAll(isall);
                    // Posted after every successful response, whether or not any records came
                    // back.
                    EventBus.getDefault().post(new RefreshNotice(userMessageBean.getNewCount(),false));

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mvpView.refreshAndLoadFinish();
                }
            };
            // Sends the token and the computed page, with a fixed third argument of false.
            addObserver(apiService.getUserMessageMethod(token,page,false), observer);
        }
    }
    //消息记录
    public void  openUserMessage(String messageId, String messageType){
        String token=mHelper.getStringValue( "Simone_dlf_storetoken");
        if (TextUtils.isEmpty(token)){
            LoginCodeActivity.openAct(context);
        }else {
            BaseObserver<HttpResponse>  observer=new BaseObserver<HttpResponse>(context,mvpView,true) {


                @Override
                public void onResponseCodeSuccess(HttpResponse res) {
                    mvpView.openMessageSuccess(messageId, messageType);
                }

            };
            // Nothing in the response body is used; on success the view receives the same id and
            // type that were sent.
            addObserver(apiService.openUserMessageMethod(token,messageId,messageType), observer);

        }


    }

}
