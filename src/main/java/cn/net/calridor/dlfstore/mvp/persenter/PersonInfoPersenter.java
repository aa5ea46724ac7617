/*
 * Loads, edits and clears the signed-in member's profile through the API service, and mirrors that
 * profile in shared preferences. Each request reads the stored token at the moment it is called.
 * getData and updateUserInfo route their responses through setTokenInfo, which caches the returned
 * profile fields and then hands the bean to the view. Logout wipes the cached session fields once
 * the server confirms, and only then tells the view.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;
import cn.net.calridor.dlfstore.mvp.view.IPersonInfoAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import java.io.File;

public class PersonInfoPersenter extends BasePresenter<IPersonInfoAct> {
    /**
     * This preferences store is shared with the rest of the app; it holds the token each request
     * sends and the profile fields these callbacks write.
     */
    private final SharedPreferencesHelper mHelper;

    public PersonInfoPersenter(IPersonInfoAct view, Context context) {
        super(view, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {
        // The token is read when getData runs rather than in the constructor, so a token replaced
        // by an earlier response is the one sent.
        final String mToken = mHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<MemberCenterBean> observer = new BaseObserver<MemberCenterBean>(context, mvpView, true, 1) {
            @Override
            public void onResponseCodeSuccess(MemberCenterBean bean) {
                setTokenInfo(bean);
            }
        };

        addObserver(apiService.memberCenter(mToken), observer);
    }

    public void updateUserInfo(int type, File file, String name) {
        final String mToken = mHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<MemberCenterBean> observer = new BaseObserver<MemberCenterBean>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(MemberCenterBean bean) {
                setTokenInfo(bean);
            }
        };
        // Type 1 uploads the file as a multipart body under the field name "file"; every other
        // type sends only the new name.
        if (type == 1) {//修改头像
            addObserver(apiService.updateUserInfoMethod(MyUtils.getBody(mToken, "file", file)), observer);
        } else {//修改昵称
            addObserver(apiService.updateUserInfoMethod(mToken, name), observer);
        }
    }


    public void Logout() {
        final String mToken = mHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<HttpResponse> observer = new BaseObserver<HttpResponse>(context, mvpView, true, 3) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                // The login flag goes false and the score resets to "0". The token, id, phone,
                // nickname and head image are blanked, and the view hears of the logout only after
                // these writes.
                mHelper.putBooleanValue(SharedPreferencesHelper.storelogin, false);
                mHelper.putStringValue(SharedPreferencesHelper.storehead_img, "");
                mHelper.putStringValue(SharedPreferencesHelper.storescore, "0");
                mHelper.putStringValue(SharedPreferencesHelper.storetoken, "");
                mHelper.putStringValue(SharedPreferencesHelper.storeid, "");
                mHelper.putStringValue(SharedPreferencesHelper.storephone, "");
                mHelper.putStringValue(SharedPreferencesHelper.storenick_name, "");

                mvpView.logoutSuccess();
            }
        };

        addObserver(apiService.logoutMethod(mToken), observer);
    }

    private void setTokenInfo(MemberCenterBean bean) {
        // Caching is skipped when the response carries no token object, yet the view still
        // receives the bean below. The score comes from the bean itself rather than its token
        // object, and the returned token overwrites the stored one that later calls send.
        if (null != bean.getToken()) {
            mHelper.putStringValue(SharedPreferencesHelper.storehead_img, bean.getToken().getHeadImg());
            mHelper.putStringValue(SharedPreferencesHelper.storephone, bean.getToken().getPhone());
            mHelper.putStringValue(SharedPreferencesHelper.storenick_name, bean.getToken().getNickname());
            mHelper.putStringValue(SharedPreferencesHelper.storetoken, bean.getToken().getToken());
            mHelper.putStringValue(SharedPreferencesHelper.storescore, bean.getDpoint());
            mHelper.putStringValue(SharedPreferencesHelper.storeid, bean.getToken().getId());
        }

        mvpView.setInfo(bean);
    }
}
