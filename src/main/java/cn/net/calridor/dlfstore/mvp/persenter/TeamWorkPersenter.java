/*
 * Submits a partnership application and reports success to the view through onSuccess.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.view.ITeamWorkAct;

public class TeamWorkPersenter extends BasePresenter<ITeamWorkAct> {
    public TeamWorkPersenter(ITeamWorkAct mvpView, Context context) {
        super(mvpView, context);
    }

    @Override
    public void getData() {

    }

    /**
     * A partnershipType of "1" sends the application to the shop endpoint and any other value to
     * the supplier endpoint; the value must not be null, because equals is called on it. Both
     * endpoints take the fields in the order contacts, phone, name, address, intent, which differs
     * from the parameter order.
     */
    public void CommitData(String partnershipType, String name, String contacts, String phone, String address, String intent) {
        BaseObserver<HttpResponse> mObserver = new BaseObserver<HttpResponse>(context, mvpView,true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse result) {
                mvpView.onSuccess();
            }
        };
        if (partnershipType.equals("1")){
            addObserver(apiService.partnerShopsMethod(contacts,phone,name,address,intent),mObserver);
        }else{
            addObserver(apiService.partnerSuppliersMethod(contacts,phone,name,address,intent),mObserver);
        }
    }
}
