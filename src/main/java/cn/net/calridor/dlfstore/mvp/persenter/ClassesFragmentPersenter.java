/*
 * Loads the category tree for a categories screen and passes the child categories and the search
 * words to the view. getData builds one observer for the categoryMethod request and registers it
 * with addObserver. When that request finishes, the observer ends the view's refresh and load
 * indicators.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.view.IClassesFragment;

import java.util.List;

public class ClassesFragmentPersenter extends BasePresenter<IClassesFragment> {

    public ClassesFragmentPersenter(IClassesFragment baseView, Context context) {
        super(baseView, context);
    }


    @Override
    public void getData() {
        //获取分类列表
        BaseObserver<CategoryListBean> categoryListBeanBaseObservable = new BaseObserver<CategoryListBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(CategoryListBean categoryListBean) {
                List<CategoryListBean.CategoryChildBean> categoryChild = categoryListBean.getCategoryChild();
                // A null child list leaves the view's current categories as they were, but the
                // search words below are still set either way.
                if (categoryChild != null) {
                    mvpView.setCategoryList(categoryChild);
                }
                mvpView.setSearchKey(categoryListBean.getSearchwords());
            }

            /**
             * 请求完成
             */
            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after the base completion handling, so the view's refresh and load
                // indicators end only once the request has finished.
                mvpView.refreshAndLoadFinish();
            }
        };
        addObserver(apiService.categoryMethod(2), categoryListBeanBaseObservable);
    }

}
