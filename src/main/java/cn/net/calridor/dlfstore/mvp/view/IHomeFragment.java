/*
 * Extends ICheckToken, so implementers also take checkTokenSuccess. It adds many list setters
 * whose element types are nested in HomeBean, CategoryListBean and GroupInfoListBean, plus notice,
 * search key and version callbacks.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.modle.GradeVersionBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;

import java.util.List;

/**
 * 主页
 */

public interface IHomeFragment extends ICheckToken {


    void setNotice(UserMessageBean userMessageBean);

    void setHomeIconsData(List<HomeBean.HomeIcon> homeIconlists);

    void setBannerData(List<HomeBean.AdListBean> adList);

    void setOperationModulesData(List<HomeBean.OperationModulesBean> operationModules);

    /**
     * Takes the same OperationModulesBean element type as setOperationModulesData, so the two
     * lists differ only by which method receives them.
     */
    void setOperationModulesOfHeadData(List<HomeBean.OperationModulesBean> operationModulesBeans);

    void setHomeTopicData(List<HomeBean.HomeTopic> homeTopics);

    void setConvertShopsData(List<HomeBean.ShopsBean> shopsBeans);

    void refreshAndLoadFinish();

    void setSearchKey(String searchKey);

    void setCategory(List<CategoryListBean.CategoryChildBean.ChildCategoryBean> categoryChild);

    void setGroupInfo(List<GroupInfoListBean.GroupInfoBean> groupInfo);

    /**
     * Receives only the AndroidBean part of GradeVersionBean.
     */
    void setVersionInfo(GradeVersionBean.AndroidBean androidBean);
}
