/*
 * View callbacks for CategoryListBean.CategoryChildBean lists and a search key string, plus a
 * refreshAndLoadFinish signal without arguments.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;

import java.util.List;

/**
 * 分类
 */

public interface IClassesFragment extends BaseView {
    void setCategoryList(List<CategoryListBean.CategoryChildBean> categoryListBeans);

    void refreshAndLoadFinish();

    void setSearchKey(String searchKey);
}
